/*
 * Lists FastOrderPro orders from the base class's mList in item_push_order_list rows. Binding
 * fills the time, a real-time or booked label and both addresses. It then attaches a listener to
 * tv_push that passes that row's order to the ItemOncLick given through setItemOncLick. Whole-row
 * clicks are not wired through setItemClick here.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Orders open for grabbing: time, kind, start and end; 抢单 hands the order to ItemOncLick.
 */
public class PushOrderListAdapter extends BaseRecyclerViewAdapter<FastOrderPro> {
    /**
     * Null until setItemOncLick is called. Taps on the grab button before then do nothing.
     */
    private ItemOncLick itemOncLick;

    public PushOrderListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent, R.layout.item_push_order_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        final FastOrderPro entity = mList.get(position);
        holder.tv_time.setText(entity.serviceTime);
        // orderType is boxed, and the null test keeps unboxing from throwing. Null or any value
        // other than 2 shows 实时单, so only 2 gives 预约单.
        holder.tv_order_type.setText(entity.orderType != null && entity.orderType == 2 ? "预约单" : "实时单");
        holder.tv_start_address.setText(entity.startAddress);
        holder.tv_end_address.setText(entity.endAddress);
        // A new listener is set on each bind. A reused holder therefore hands over the order now
        // at this position, captured in the final entity.
        holder.tv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a callback set after binding still
                // receives taps.
                if (itemOncLick != null) {
                    itemOncLick.pushOrder(entity);
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_order_type)
        TextView tv_order_type;
        @BindView(R.id.tv_start_address)
        TextView tv_start_address;
        @BindView(R.id.tv_end_address)
        TextView tv_end_address;
        @BindView(R.id.tv_push)
        TextView tv_push;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemOncLick {
        void pushOrder(FastOrderPro fastOrderPro);
    }

    public void setItemOncLick(ItemOncLick itemOncLick) {
        this.itemOncLick = itemOncLick;
    }
}
