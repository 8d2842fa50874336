/*
 * Shows SelectAddressPro search results from the base class's mList in item_choose_address rows.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills its name and detail texts. After
 * that it plays the bottom-in animation. Row taps are wired through the base class's setItemClick.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.SelectAddressPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Places found by the address search: name and detailed address.
 */
public class ChooseAddressAdapter extends BaseRecyclerViewAdapter<SelectAddressPro> {
    public ChooseAddressAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent, R.layout.item_choose_address));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder rows get their texts filled, but the animation below runs for every
        // holder.
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        // Click wiring is redone on every bind, because RecyclerView reuses holders for other
        // positions.
        setItemClick(holder);
        // position indexes mList directly, so it must be below the list's size.
        SelectAddressPro entity = mList.get(position);
        holder.tv_address.setText(entity.address);
        holder.tv_address_details.setText(entity.addressDetails);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_address_details)
        TextView tv_address_details;

        ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // ChooseAddressAdapter$ItemViewHolder_ViewBinding. Until it runs, both fields are
            // null.
            ButterKnife.bind(this, itemView);
        }
    }
}
