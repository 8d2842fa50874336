/*
 * Deletes the locally saved LocationInfo records of one order on a new background thread, so the
 * caller returns before the deletion finishes. The driver id comes from the application's current
 * user.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.telriro.ezcxdriver.application.MainAppApplication;

import java.util.List;

public class OrderRelevantDelete {
    /**
     * 删除订单相关的数据 地图位置
     */
    public static void delete(final long orderId, String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Long.valueOf parses the stored driver id text; null or non-numeric text throws
                // on this background thread.
                Long driverId = Long.valueOf(MainAppApplication.getInstance().getUserPro().driverId);
                List<LocationInfo> locInfos = LocationInfo.queryOrderLocs(driverId, orderId);
                for(LocationInfo loc : locInfos) {
                    loc.delete();
                }
            }
        }).start();
    }
}
