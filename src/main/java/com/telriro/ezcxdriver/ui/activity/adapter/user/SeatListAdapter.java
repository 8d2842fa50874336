/*
 * Lists SeatPro seats from mList in single-text item_seat_list rows. Each bind sets the text and
 * then redraws the background and text colour from isSelect. A change of selection therefore shows
 * only after the row is bound again. Item clicks go through the base class's setItemClick.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.SeatPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Free seats of the chosen schedule: name and price, filled blue while selected (isSelect 1).
 */
public class SeatListAdapter extends BaseRecyclerViewAdapter<SeatPro> {
    public SeatListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent, R.layout.item_seat_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        setItemClick(holder);
        SeatPro entity = mList.get(position);
        // The price goes on a second line, e.g. seatName A1 and seatPrice 20 give A1, a line
        // break, then ￥20. A null price leaves only the name.
        holder.tv_seat.setText(entity.seatName + (entity.seatPrice == null ? "" : "\n￥" + entity.seatPrice));
        // Only isSelect equal to 1 counts as selected. 0 or any other value draws the unselected
        // look.
        boolean selected = entity.isSelect == 1;
        holder.tv_seat.setBackgroundResource(selected ? R.drawable.white_blue_login_back_30dp_shape : R.drawable.gray_white_tj_wallet_30dp_shape);
        // Background and colour are both set on every bind, because a recycled holder may still
        // carry the other state.
        holder.tv_seat.setTextColor(holder.itemView.getResources().getColor(selected ? R.color.white : R.color.black_33));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_seat)
        TextView tv_seat;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
