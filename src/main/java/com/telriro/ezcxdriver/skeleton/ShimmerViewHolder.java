/*
 * Builds a RecyclerView row that nests a caller-chosen placeholder layout inside the shared
 * shimmer layout.
 */
package com.telriro.ezcxdriver.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.ezcxdriver.R;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int childId) {
        super(inflater.inflate(R.layout.layout_shimmer, parent, false));
        final ViewGroup shimmerContainer = (ViewGroup) this.itemView;
        final View skeletonChild = inflater.inflate(childId, shimmerContainer, false);
        // Inflating with the container as parent but not attached gives the child layout params,
        // which are copied onto the container so the row takes the child's size.
        final ViewGroup.LayoutParams layoutParams = skeletonChild.getLayoutParams();
        if (layoutParams != null) {
            shimmerContainer.setLayoutParams(layoutParams);
        }
        shimmerContainer.addView(skeletonChild);
    }
}
