package com.telriro.ezcxdriver.ui.activity.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.ui.activity.adapter.base.BaseRecyclerViewAdapter;

/**
 * Base of the plain text lists. Each row (item_text_row) has a title, a value on its right and two
 * detail lines; a text left empty is hidden. A tap goes to the item click listener set at that time.
 */
public abstract class TextRowAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public TextRowAdapter() {
        super(null);
    }

    /**
     * Fills the row's texts from the item.
     */
    protected abstract void bind(T item, RowHolder holder);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(getView(parent, R.layout.item_text_row));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RowHolder row = (RowHolder) holder;
        TextView[] texts = {row.tv_title, row.tv_value, row.tv_line1, row.tv_line2};
        for (TextView text : texts) {
            text.setText(null);
        }
        bind(mList.get(position), row);
        for (TextView text : texts) {
            text.setVisibility(TextUtils.isEmpty(text.getText()) ? View.GONE : View.VISIBLE);
        }
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, row.getLayoutPosition());
                }
            }
        });
        setItemAppearAnimation(holder, position, R.anim.anim_bottom_in);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView tv_title;
        public final TextView tv_value;
        public final TextView tv_line1;
        public final TextView tv_line2;

        RowHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_line1 = itemView.findViewById(R.id.tv_line1);
            tv_line2 = itemView.findViewById(R.id.tv_line2);
        }
    }
}
