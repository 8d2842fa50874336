package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.RouteArea;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Start areas of a route by their centre text, with a tick on the selected one (isSelect 1).
 */
public class StartAreaListAdapter extends BaseRecyclerViewAdapter<RouteArea> {
    public StartAreaListAdapter(Activity context) {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent, R.layout.item_start_area_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        RouteArea entity = mList.get(position);
        holder.tv_area.setText(entity.centerStr);
        holder.img_select.setVisibility(entity.isSelect == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area)
        TextView tv_area;
        @BindView(R.id.img_select)
        ImageView img_select;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
