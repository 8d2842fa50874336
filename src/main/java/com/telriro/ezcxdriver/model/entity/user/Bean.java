package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

/**
 * One option of DriverChooseActivity: id (fuel options only), shown text, and whether it is marked.
 */
public class Bean extends BaseBean {
    private String id;
    private String content;
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
