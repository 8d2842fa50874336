/*
 * Bean whose only content is a list of HisAcPro records.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class HisAcDetailsPro extends BaseBean{

    public List<HisAcPro> records;
}
