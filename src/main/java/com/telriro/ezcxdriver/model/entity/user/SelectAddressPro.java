/*
 * A chosen address with id, address text, details and longitude and latitude as doubles; it also
 * implements Serializable.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.io.Serializable;

/**
 * 扎窝选择地址
 */
public class SelectAddressPro extends BaseBean implements Serializable {

    public String id;
    public String address;
    public String addressDetails;
    public double lng;
    public double lat;

}
