/*
 * Lists commission records: each CommissionPro row shows the referred person's phone, the award
 * money, the creation time and the order number. Row creation, binding from mList, click
 * forwarding to mOnItemClickListener with the current layout position, and clearing of a started
 * appear animation on detach follow the same path as DriverActiviOrderListAdapter.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.reward.CommissionPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

public class DriverCommissonListAdapter extends BaseRecyclerViewAdapter<CommissionPro> {
    public DriverCommissonListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.item_driver_commission_list);
        RecyclerView.ViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setValues(holder, position);
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder rows are filled; any other holder passes through unchanged.
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
    }

    private void setItemValues(ItemViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after items
                    // move.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        CommissionPro entity = mList.get(position);
        // Three fields get a fixed Chinese label prefix. Java string concatenation writes a null
        // field as "null" after its label.
        holder.tv_phone.setText("被推荐人手机号：" + entity.passengerPhone);
        // The award amount has no label; prepending "" turns it into text before setText.
        holder.tv_price.setText("" + entity.awardMoney);
        holder.tv_time.setText("时间：" + entity.createTime);
        holder.tv_orderNum.setText("订单编号：" + entity.orderNo);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing a started appear animation on detach keeps it from carrying over when the row
        // view is reused.
        if (isShowingAnimation(holder)) {
            holder.itemView.clearAnimation();
        }
    }

    private boolean isShowingAnimation(RecyclerView.ViewHolder holder) {
        return holder.itemView.getAnimation() != null && holder.itemView.getAnimation().hasStarted();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_orderNum)
        TextView tv_orderNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
