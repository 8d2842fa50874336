package com.telriro.ezcxdriver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of RemoteService, the keep-alive partner of LocService. Used only within the
 * app, so Stub is a plain local Binder without a transaction proxy.
 */
public interface IProcessService extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    abstract class Stub extends Binder implements IProcessService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
