/*
 * Shows the driver's home-screen order list: each OrderData becomes one row whose text, visibility
 * and status color come from its nested order record plus flowNodeName and seatDetails.
 * onCreateViewHolder inflates item_driver_home_order_list, and onBindViewHolder fills the row and
 * then starts the bottom-in entry animation. Row taps go to mOnItemClickListener from the base
 * adapter, but that listener is only installed if it was set when the row was bound. Taps on the
 * phone number go to the ItemOncLick callback held here.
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
import com.telriro.ezcxdriver.model.entity.user.OrderData;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * 用户首页的订单列表
 */
public class DriverHomeOrderListAdapter extends BaseRecyclerViewAdapter<OrderData> {

    /**
     * Optional receiver for phone taps; while it is null, a phone tap does nothing.
     */
    private DriverHomeOrderListAdapter.ItemOncLick itemOncLick;

    public DriverHomeOrderListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_driver_home_order_list);
        return new DriverHomeOrderListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder rows are filled; any other holder is left as is, though
        // onBindViewHolder still gives it the entry animation.
        if (holder instanceof DriverHomeOrderListAdapter.ItemViewHolder) {
            setItemValues((DriverHomeOrderListAdapter.ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(final DriverHomeOrderListAdapter.ItemViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read when the tap happens, so the reported index
                    // follows the row if it has moved since binding, unlike the captured position.
                    mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            });
        }
        final OrderData orderPro = mList.get(position);
        holder.tv_time.setText(orderPro.order.serviceTime);
        holder.tv_start_address.setText(orderPro.order.startAddress);
        holder.tv_end_address.setText(orderPro.order.endAddress);
        // The name row is hidden for a null or empty name and for the placeholder 先生/女士 (Mr./Ms.),
        // so only a real passenger name is shown.
        if (TextUtils.isEmpty(orderPro.order.concatName) || orderPro.order.concatName.equals("先生/女士")) {
            holder.tv_passenger_name.setVisibility(View.GONE);
        } else {
            holder.tv_passenger_name.setVisibility(View.VISIBLE);
            holder.tv_passenger_name.setText("乘客姓名：" + orderPro.order.concatName);
        }
        // Status 0 is unpaid (red), 3 is completed and 4 is cancelled, while 1 and 2 also depend
        // on payment. Values outside 0 to 4 match no branch and leave tv_status unchanged.
        if (orderPro.order.status == 0) {
            holder.tv_status.setText("未支付");
            holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.red_f8)));
        } else if (orderPro.order.status == 1) {
            // An order counts as paid when payStatus is true or confirmMoneyTime is empty; only
            // payStatus false with a non-empty confirmMoneyTime is unpaid. Example: status 1,
            // payStatus false and an empty confirmMoneyTime shows flowNodeName in green, or 进行中
            // (in progress) if flowNodeName is empty.
            if (orderPro.order.payStatus || TextUtils.isEmpty(orderPro.order.confirmMoneyTime)) {
                if (!TextUtils.isEmpty(orderPro.flowNodeName)) {
                    holder.tv_status.setText(orderPro.flowNodeName);
                } else {
                    holder.tv_status.setText("进行中");
                }
                holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.green_29)));
            } else {
                holder.tv_status.setText("未支付");
                holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.red_f8)));
            }


        } else if (orderPro.order.status == 2) {
            holder.tv_status.setText("司机服务已完成");
            holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.green_29)));
            //服务完成状态也要判断是否支付
            if (orderPro.order.payStatus || TextUtils.isEmpty(orderPro.order.confirmMoneyTime)) {
                //已支付
            } else {
                //未支付
                holder.tv_status.setText("未支付");
                holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.red_f8)));
            }

        } else if (orderPro.order.status == 3) {
            holder.tv_status.setText("已完成");
            holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.green_29)));
        } else if (orderPro.order.status == 4) {
            holder.tv_status.setText("已销单");
            holder.tv_status.setTextColor((holder.itemView.getResources().getColor(R.color.red)));
        }

        // Seat details are shown with a 座位： (seat) prefix only when present; otherwise the row is
        // collapsed with GONE.
        if (!TextUtils.isEmpty(orderPro.seatDetails)) {
            holder.tv_car_time.setVisibility(View.VISIBLE);
            holder.tv_car_time.setText("座位：" + orderPro.seatDetails);
        } else {
            holder.tv_car_time.setVisibility(View.GONE);
        }

        // Prefixing an empty string turns the value into text, so setText never takes its int
        // overload, which would treat a number as a string resource id.
        holder.tv_people_num.setText("" + orderPro.order.peopleNumber);
        holder.tv_price.setText("" + orderPro.order.actualPrice);
        holder.tv_phone.setText(orderPro.order.concatPhone);
        // The emptiness check guards null before equals. Known codes map to 拼车 (shared ride), 包车
        // (charter) and 带货 (goods); anything else clears the label.
        if (!TextUtils.isEmpty(orderPro.order.priceType) && orderPro.order.priceType.equals("pinche")) {
            holder.tv_price_type.setText("(拼车)");
        } else if (!TextUtils.isEmpty(orderPro.order.priceType) && orderPro.order.priceType.equals("baoche")) {
            holder.tv_price_type.setText("(包车)");
        } else if (!TextUtils.isEmpty(orderPro.order.priceType) && orderPro.order.priceType.equals("daihuo")) {
            holder.tv_price_type.setText("(带货)");
        } else {
            holder.tv_price_type.setText("");
        }

        // isAppointment is a nullable Boolean, and both non-null checks keep a null from being
        // unboxed. A null value hides the label while still setting its text.
        if (orderPro.order.isAppointment != null && orderPro.order.isAppointment== true) {
            //实时单
            holder.tv_order_type.setText("实时单");
            holder.tv_order_type.setVisibility(View.VISIBLE);
        } else if (orderPro.order.isAppointment != null && orderPro.order.isAppointment== false) {
            //预约单
            holder.tv_order_type.setText("预约单");
            holder.tv_order_type.setVisibility(View.VISIBLE);
        } else {
            holder.tv_order_type.setText("实时单");
            holder.tv_order_type.setVisibility(View.GONE);
        }

        // The listener captures the orderPro from this bind, so a tap reports the order last bound
        // to this row. itemOncLick is checked at tap time, so it may be set after binding.
        holder.tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOncLick != null) {
                    itemOncLick.callPassengerPhone(orderPro);
                }
            }
        });
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only a started animation is cleared, so a row detached partway through its entrance
        // drops the animation.
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        return holder.itemView.getAnimation() != null
                && holder.itemView.getAnimation().hasStarted();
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
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_price_type)
        TextView tv_price_type;
        @BindView(R.id.tv_order_type)
        TextView tv_order_type;
        @BindView(R.id.tv_passenger_name)
        TextView tv_passenger_name;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view through the matching _ViewBinding class; a
            // missing or wrong-typed id throws here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for taps on the phone number, receiving the whole OrderData of that row.
     */
    public interface ItemOncLick {
        public void callPassengerPhone(OrderData order);
    }


    public void setItemOncLick(DriverHomeOrderListAdapter.ItemOncLick itemOncLick) {
        this.itemOncLick = itemOncLick;
    }

}
