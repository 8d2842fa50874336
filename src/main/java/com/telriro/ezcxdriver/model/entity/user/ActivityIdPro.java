/*
 * Pairs an activity id with a record day, both as strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class ActivityIdPro extends BaseBean {

    /**活动id*/
    public String activityId;
    /**记录日*/
    public String recordDay;
}
