/*
 * Lists LinePro routes from mList in item_line_list rows. Each bind sets both city names, shows or
 * hides the tick from isShow, wires the base item click and plays the bottom-in animation. The
 * tick only changes when a row is bound again, so changing isShow alone does not redraw it.
 */
package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.user.LinePro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Routes to pick from: departure and destination city, with a tick on the one marked shown.
 */
public class LineListAdapter extends BaseRecyclerViewAdapter<LinePro> {
    public LineListAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent, R.layout.item_line_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setItemValues((ItemViewHolder) holder, position);
        }
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    private void setItemValues(final ItemViewHolder holder, int position) {
        // Redone on every bind, because RecyclerView hands this holder to other positions.
        setItemClick(holder);
        LinePro entity = mList.get(position);
        holder.tv_start.setText(entity.getDepartureCity());
        holder.tv_end.setText(entity.getDestinationCity());
        // INVISIBLE keeps the image's space in the layout while the tick is hidden.
        holder.img_select.setVisibility(entity.isShow() ? View.VISIBLE : View.INVISIBLE);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start)
        TextView tv_start;
        @BindView(R.id.tv_end)
        TextView tv_end;
        @BindView(R.id.img_select)
        ImageView img_select;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through LineListAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
