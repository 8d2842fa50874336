package com.telriro.ezcxdriver.ui.activity.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over mList; rows report taps to mOnItemClickListener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mList;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Highest position animated so far; rows animate only the first time they appear.
     */
    private int mLastAnimatedPosition = -1;

    public BaseRecyclerViewAdapter(List<T> list) {
        mList = list;
    }

    /**
     * Uses list itself (not a copy) and redraws.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected View getView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Sends taps on the row to the listener set at bind time, with the row's position at tap time.
     */
    protected void setItemClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    protected void setItemAppearAnimation(RecyclerView.ViewHolder holder, int position, int animRes) {
        if (position > mLastAnimatedPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), animRes));
            mLastAnimatedPosition = position;
        }
    }
}
