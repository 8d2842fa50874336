/*
 * Bean for an activity entry holding an id, name, start and end times as strings, and area names.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class NoBeginAcPro extends BaseBean {

    public String id;

    public String startTime;

    public String endTime;

    public String name;

    public String activeAreaNameStr;
}
