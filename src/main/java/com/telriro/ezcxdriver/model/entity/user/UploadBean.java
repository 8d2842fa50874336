package com.telriro.ezcxdriver.model.entity.user;

/**
 * One track point as sent to the server in the jsonLocFile of an arrival; run is 1 for points
 * that belong to the trip.
 */
public class UploadBean {
    public String id;
    public String orderIds;
    public double latitude;
    public double longitude;
    public float radius;
    public float direction;
    public String locType;
    public long locDate;
    public int run;
}
