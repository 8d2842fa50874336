/*
 * Adapter that lays photo entries out as fixed-size grid cells, loading each picture from a fixed
 * host plus the entry's stored path. An entry flagged as the default image is the add-photo cell.
 * Every other entry shows a remove control and, when tapped, opens a full-screen pager of the real
 * photos. Binding runs onBindViewHolder, setValues and setItemValues over the inherited mList, and
 * add and remove events go to OnSearchListener. Unlike UploadImgAdapter, remove controls are
 * always shown for real photos and no bitmap is used.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.image;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.library.utils.ScreenUtil;
import com.common.library.view.photoview.ImagePagerActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.images.PhotoSendPo;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;
import com.telriro.ezcxdriver.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadImgGridAdapter extends BaseRecyclerViewAdapter<PhotoSendPo> {

    private final Context mContext;
    /**
     * Rebuilt on each photo tap from the current mList, then turned into the array handed to
     * imageBrower.
     */
    private List<String> mImageUrls;
    private OnSearchListener mOnSearchListener;

    public UploadImgGridAdapter(Context context) {
        super(null);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载Item的布局
        View view = getView(parent, R.layout.view_image_gridview);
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

        // Reports the holder's layout position at tap time, not the bind-time position.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        PhotoSendPo po = mList.get(position);
        // Index 9, the tenth entry, is collapsed to 0×0; every other index, including those above
        // 9, gets the full cell size.
        if (position == 9) {
            AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(0, 0);
            holder.root_layout.setLayoutParams(mParams);
        } else {
            // 设置网格布局里面的imageview的大小都是宽高113dp
            AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(ScreenUtil.getPxByDp(113, mContext), ScreenUtil.getPxByDp(113, mContext));
            holder.root_layout.setLayoutParams(mParams);
            holder.root_layout.setVisibility(View.VISIBLE);
            // Placeholder: add-photo icon, no remove control, and taps go to onItemClick.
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
                ImageUtil.loadPicture(mContext, holder.upload_image, "http://images.example" + po.getmImagePatch(), 0);

                // Set visible explicitly because a recycled placeholder row may have left it GONE.
                holder.remove_image.setVisibility(View.VISIBLE);
                holder.remove_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSearchListener != null) {
                            // The listener gets the bind-time index before the entry is removed,
                            // and notifyDataSetChanged then rebinds all rows.
                            mOnSearchListener.onRemove(position);
                        }
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.upload_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only non-placeholder entries contribute URLs, each inserted at its own
                        // mList index. position is the adapter index and becomes the pager's
                        // starting image.
                        mImageUrls = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            if (!mList.get(i).isdeftimage()) {
                                mImageUrls.add(i, "http://images.example" + mList.get(i).getmImagePatch());
                            }
                        }
                        imageBrower(position, mImageUrls.toArray(new String[mImageUrls.size()]));
                    }
                });
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upload_image)
        ImageView upload_image;
        @BindView(R.id.remove_image)
        LinearLayout remove_image;
        @BindView(R.id.root_layout)
        LinearLayout root_layout;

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
     * Same callbacks as in UploadImgAdapter: onItemClick from the add-photo cell, and onRemove
     * with the index being removed.
     */
    public interface OnSearchListener {
        void onItemClick();

        //隐藏添加照片
        void hideAddImage(int size);

        void onRemove(int position);
    }
}
