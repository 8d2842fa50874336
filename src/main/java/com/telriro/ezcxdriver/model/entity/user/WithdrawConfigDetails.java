/*
 * Wraps the list of PeriodsPro entries that set the withdrawal days of each week.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class WithdrawConfigDetails extends BaseBean {
    public List<PeriodsPro> periods;
}
