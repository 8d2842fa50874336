// Stand-in for JPush's cn.jpush.android.service.JCommonService: a plain Service (push is a service not rebuilt).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
