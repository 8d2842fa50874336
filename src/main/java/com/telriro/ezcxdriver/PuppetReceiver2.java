/*
 * Receives broadcasts and ignores them, since onReceive has an empty body.
 */
package com.telriro.ezcxdriver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PuppetReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
