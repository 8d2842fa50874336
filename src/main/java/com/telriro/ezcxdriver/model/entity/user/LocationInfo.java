/*
 * Represents one recorded position for a driver and order. It moves between Android components as
 * a Parcelable and is stored as a row of the SQLite table t_locationInfo through SqliteHelper.
 * writeToParcel and CREATOR must handle the same thirteen fields in the same order. save inserts a
 * row but does not fill locationID on this object, while update and delete match on locationID, so
 * they reach a row only when locationID was set, as the finders do. The four finders copy every
 * column with the same mapping, so a column change must be made in save, update and all four.
 */
package com.telriro.ezcxdriver.model.entity.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.telriro.ezcxdriver.db.SqliteHelper;

import java.util.LinkedList;
import java.util.List;

public class LocationInfo implements Parcelable {

    /**
     * Row key in t_locationInfo. update and delete match on it, and
     * findLastByDriverIdAndOrderIdAndOrderType picks the highest; save does not set it.
     */
    public long locationID;

    public double latitude;

    public double longitude;

    public double speed;

    public long driverID;

    public float radius;

    public float direction;

    //定位类型
    public String locType;

    //订单类型
    public String orderType;

    //是否已上传
    public boolean isUploaded;
    //是否需要上传
    public boolean isNeedUpload;

    /**
     * Stored as a long. findOneByDriverId and queryOrderLocs sort on it, newest first.
     */
    public long locDate;

    //订单id
    public long orderId;


    /**
     * Rebuilds an object by reading fields in exactly the order writeToParcel wrote them: ids and
     * doubles, then floats, the two strings, locDate, orderId and the two flags as 1/0 ints.
     * Reordering either side shifts every later value into the wrong field.
     */
    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {

            LocationInfo info = new LocationInfo();
            info.locationID = in.readLong();
            info.latitude = in.readDouble();
            info.longitude = in.readDouble();
            info.speed = in.readDouble();
            info.driverID = in.readLong();
            info.radius = in.readFloat();
            info.direction = in.readFloat();
            info.locType = in.readString();
            info.orderType = in.readString();
            info.locDate = in.readLong();
            info.orderId = in.readLong();
            info.isUploaded = (in.readInt() == 1);
            info.isNeedUpload = (in.readInt() == 1);

            return info;
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };



    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as ints because the read side treats only 1 as true. Null strings are
     * allowed, since readString returns them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(this.locationID);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.speed);
        dest.writeLong(this.driverID);
        dest.writeFloat(this.radius);
        dest.writeFloat(this.direction);
        dest.writeString(this.locType);
        dest.writeString(this.orderType);
        dest.writeLong(this.locDate);
        dest.writeLong(this.orderId);
        dest.writeInt(this.isUploaded? 1 : 0);
        dest.writeInt(this.isNeedUpload? 1 : 0);

    }


    /**
     * Inserts a new row with every field except locationID, booleans as 1 or 0, and returns true
     * unless insert reports -1. The new row id is not copied back into locationID, so update or
     * delete on this same object still match its old locationID value.
     */
    public boolean save() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("speed", speed);
        values.put("driverID", driverID);
        values.put("radius", radius);
        values.put("direction", direction);
        values.put("locType", locType);
        values.put("orderType", orderType);
        values.put("locDate", locDate);
        values.put("orderId", orderId);
        values.put("isUploaded", isUploaded ? 1 : 0);
        values.put("isNeedUpload", isNeedUpload ? 1 : 0);

        long id = db.insert("t_locationInfo", null, values);

        return id != -1;

    }

    /**
     * Overwrites every column, locationID included with its own value, of the row whose locationID
     * equals this one. The result is true only when exactly one row changed, so a missing row
     * gives false rather than an insert.
     */
    public boolean update() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues values = new ContentValues();
        values.put("locationID", locationID);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("speed", speed);
        values.put("driverID", driverID);
        values.put("radius", radius);
        values.put("direction", direction);
        values.put("locType", locType);
        values.put("orderType", orderType);
        values.put("locDate", locDate);
        values.put("orderId", orderId);
        values.put("isUploaded", isUploaded ? 1 : 0);
        values.put("isNeedUpload", isNeedUpload ? 1 : 0);

        int affect = db.update("t_locationInfo", values, " locationID = ? ", new String[] {String.valueOf(locationID)});

        return affect == 1;
    }


    /**
     * A null where clause removes every row from t_locationInfo for all drivers.
     */
    public static void deleteAll() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        db.delete("t_locationInfo", null, null);

    }

    /**
     * Removes the row with this locationID and returns true only when exactly one row was removed.
     */
    public boolean delete(){
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        int affect = db.delete("t_locationInfo", " locationID  = ? ", new String[] { String.valueOf(locationID) });
        return affect == 1;
    }

    /**
     * Returns the row with the highest locationID for this driver, order and orderType, or null
     * when none match. limit 0,1 keeps at most one row, the loop returns on its first pass, and
     * finally still closes the cursor. It ranks by locationID, not by locDate as findOneByDriverId
     * does.
     */
    public static LocationInfo findLastByDriverIdAndOrderIdAndOrderType(long driverId, long orderId, String orderType) {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        Cursor cursor = db.rawQuery("select * from t_locationInfo where driverID = ? and orderId = ? and  orderType = ? order by locationID desc limit 0,1", new String[] {String.valueOf(driverId), String.valueOf(orderId) , orderType});
        LocationInfo info;
        try {
            while (cursor.moveToNext()) {

                info = new LocationInfo();
                info.locationID = cursor.getLong(cursor.getColumnIndex("locationID"));
                info.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                info.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                info.speed = cursor.getDouble(cursor.getColumnIndex("speed"));

                info.driverID = cursor.getLong(cursor.getColumnIndex("driverID"));
                info.radius = cursor.getFloat(cursor.getColumnIndex("radius"));
                info.direction = cursor.getFloat(cursor.getColumnIndex("direction"));
                info.locType = cursor.getString(cursor.getColumnIndex("locType"));

                info.orderType = cursor.getString(cursor.getColumnIndex("orderType"));
                info.orderId = cursor.getLong(cursor.getColumnIndex("orderId"));
                info.locDate = cursor.getLong(cursor.getColumnIndex("locDate"));
                info.isUploaded = (cursor.getInt(cursor.getColumnIndex("isUploaded")) == 1);

                info.isNeedUpload = (cursor.getInt(cursor.getColumnIndex("isNeedUpload")) == 1);

                return info;

            }
        } finally {
            cursor.close();
        }

        return null;

    }

    /**
     * Picks the row with the latest locDate for this driver, or null when no row matches.
     */
    public static LocationInfo findOneByDriverId(String driverId) {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        // Unlike the lookup above, this ignores order and type and ranks by locDate. Given rows
        // with locationID 5 at locDate 200 and locationID 7 at locDate 100, this returns 5 while
        // the locationID-ordered lookup returns 7. With limit 1 the loop runs at most once.
        Cursor cursor = db.rawQuery("select * from t_locationInfo where driverID = ? order by locDate desc limit 0,1", new String[] {String.valueOf(driverId)});
        LocationInfo info = null;
        try {
            while (cursor.moveToNext()) {

                info = new LocationInfo();
                info.locationID = cursor.getLong(cursor.getColumnIndex("locationID"));
                info.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                info.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                info.speed = cursor.getDouble(cursor.getColumnIndex("speed"));

                info.driverID = cursor.getLong(cursor.getColumnIndex("driverID"));
                info.radius = cursor.getFloat(cursor.getColumnIndex("radius"));
                info.direction = cursor.getFloat(cursor.getColumnIndex("direction"));
                info.locType = cursor.getString(cursor.getColumnIndex("locType"));

                info.orderType = cursor.getString(cursor.getColumnIndex("orderType"));
                info.orderId = cursor.getLong(cursor.getColumnIndex("orderId"));
                info.locDate = cursor.getLong(cursor.getColumnIndex("locDate"));
                info.isUploaded = (cursor.getInt(cursor.getColumnIndex("isUploaded")) == 1);

                info.isNeedUpload = (cursor.getInt(cursor.getColumnIndex("isNeedUpload")) == 1);

            }
        } finally {
            cursor.close();
        }

        return info;

    }


    /**
     * Returns every row matching both driverID and orderId, with the isUploaded and isNeedUpload
     * flags loaded. The LinkedList is empty when nothing matches. The query has no ORDER BY, so
     * row order is whatever SQLite returns.
     */
    public static List<LocationInfo> queryNotUploadedByDriverIdOrderId(long driverId, long orderId) {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();

        Cursor cursor = db.rawQuery("select * from t_locationInfo where driverID = ? and orderId = ?", new String[] {String.valueOf(driverId), String.valueOf(orderId)});

        List<LocationInfo> locations = new LinkedList<LocationInfo>();
        try {
            while (cursor.moveToNext()) {

                LocationInfo info = new LocationInfo();
                info.locationID = cursor.getLong(cursor.getColumnIndex("locationID"));
                info.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                info.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                info.speed = cursor.getDouble(cursor.getColumnIndex("speed"));

                info.driverID = cursor.getLong(cursor.getColumnIndex("driverID"));
                info.radius = cursor.getFloat(cursor.getColumnIndex("radius"));
                info.direction = cursor.getFloat(cursor.getColumnIndex("direction"));
                info.locType = cursor.getString(cursor.getColumnIndex("locType"));

                info.orderType = cursor.getString(cursor.getColumnIndex("orderType"));
                info.orderId = cursor.getLong(cursor.getColumnIndex("orderId"));
                info.locDate = cursor.getLong(cursor.getColumnIndex("locDate"));
                info.isUploaded = (cursor.getInt(cursor.getColumnIndex("isUploaded")) == 1);

                info.isNeedUpload = (cursor.getInt(cursor.getColumnIndex("isNeedUpload")) == 1);

                locations.add(info);
            }
        } finally {
            cursor.close();
        }

        return locations;
    }



    /**
     * Same filter as queryNotUploadedByDriverIdOrderId but sorted by locDate descending, so the
     * newest position comes first. Rows with equal locDate have no defined order among themselves.
     */
    public static List<LocationInfo> queryOrderLocs(long driverId, long orderId) {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        Cursor cursor = db.rawQuery("select * from t_locationInfo where driverID = ? and orderId = ? order by locDate desc", new String[] {String.valueOf(driverId), String.valueOf(orderId)});
        List<LocationInfo> locations = new LinkedList<LocationInfo>();
        try {
            while (cursor.moveToNext()) {

                LocationInfo info = new LocationInfo();
                info.locationID = cursor.getLong(cursor.getColumnIndex("locationID"));
                info.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                info.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                info.speed = cursor.getDouble(cursor.getColumnIndex("speed"));

                info.driverID = cursor.getLong(cursor.getColumnIndex("driverID"));
                info.radius = cursor.getFloat(cursor.getColumnIndex("radius"));
                info.direction = cursor.getFloat(cursor.getColumnIndex("direction"));
                info.locType = cursor.getString(cursor.getColumnIndex("locType"));

                info.orderType = cursor.getString(cursor.getColumnIndex("orderType"));
                info.orderId = cursor.getLong(cursor.getColumnIndex("orderId"));
                info.locDate = cursor.getLong(cursor.getColumnIndex("locDate"));
                info.isUploaded = (cursor.getInt(cursor.getColumnIndex("isUploaded")) == 1);

                info.isNeedUpload = (cursor.getInt(cursor.getColumnIndex("isNeedUpload")) == 1);

                locations.add(info);
            }
        } finally {
            cursor.close();
        }

        return locations;
    }

}
