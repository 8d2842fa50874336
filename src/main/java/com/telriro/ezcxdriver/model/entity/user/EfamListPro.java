/*
 * Wraps a list of activity records in a public field named records.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class EfamListPro extends BaseBean {

   public List<EfamiRedPro> records;
}
