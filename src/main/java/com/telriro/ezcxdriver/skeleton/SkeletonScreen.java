/*
 * Contract for a placeholder screen that can be shown and hidden.
 */
package com.telriro.ezcxdriver.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
