/*
 * Wraps a list of WithdrawRecordPro withdrawal history entries.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class WithdrawRecordListPro extends BaseBean {
    public List<WithdrawRecordPro> records;
}
