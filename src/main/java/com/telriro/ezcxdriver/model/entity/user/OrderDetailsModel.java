/*
 * Bean holding a list of order ids together with a nextSign string.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.ArrayList;

public class OrderDetailsModel extends BaseBean{

    public ArrayList<String> orderIds;

    public String nextSign;
}
