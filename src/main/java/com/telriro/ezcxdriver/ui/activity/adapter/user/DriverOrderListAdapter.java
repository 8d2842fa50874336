/*
 * Shows the driver's order list built from OrderPro records, one row per record. Each row has
 * status text with a left drawable, the img_right image, and price, passenger-count and
 * express-type rows chosen from the order's status and operationName. Creation inflates
 * item_driver_order_list, binding fills the row and then starts the bottom-in entry animation, and
 * detaching cancels a started animation. Row taps go to mOnItemClickListener from the base
 * adapter, installed only if it was set when the row was bound.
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

/**
 * 用户订单列表
 */
public class DriverOrderListAdapter extends BaseRecyclerViewAdapter<OrderPro> {

    public DriverOrderListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_driver_order_list);
        return new DriverOrderListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not ItemViewHolder are skipped here but still receive the entry
        // animation.
        if (holder instanceof DriverOrderListAdapter.ItemViewHolder) {
            setItemValues((DriverOrderListAdapter.ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(final DriverOrderListAdapter.ItemViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at tap time with getLayoutPosition, so it follows the row
                    // if it moved after binding.
                    mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            });
        }
        OrderPro orderPro = mList.get(position);
        holder.tv_time.setText(orderPro.serviceTime);
        holder.tv_end_address.setText(orderPro.endAddress);
        holder.tv_start_address.setText(orderPro.startAddress);
        // Hidden for a null or empty name or the placeholder 先生/女士; otherwise prefixed with 乘客姓名：
        // (passenger name).
        if (TextUtils.isEmpty(orderPro.concatName) || orderPro.concatName.equals("先生/女士")) {
            holder.tv_passenger_name.setVisibility(View.GONE);
        } else {
            holder.tv_passenger_name.setVisibility(View.VISIBLE);
            holder.tv_passenger_name.setText("乘客姓名：" + orderPro.concatName);
        }
        // Each status sets the left drawable of tv_status: background_oval_solid_5dp_red_fd for
        // unpaid, background_oval_solid_5dp_green for service done or completed, and
        // background_oval_solid_5dp_red for 4. img_right is shown for 0 and 1, hidden for 3 and 4,
        // and for 2 depends on operationName. The 进行中 branch of status 1 sets no drawable, and
        // values outside 0 to 4 change nothing.
        if (orderPro.status == 0) {
            holder.tv_status.setText("未支付");
            holder.img_right.setVisibility(View.VISIBLE);
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red_fd, 0, 0, 0);
        } else if (orderPro.status == 1) {
            holder.img_right.setVisibility(View.VISIBLE);
            // Unpaid means payStatus false together with a non-empty confirmMoneyTime. payStatus
            // true or an empty confirmMoneyTime counts as paid and shows 进行中 (in progress).
            if (orderPro.payStatus || TextUtils.isEmpty(orderPro.confirmMoneyTime)) {
                holder.tv_status.setText("进行中");
            } else {
                holder.tv_status.setText("未支付");
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red_fd, 0, 0, 0);
            }

        } else if (orderPro.status == 2) {
            if (!TextUtils.isEmpty(orderPro.operationName) && orderPro.operationName.equals("express")) {
                //快车
                holder.img_right.setVisibility(View.GONE);
            } else {
                //非快车
                holder.img_right.setVisibility(View.VISIBLE);
            }
            holder.tv_status.setText("司机服务已完成");
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_green, 0, 0, 0);
            // Same payment test as status 1, applied after the green completed label, so an unpaid
            // order ends with the red unpaid text and drawable.
            if (orderPro.payStatus || TextUtils.isEmpty(orderPro.confirmMoneyTime)) {
                //已支付
            } else {
                //未支付
                holder.tv_status.setText("未支付");
                holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red_fd, 0, 0, 0);
            }
        } else if (orderPro.status == 3) {
            holder.tv_status.setText("已完成");
            holder.img_right.setVisibility(View.GONE);
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_green, 0, 0, 0);
        } else if (orderPro.status == 4) {
            holder.tv_status.setText("已销单");
            holder.img_right.setVisibility(View.GONE);
            holder.tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.background_oval_solid_5dp_red, 0, 0, 0);
        }


        // The emptiness check guards null before equals; unknown or missing price types clear the
        // label.
        if (!TextUtils.isEmpty(orderPro.priceType) && orderPro.priceType.equals("pinche")) {
            holder.tv_price_type.setText("(拼车)");
        } else if (!TextUtils.isEmpty(orderPro.priceType) && orderPro.priceType.equals("baoche")) {
            holder.tv_price_type.setText("(包车)");
        } else if (!TextUtils.isEmpty(orderPro.priceType) && orderPro.priceType.equals("daihuo")) {
            holder.tv_price_type.setText("(带货)");
        } else {
            holder.tv_price_type.setText("");
        }

        // Express orders hide the passenger count and show tv_fast_type, and their price row
        // appears only at status 3, showing driverProfile rather than actualPrice. Example:
        // express, status 3, driverProfile 25 and orderType 2 shows ￥25 and 快车(预约单). Other orders
        // always show the people count and a price from actualPrice, and hide tv_fast_type.
        if (!TextUtils.isEmpty(orderPro.operationName) && orderPro.operationName.equals("express")) {
            //快车
            if (orderPro.status == 3) {  //已完成的单
                holder.ll_order_price.setVisibility(View.VISIBLE);
                holder.tv_price.setText("￥"+orderPro.driverProfile);
            }else {
                holder.ll_order_price.setVisibility(View.GONE);
            }
            holder.ll_people_num.setVisibility(View.GONE);
            holder.tv_fast_type.setVisibility(View.VISIBLE);
            // Only orderType 1 is labeled real-time (实时单); every other value, including 0, is
            // labeled as a reservation (预约单).
            if(orderPro.orderType==1){
                holder.tv_fast_type.setText("快车(实时单)");
            }else {
                holder.tv_fast_type.setText("快车(预约单)");
            }
        } else {
            //非快车
            holder.ll_order_price.setVisibility(View.VISIBLE);
            holder.ll_people_num.setVisibility(View.VISIBLE);
            // The empty-string prefix turns the count into text, keeping setText off its int
            // resource-id overload.
            holder.tv_people_num.setText("" + orderPro.peopleNumber);//人数
            holder.tv_price.setText("￥" + orderPro.actualPrice);
            holder.tv_fast_type.setVisibility(View.GONE);
        }


    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only an animation that has started is cleared when the row leaves the window.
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

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // DriverOrderListAdapter$ItemViewHolder_ViewBinding; any missing or wrong-typed id
            // throws here.
            ButterKnife.bind(this, view);
        }

    }
}
