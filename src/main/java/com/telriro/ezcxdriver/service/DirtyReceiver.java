/*
 * Restarts the location service when the keepalive broadcast arrives. On the matching action it
 * asks StringUtils whether LocService is running and starts it with the start-location action only
 * when it is not. It then appends a timestamped line to a file through FileUtil. Broadcasts with
 * any other action are logged and otherwise ignored.
 */
package com.telriro.ezcxdriver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telriro.ezcxdriver.utils.FileUtil;
import com.telriro.ezcxdriver.utils.StringUtils;

/**
 * 灰色保活广播:判断Service状态
 */
public class DirtyReceiver extends BroadcastReceiver {
    /**
     * 广播Action
     */
    public final static String GRAY_ACTTION = "com.telriro.ezcxdriver.GRAY_ACTTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("DirtyReceiver","收到了广播");
        // Calling equals on the constant avoids a null pointer when the intent carries no action.
        if (GRAY_ACTTION.equals(action)) {
            Log.e("DirtyReceiver","灰色保活手段唤醒广播的action");
            Log.e("DirtyReceiver","重新开启Service");
            //在这里通过判断Service存活状态从而恢复Service。
            if (!StringUtils.isServiceRunning(context, LocService.class.getName())) {
                Intent i = new Intent(context, LocService.class);
                i.setAction("com.telriro.ezcxdriver.location.ACTION_START_LOCATION");
                // Setting the package along with the explicit class limits the start to this app's
                // own service.
                i.setPackage(context.getPackageName());
                context.startService(i);
            }
            // Any exception from the file write is caught and dropped, so it does not propagate
            // out of onReceive.
            try {
                FileUtil.write(context, "xiaoka", "xiaoka.txt",
                        StringUtils.DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        +"唤醒了定位服务。"+"\n");
            }catch (Exception e){

            }
        }
    }
}
