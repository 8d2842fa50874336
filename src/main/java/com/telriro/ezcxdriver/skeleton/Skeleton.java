/*
 * Picks a skeleton builder from the argument type: RecyclerView gets the list builder, other views
 * the single-view builder.
 */
package com.telriro.ezcxdriver.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView view) {
        return new RecyclerViewSkeletonScreen.Builder(view);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

}
