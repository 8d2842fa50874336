/*
 * Runs a bound service whose binder implements IProcessService with an empty method. On each start
 * command it binds to LocService with BIND_IMPORTANT. When that binding is lost, it starts
 * LocService again and rebinds using the same connection object.
 */
package com.telriro.ezcxdriver.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.telriro.ezcxdriver.IProcessService;

public class RemoteService extends Service {
    class MyBinder extends IProcessService.Stub {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }
    }
    // 定义连接过程类
    private class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
           Log.e("aaaaaaaa", "aaaaaaaaa");
            // Starts LocService before rebinding so that it runs as a started service and not only
            // while bound.
            startService(new Intent(RemoteService.this, LocService.class));
            bindService(new Intent(RemoteService.this, LocService.class),mServiceConnection, Context.BIND_IMPORTANT);
        }
    }

    private MyBinder mBinder;
    private MyServiceConnection mServiceConnection;
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        if (mBinder == null) {
            mBinder = new MyBinder();
        }
        mServiceConnection = new MyServiceConnection();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command makes another bind call that uses the same connection object.
        bindService(new Intent(RemoteService.this, LocService.class),mServiceConnection, Context.BIND_IMPORTANT);
        return START_STICKY;
    }
}
