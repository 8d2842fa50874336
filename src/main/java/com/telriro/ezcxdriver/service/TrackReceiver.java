package com.telriro.ezcxdriver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * LocService's screen on/off receiver: while the screen is off, LocService's wake lock keeps the
 * processor running so fixes go on being recorded; it is let go when the screen comes back on.
 */
public class TrackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocService.wakeLock == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (!LocService.wakeLock.isHeld()) {
                LocService.wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && LocService.wakeLock.isHeld()) {
            LocService.wakeLock.release();
        }
    }
}
