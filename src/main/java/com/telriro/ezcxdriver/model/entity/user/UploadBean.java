package com.telriro.ezcxdriver.model.entity.user;

/**
 * One location fix in an uploaded track (the jsonLocFile array), copied from a LocationInfo row.
 * run is 1 for rows flagged for upload, 0 otherwise.
 */
public class UploadBean {
    public String id;
    public double latitude;
    public double longitude;
    public float direction;
    public float radius;
    public long locDate;
    public String locType;
    public String orderIds;
    public int run;
}
