package com.telriro.ezcxdriver.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A loading placeholder over a list, made through Skeleton.bind(RecyclerView).
 */
public class RecyclerViewSkeletonScreen {

    public static class Builder {
        private final RecyclerView recyclerView;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
