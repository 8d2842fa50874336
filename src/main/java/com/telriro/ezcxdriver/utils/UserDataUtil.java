/*
 * Reads the logged-in user and three cached strings (server address, driver status, driver type)
 * from FileCache, each method looking up one fixed key. Nothing here writes them, so each value is
 * whatever other code last stored under its key.
 */
package com.telriro.ezcxdriver.utils;

import android.content.Context;

import com.common.library.utils.FileCache;
import com.telriro.ezcxdriver.model.entity.user.UserPro;

/**
 * Reads the logged-in user and settings kept in FileCache.
 */
public class UserDataUtil {

    public static UserPro getUser(Context context) {
        Object user = FileCache.get(context).getAsObject("LOGIN_USER_DATA");
        // Anything stored under the key that is not a UserPro, or a null result, comes back as
        // null, so callers must check for null.
        return user instanceof UserPro ? (UserPro) user : null;
    }

    public static String getHostIp(Context context) {
        return FileCache.get(context).getAsString("USER_APP_IP");
    }

    public static String getDriverStatus(Context context) {
        return FileCache.get(context).getAsString("DRIVER_STATUS_STRING");
    }

    public static String driverTypeString(Context context) {
        return FileCache.get(context).getAsString("DRIVER_TYPE_STRING");
    }
}
