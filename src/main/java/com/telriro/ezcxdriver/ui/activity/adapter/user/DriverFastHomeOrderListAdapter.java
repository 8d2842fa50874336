/*
 * Shows express orders on the driver home list: each FastOrderPro row gets a service time, start
 * and end address, a coloured status label and a real-time or reservation tag. onCreateViewHolder
 * inflates one row layout into an ItemViewHolder. onBindViewHolder fills the row from mList and
 * then passes it to setItemAppearAnimation. Status text comes from status, refined for status 1 by
 * buzStatus and for status 2 by payStatus and confirmMoneyTime. A click on a row reports its
 * current layout position to mOnItemClickListener, and detaching a row clears an appear animation
 * that has already started.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.model.entity.user.OrderData;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

public class DriverFastHomeOrderListAdapter extends BaseRecyclerViewAdapter<FastOrderPro> {

    private ItemOncLick itemOncLick;

    // 构造函数
    public DriverFastHomeOrderListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_fast_driver_home_order_list);
        RecyclerView.ViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Holders of any other class are skipped.
            setItemValues((ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        // The click listener is attached only if one is registered when the row is bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the click reports the row's
                    // present position.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        // position indexes mList directly and must be below its size.
        FastOrderPro entity = mList.get(position);
        holder.tv_time.setText(entity.serviceTime);
        holder.tv_start_address.setText(entity.startAddress);
        holder.tv_end_address.setText(entity.endAddress);
        // Clearing the label first means a status outside 0–4, or status 1 with a buzStatus the
        // chain below does not match, shows empty text rather than text left from an earlier row.
        holder.tv_status.setText("");
        if (entity.status == 0) {
            holder.tv_status.setText("未支付");
            // Colours come from the row's Resources: red_f8 for unpaid or unconfirmed states,
            // green_29 for trip steps and completion, and red for cancelled ("已销单").
            holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.red_f8));
        } else if (entity.status == 1) {
            // buzStatus 5 means unconfirmed fee only while confirmMoneyTime is empty. Code 5 with
            // a time set, or any code outside 1–6, leaves the label blank.
            if (entity.buzStatus == 5 && TextUtils.isEmpty(entity.confirmMoneyTime)) {
                holder.tv_status.setText("未确认费用");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.red_f8));
            } else if (entity.buzStatus == 1) {
                holder.tv_status.setText("开始接乘客");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
            } else if (entity.buzStatus == 2) {
                holder.tv_status.setText("前往接乘客");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
            } else if (entity.buzStatus == 3) {
                holder.tv_status.setText("司机到达上车点");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
            } else if (entity.buzStatus == 4) {
                holder.tv_status.setText("前往目的地");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
            } else if (entity.buzStatus == 6) {
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
            }
        } else if (entity.status == 2) {
            holder.tv_status.setText("司机服务已完成");
            holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
            // Status 2 starts as the green "司机服务已完成" (driver service finished) label. An unpaid
            // order with a fee time turns into red "未支付". An unpaid order without a fee time keeps
            // the same text but turns red. Only a paid order stays green, e.g. payStatus true with
            // any confirmMoneyTime.
            if (!entity.payStatus && !TextUtils.isEmpty(entity.confirmMoneyTime)) {
                holder.tv_status.setText("未支付");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.red_f8));
            } else if (!entity.payStatus && TextUtils.isEmpty(entity.confirmMoneyTime)) {
                holder.tv_status.setText("司机服务已完成");
                holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.red_f8));
            }
        } else if (entity.status == 3) {
            holder.tv_status.setText("已完成");
            holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.green_29));
        } else if (entity.status == 4) {
            holder.tv_status.setText("已销单");
            holder.tv_status.setTextColor(holder.itemView.getResources().getColor(R.color.red));
        }
        // orderType is a reference type, so the null test prevents an unboxing exception in the
        // comparison. Only 2 yields "预约单" (reservation); null or any other value yields "实时单"
        // (real-time).
        if (entity.orderType != null && entity.orderType == 2) {
            holder.tv_order_type.setText("预约单");
        } else {
            holder.tv_order_type.setText("实时单");
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only an animation that has already started is cleared, so a reused row view does not
        // keep an unfinished appear animation.
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        return holder.itemView.getAnimation() != null && holder.itemView.getAnimation().hasStarted();
    }

    public void setItemOncLick(ItemOncLick itemOncLick) {
        // Replaces any earlier callback; passing null clears it.
        this.itemOncLick = itemOncLick;
    }

    /**
     * The callback receives an OrderData, a different type from the FastOrderPro items this
     * adapter lists.
     */
    public interface ItemOncLick {
        void callPassengerPhone(OrderData entity);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_start_address)
        TextView tv_start_address;
        @BindView(R.id.tv_end_address)
        TextView tv_end_address;
        @BindView(R.id.tv_order_type)
        TextView tv_order_type;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
