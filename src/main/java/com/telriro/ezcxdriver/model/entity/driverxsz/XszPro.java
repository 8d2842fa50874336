/*
 * Holds the hosted URL of a processed image together with its XszResultPro recognition result, as
 * a plain bean with getters and setters and no other logic.
 */
package com.telriro.ezcxdriver.model.entity.driverxsz;

import com.common.library.base.BaseBean;

//文件处理过的url和图片识别后的信息
public class XszPro extends BaseBean {
    private String fileUrl;    //图片的外链地址
    private XszResultPro identifyResult;//识别结果对象

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public XszResultPro getIdentifyResult() {
        return identifyResult;
    }

    public void setIdentifyResult(XszResultPro identifyResult) {
        this.identifyResult = identifyResult;
    }

}
