/*
 * Pairs a file URL with an identify result, and unlike the other beans it keeps both fields
 * private behind getters and setters. The setters store the given reference as is, and neither
 * setter checks for null.
 */
package com.telriro.ezcxdriver.model.entity.vehicle;

import com.common.library.base.BaseBean;

public class VehiclePro extends BaseBean {
    private String fileUrl;
    /**
     * Holds a VehicleIdentifyResultPro. It is null until setIdentifyResult is called.
     */
    private VehicleIdentifyResultPro identifyResult;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public VehicleIdentifyResultPro getIdentifyResult() {
        return identifyResult;
    }

    /**
     * The stored reference is the caller's object, so later changes to it show through
     * getIdentifyResult.
     */
    public void setIdentifyResult(VehicleIdentifyResultPro identifyResult) {
        this.identifyResult = identifyResult;
    }

}
