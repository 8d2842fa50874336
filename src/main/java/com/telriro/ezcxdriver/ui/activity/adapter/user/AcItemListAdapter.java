/*
 * Adapter for a list of ActivityPro rows in item_today_activity. Each bind sets the tap listener,
 * fills the name, period and award text, and slides the row in the first time its position
 * appears. Detached rows that are mid-animation have the animation cleared, because the row view
 * may be recycled.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.ActivityPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Lists today's ActivityPro rows: name, period and the current top award.
 */
public class AcItemListAdapter extends BaseRecyclerViewAdapter<ActivityPro> {
    public AcItemListAdapter() {
        // Starts with no list, so the count is 0 until setList supplies one.
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_today_activity);
        RecyclerView.ViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        // The base adapter animates a position only if it is beyond the highest one animated, so
        // scrolling back up does not replay it.
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(ItemViewHolder holder, int position) {
        // Set on every bind; the listener reads the holder's position when tapped, so a recycled
        // holder reports its current row.
        setItemClick(holder);
        // Assumes mList is non-null here, which holds whenever getItemCount reported this
        // position.
        ActivityPro entity = mList.get(position);
        holder.tv_name.setText(entity.name);
        holder.tv_time.setText(entity.startAndEndTime);
        // The award shows only when the server sent one; "" keeps setText off the resource-id
        // overload.
        if (entity.nowActivityMaxMoney != null) {
            holder.tv_award.setText("最高奖励" + entity.nowActivityMaxMoney + "元");
        } else {
            holder.tv_award.setText("");
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A started animation would otherwise stay attached to the recycled view and play on its
        // next row.
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        // getAnimation is null once an animation is cleared or was never set, hence the check
        // first.
        return holder.itemView.getAnimation() != null && holder.itemView.getAnimation().hasStarted();
    }


    /**
     * Non-private fields, because the generated binding class writes them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_award)
        TextView tv_award;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding; a missing id in the layout throws while the holder is
            // being created.
            ButterKnife.bind(this, itemView);
        }
    }

}
