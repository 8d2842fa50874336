/*
 * Bean pairing a licenseType string with a url, extending BaseBean.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class OcrModel extends BaseBean {

    public String licenseType;

    public String url;
}
