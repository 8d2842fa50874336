/*
 * Adapter that shows a list of photo entries as fixed-size image cells. An entry flagged as the
 * default image acts as an add-photo button. Every other entry shows its bitmap or a loaded
 * picture, together with a remove control. Rows are bound through onBindViewHolder, setValues and
 * setItemValues, which read the inherited mList and mOnItemClickListener. Add and remove taps are
 * reported through OnSearchListener, and a removal also edits mList and refreshes every row.
 * setDeleImage controls whether remove controls appear for real photos.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.image;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.library.utils.ScreenUtil;
import com.common.library.view.photoview.ImagePagerActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.images.PhotoSendPo;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;
import com.telriro.ezcxdriver.utils.ImageUtil;

import java.util.List;

public class UploadImgAdapter extends BaseRecyclerViewAdapter<PhotoSendPo> {

    private final Context mContext;
    private List<String> mImageUrls;
    /**
     * When false (the default), remove controls are shown for real photos; when true they are
     * hidden.
     */
    private boolean mIsShow;
    private OnSearchListener mOnSearchListener;

    public UploadImgAdapter(Context context) {
        super(null);
        this.mContext = context;
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setDeleImage(boolean isShow) {
        this.mIsShow = isShow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载Item的布局
        View view = getView(parent, R.layout.view_image);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(final ItemViewHolder holder, final int position) {

        // The row click reports the holder's layout position at tap time rather than the bind-time
        // position.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        PhotoSendPo po = mList.get(position);
        if (!mIsShow) {
            holder.remove_image.setVisibility(View.VISIBLE);
        } else {
            holder.remove_image.setVisibility(View.GONE);
        }
        // Only index 9, the tenth entry, collapses to a 0×0 cell. With ten entries the last takes
        // no space, while indexes 0 to 8 and any index above 9 get the full size.
        if (position == 9) {
            AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(0, 0);
            holder.root_layout.setLayoutParams(mParams);
        } else {
            // 设置网格布局里面的imageview的大小都是宽高113dp
            AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(ScreenUtil.getPxByDp(113, mContext), ScreenUtil.getPxByDp(113, mContext));
            holder.root_layout.setLayoutParams(mParams);
            holder.root_layout.setVisibility(View.VISIBLE);
            // The placeholder entry shows the add-photo icon, hides its remove control and
            // forwards taps to onItemClick.
            if (po.isdeftimage()) {
                holder.upload_image.setImageResource(R.mipmap.icon_upload_picture_big);
                holder.remove_image.setVisibility(View.GONE);
                holder.upload_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSearchListener != null) {
                            mOnSearchListener.onItemClick();
                        }
                    }
                });
            } else {
                // Listeners left from a recycled placeholder row are cleared, so a real photo
                // cannot trigger add-photo.
                holder.upload_image.setOnClickListener(null);
                holder.upload_image.setClickable(false);
                // An in-memory bitmap takes priority; the stored path is loaded only when there is
                // no bitmap.
                if (po.getImageBitmap() != null) {
                    holder.upload_image.setImageBitmap(po.getImageBitmap());
                } else {
                    ImageUtil.loadPicture(mContext, holder.upload_image, po.getmImagePatch(), 10);
                }
                holder.remove_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSearchListener != null) {
                            // position is the index captured at bind time. The listener hears it
                            // before the entry leaves mList, and notifyDataSetChanged then rebinds
                            // every row with updated positions.
                            mOnSearchListener.onRemove(position);
                        }
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upload_image)
        ImageView upload_image;
        @BindView(R.id.remove_image)
        ImageView remove_image;
        @BindView(R.id.root_layout)
        RelativeLayout root_layout;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        return holder.itemView.getAnimation() != null && holder.itemView.getAnimation().hasStarted();
    }

    /**
     * 图片浏览（查看原图）
     */
    public void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    /**
     * Callbacks to the hosting screen: onItemClick for the add-photo cell, and onRemove with the
     * removed index before the entry is dropped.
     */
    public interface OnSearchListener {
        void onItemClick();

        //隐藏添加照片
        void hideAddImage(int size);

        void onRemove(int position);
    }
}
