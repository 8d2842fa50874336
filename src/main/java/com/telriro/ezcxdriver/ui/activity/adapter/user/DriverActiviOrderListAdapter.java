/*
 * Shows a driver's order list in which each OrderPro row gets a service time, both addresses, an
 * optional passenger name and a status label with a coloured dot. Each row also gets a price-type
 * suffix and either the price and passenger count or an express-car label. onCreateViewHolder
 * inflates one row layout and wraps it in an ItemViewHolder whose views are bound by id.
 * onBindViewHolder fills the row from mList through setValues and setItemValues, then passes the
 * holder, position and the bottom-in animation resource to setItemAppearAnimation. Row clicks go
 * to mOnItemClickListener, and onViewDetachedFromWindow stops an appear animation that is still
 * running.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

public class DriverActiviOrderListAdapter extends BaseRecyclerViewAdapter<OrderPro> {
    public DriverActiviOrderListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_driver_order_list);
        // viewType is ignored, so every row uses the same layout and holder class.
        RecyclerView.ViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left untouched, since only ItemViewHolder has the fields
        // setItemValues writes.
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(ItemViewHolder holder, int position) {
        // The click listener is attached only if one is registered when the row is bound; a
        // listener registered later reaches a row only once that row is bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time rather than capturing position, so
                    // the click reports where the row sits now even if items moved after binding.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        // position indexes mList directly, so mList must hold more than position items.
        OrderPro entity = mList.get(position);
        holder.tv_time.setText(entity.serviceTime);
        holder.tv_end_address.setText(entity.endAddress);
        holder.tv_start_address.setText(entity.startAddress);
        // The name line appears only for a non-empty name other than the literal salutation
        // "先生/女士". An empty or null name and that literal both hide it. A shown name is prefixed
        // with the "乘客姓名：" (passenger name) label.
        if (!TextUtils.isEmpty(entity.concatName) && !entity.concatName.equals("先生/女士")) {
            holder.tv_passenger_name.setVisibility(View.VISIBLE);
            holder.tv_passenger_name.setText("乘客姓名：" + entity.concatName);
        } else {
            holder.tv_passenger_name.setVisibility(View.GONE);
        }
        // Each status code from 0 to 4 sets the label, its dot drawable and the arrow visibility.
        // A code outside that range sets none of these three views here.
        if (entity.status == 0) {
            holder.tv_status.setText("未支付");
            holder.img_right.setVisibility(View.VISIBLE);
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red_fd, 0, 0, 0);
        } else if (entity.status == 1) {
            holder.img_right.setVisibility(View.VISIBLE);
            // For status 1, a paid order, or one with no confirmMoneyTime, reads "进行中" (in
            // progress) with no dot. Example: payStatus false and a non-empty confirmMoneyTime
            // fail this test, so the else branch shows "未支付" (unpaid) with the red dot.
            if (entity.payStatus || TextUtils.isEmpty(entity.confirmMoneyTime)) {
                holder.tv_status.setText("进行中");
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.tv_status.setText("未支付");
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red_fd, 0, 0, 0);
            }
        } else if (entity.status == 2) {
            // For status 2, the arrow is hidden for express orders and shown for every other
            // operationName, including an empty one.
            if (!TextUtils.isEmpty(entity.operationName) && entity.operationName.equals("express")) {
                holder.img_right.setVisibility(View.GONE);
            } else {
                holder.img_right.setVisibility(View.VISIBLE);
            }
            holder.tv_status.setText("司机服务已完成");
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_green, 0, 0, 0);
            // This override runs after the completed label is written. An unpaid order whose fee
            // time is set therefore ends on "未支付" with the red dot instead of green, while any
            // other status-2 order keeps the green completed label.
            if (!entity.payStatus && !TextUtils.isEmpty(entity.confirmMoneyTime)) {
                holder.tv_status.setText("未支付");
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red_fd, 0, 0, 0);
            }
        } else if (entity.status == 3) {
            holder.tv_status.setText("已完成");
            // Finished (3) and cancelled (4) orders both hide the arrow; cancelled ones use the
            // background_oval_solid_5dp_red dot, not the _red_fd one used for unpaid.
            holder.img_right.setVisibility(View.GONE);
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_green, 0, 0, 0);
        } else if (entity.status == 4) {
            holder.tv_status.setText("已销单");
            holder.img_right.setVisibility(View.GONE);
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red, 0, 0, 0);
        }

        // Only these three price types write a suffix. An empty or other value clears it.
        if (!TextUtils.isEmpty(entity.priceType) && entity.priceType.equals("pinche")) {
            holder.tv_price_type.setText("(拼车)");
        } else if (!TextUtils.isEmpty(entity.priceType) && entity.priceType.equals("baoche")) {
            holder.tv_price_type.setText("(包车)");
        } else if (!TextUtils.isEmpty(entity.priceType) && entity.priceType.equals("daihuo")) {
            holder.tv_price_type.setText("(带货)");
        } else {
            holder.tv_price_type.setText("");
        }

        // Express orders hide the price and passenger-count rows and show one car-type label:
        // orderType 1 gives the real-time text, and any other value gives the reservation text.
        // All other orders show both rows and hide that label.
        if (!TextUtils.isEmpty(entity.operationName) && entity.operationName.equals("express")) {
            holder.ll_order_price.setVisibility(View.GONE);
            holder.ll_people_num.setVisibility(View.GONE);
            holder.tv_fast_type.setVisibility(View.VISIBLE);
            if (entity.orderType == 1) {
                holder.tv_fast_type.setText("快车(实时单)");
            } else {
                holder.tv_fast_type.setText("快车(预约单)");
            }
        } else {
            holder.ll_order_price.setVisibility(View.VISIBLE);
            holder.ll_people_num.setVisibility(View.VISIBLE);
            // Concatenating with "" hands setText the value's text form, not the raw value.
            holder.tv_people_num.setText("" + entity.peopleNumber);
            holder.tv_price.setText("" + entity.actualPrice);
            holder.tv_fast_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only an animation that has already started is cleared, so a row scrolled off
        // mid-animation is reused without the old animation still attached.
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        // getAnimation returns null when no animation is attached, so the null test must come
        // before hasStarted.
        return holder.itemView.getAnimation() != null && holder.itemView.getAnimation().hasStarted();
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
        @BindView(R.id.tv_people_num)
        TextView tv_people_num;
        @BindView(R.id.tv_car_time)
        TextView tv_car_time;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.img_right)
        ImageView img_right;
        @BindView(R.id.tv_price_type)
        TextView tv_price_type;
        @BindView(R.id.ll_order_price)
        LinearLayout ll_order_price;
        @BindView(R.id.ll_people_num)
        LinearLayout ll_people_num;
        @BindView(R.id.tv_fast_type)
        TextView tv_fast_type;
        @BindView(R.id.tv_passenger_name)
        TextView tv_passenger_name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
