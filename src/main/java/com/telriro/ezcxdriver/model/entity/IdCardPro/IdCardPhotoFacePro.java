/*
 * Holds the hosted URL of a processed ID-card photo together with the recognition result for it,
 * as a plain bean with getters and setters and no other logic.
 */
package com.telriro.ezcxdriver.model.entity.IdCardPro;

import com.common.library.base.BaseBean;

//文件处理过的url和图片识别后的信息
public class IdCardPhotoFacePro extends BaseBean {
    private String fileUrl;//图片的外链地址
    private IdentifyResultPro identifyResult;//识别结果对象

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public IdentifyResultPro getIdentifyResult() {
        return identifyResult;
    }

    public void setIdentifyResult(IdentifyResultPro identifyResult) {
        this.identifyResult = identifyResult;
    }
}
