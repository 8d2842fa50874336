/*
 * Lists SchedulePro entries from mList in item_route_schedule_list rows. Each bind fills the time,
 * price and seat texts and wires the base class's item click. It then plays the bottom-in
 * animation on the holder.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.SchedulePro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * A day's schedules: departure time, current price and free seats.
 */
public class RouteScheduleListAdapter extends BaseRecyclerViewAdapter<SchedulePro> {
    public RouteScheduleListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent, R.layout.item_route_schedule_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        // Redone on each bind, because holders are reused for other positions.
        setItemClick(holder);
        SchedulePro entity = mList.get(position);
        // The time gets 出发 appended, e.g. a scheduleTime of 08:30 shows 08:30出发.
        holder.tv_time.setText(entity.scheduleTime + "出发");
        // A null price leaves the text empty instead of showing ￥null. Otherwise the value follows
        // the sign, e.g. 35 gives ￥35.
        holder.tv_price.setText(entity.currentPrice == null ? "" : "￥" + entity.currentPrice);
        // surplus is appended as is after the label, e.g. 3 gives 余座：3.
        holder.tv_surplus.setText("余座：" + entity.surplus);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_surplus)
        TextView tv_surplus;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
