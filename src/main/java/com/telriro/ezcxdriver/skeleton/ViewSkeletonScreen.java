package com.telriro.ezcxdriver.skeleton;

import android.view.View;

/**
 * A loading placeholder over a plain view, made through Skeleton.bind(View).
 */
public class ViewSkeletonScreen {

    public static class Builder {
        private final View view;

        public Builder(View view) {
            this.view = view;
        }
    }
}
