/*
 * A tab entry for the tab layout that carries a title fixed at construction.
 */
package com.telriro.ezcxdriver.model.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of CommonTabLayout (no icons).
 */
public class TabBean implements CustomTabEntity {
    private final String title;

    public TabBean(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // Zero is returned for both icon slots, so the tab draws only its title.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
