/*
 * Represents a ride order kept in the local SQLite table t_dynorder and passed between Android
 * components as a Parcelable. saveOrder inserts a row, the static finders read rows back through
 * cursorToOrder, and the update and delete methods change the rows whose orderId equals this
 * object's orderId. The parcel, the insert and cursorToOrder all carry the same ten values: the id
 * twice, status, buzStatus, number, two addresses and three contact fields. serviceTime,
 * confirmMoneyTime, the points, payStatus, isAppointment and headUrl are neither stored nor
 * parceled. Each query closes its cursor in a finally block.
 */
package com.telriro.ezcxdriver.model.entity.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.telriro.ezcxdriver.db.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

public class DynamicOrder implements Parcelable {

    public String orderId;//订单编号
    public String serviceTime;//服务时间
    public int status;//1:全部；2：进行中; 3：已完成；4：已退款；5：已取消
    public int buzStatus;//仅仅status为2时候使用 3等待出发、4到达指定地点、5 行程开始
    public String startAddress;//开始地址
    public String endAddress;//结束地址
    public String orderNum;//单号
    public String confirmMoneyTime;//确认费用时间
    public PointPro startPoint, endPoint;
    public boolean payStatus;
    public String concatName;
    public String concatPhone;
    public String userPhone;
    public Boolean isAppointment; //是否自定义路线，true为自定义路线

    public String headUrl;

    /**
     * Nothing in the parcel is a file descriptor, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel reads values back in exactly this order, so any added, removed or moved
     * write here needs the same change there, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderId);
        dest.writeInt(status);
        dest.writeInt(buzStatus);
        dest.writeString(orderNum);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeString(concatPhone);
        dest.writeString(concatName);
        dest.writeString(userPhone);
    }

    /**
     * Each read takes the next value written above; the second orderId read replaces the first
     * with the same value.
     */
    public static final Creator<DynamicOrder> CREATOR = new Creator<DynamicOrder>() {
        @Override
        public DynamicOrder createFromParcel(Parcel source) {
            DynamicOrder tempOrder = new DynamicOrder();
            tempOrder.orderId = source.readString();
            tempOrder.orderId = source.readString();
            tempOrder.status = source.readInt();
            tempOrder.buzStatus = source.readInt();
            tempOrder.orderNum = source.readString();
            tempOrder.startAddress = source.readString();
            tempOrder.endAddress = source.readString();
            tempOrder.concatPhone = source.readString();
            tempOrder.concatName = source.readString();
            tempOrder.userPhone = source.readString();
            return tempOrder;
        }

        @Override
        public DynamicOrder[] newArray(int size) {
            return new DynamicOrder[size];
        }
    };

    /**
     * Stores the id under both orderId and order_id, because the finders, delete and updates match
     * on orderId while cursorToOrder takes its id from order_id. insert returns -1 on failure and
     * a row id otherwise, which gives the boolean. It does not look for an existing row, so
     * isExits can be checked first to avoid two rows with one id.
     */
    public boolean saveOrder() {
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues cv = new ContentValues();
        cv.put("orderId", this.orderId);
        cv.put("order_id", this.orderId);
        cv.put("status", this.status);
        cv.put("buzStatus", this.buzStatus);
        cv.put("num", this.orderNum);
        cv.put("startAddress", this.startAddress);
        cv.put("endAddress", this.endAddress);
        cv.put("concatPhone", this.concatPhone);
        cv.put("concatName", this.concatName);
        cv.put("userPhone", this.userPhone);

        long rse = db.insert("t_dynorder", null, cv);
        if (rse == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Matches the orderId column against the decimal text of the Long (for example, 1024L is sent
     * as '1024') and returns the first matching row, or null when none matches.
     */
    public static DynamicOrder findByIDAndType(Long orderId, String orderType) {
        DynamicOrder order = null;
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        String sql = "select * from t_dynorder where orderId = ?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(orderId)});
        try {
            if (c.moveToNext()) {
                order = cursorToOrder(c);
            }
        } finally {
            c.close();
        }
        return order;
    }

    /**
     * Reads the cursor's current row, so the caller must first move the cursor onto a row. The
     * orderId column is read and then replaced by order_id; rows written by saveOrder hold the
     * same value in both. The location and time columns set by updateLocation are not read.
     */
    public static DynamicOrder cursorToOrder(Cursor c) {
        DynamicOrder tempOrder = new DynamicOrder();
        tempOrder.orderId = c.getString(c.getColumnIndex("orderId"));
        tempOrder.orderId = c.getString(c.getColumnIndex("order_id"));
        tempOrder.status = c.getInt(c.getColumnIndex("status"));
        tempOrder.buzStatus = c.getInt(c.getColumnIndex("buzStatus"));
        tempOrder.orderNum = c.getString(c.getColumnIndex("num"));
        tempOrder.startAddress = c.getString(c.getColumnIndex("startAddress"));
        tempOrder.endAddress = c.getString(c.getColumnIndex("endAddress"));
        tempOrder.concatPhone = c.getString(c.getColumnIndex("concatPhone"));
        tempOrder.concatName = c.getString(c.getColumnIndex("concatName"));
        tempOrder.userPhone = c.getString(c.getColumnIndex("userPhone"));

        return tempOrder;
    }

    /**
     * Returns every row in a new list, which is empty rather than null for an empty table; the
     * finally block closes the cursor even if a row fails to convert.
     */
    public static List<DynamicOrder> findAll() {
        List<DynamicOrder> list = new ArrayList<>();
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        String sql = "select * from t_dynorder";
        Cursor c = db.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                DynamicOrder order = cursorToOrder(c);
                list.add(order);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 获取当前所有的处于进行中的订单
     */
    public static List<DynamicOrder> finAllRunningOrders() {
        List<DynamicOrder> list = new ArrayList<>();
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        // Matches buzStatus 3 only and returns an empty list, not null, when nothing matches.
        String sql = "select * from t_dynorder where buzStatus = 3";
        Cursor c = db.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                DynamicOrder order = cursorToOrder(c);
                list.add(order);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 获取当前所有的处于进行中的订单()包括等待和行程开始
     */
    public static List<DynamicOrder> findAllWaitOrRunOrders() {
        List<DynamicOrder> list = new ArrayList<>();
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        // Counts buzStatus 2, 3 and 5 as waiting or running.
        String sql = "select * from t_dynorder where buzStatus in (2,3,5)";
        Cursor c = db.rawQuery(sql, null);
        try {
            while (c.moveToNext()) {
                DynamicOrder order = cursorToOrder(c);
                list.add(order);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Returns true when at least one row's orderId equals the decimal text of the given long (for
     * example, 77 is matched as '77'). The first match is built into an order only to test it for
     * null.
     */
    public static boolean isExits(long orderId, String orderType) {
        boolean isExit = false;

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        String sql = "select * from t_dynorder where orderId = ?";

        // No type is stored with an order, so only orderId is matched.
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(orderId)});
        DynamicOrder order = null;
        try {
            if (c.moveToNext()) {
                order = cursorToOrder(c);
            }
        } finally {
            c.close();
        }
        if (order != null) {
            isExit = true;
        }
        return isExit;
    }

    /**
     * Deletes every row with this orderId but returns true only when exactly one row was removed,
     * so both no match and two rows for one id give false.
     */
    public boolean delete() {
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        long rst = db.delete("t_dynorder",
                "orderId = ?", new String[]{String.valueOf(this.orderId)});
        return rst == 1;
    }

    /**
     * 更新坐标，本次网络检查坐标和当前坐标一起更新,同时更新时间
     *
     * @param checkLat
     * @param checkLng
     * @param lastCheckLat
     * @param lastCheckLng
     */
    public boolean updateLocation(double checkLat, double checkLng, double lastCheckLat,
                                  double lastCheckLng) {
        // Writes both coordinate pairs and the current time in epoch milliseconds to the row with
        // this orderId, and returns true only when exactly one row changed. saveOrder does not
        // fill these columns.
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues cv = new ContentValues();
        cv.put("checkLat", checkLat);
        cv.put("checkLng", checkLng);
        cv.put("lastCheckLat", lastCheckLat);
        cv.put("lastCheckLng", lastCheckLng);
        cv.put("checkTime", System.currentTimeMillis());

        long rse = db.update("t_dynorder", cv, "orderId = ?", new
                String[]{String.valueOf(this.orderId)});

        return rse == 1;
    }

    /**
     * 更新子状态和状态
     */
    @Deprecated
    public boolean updateSubStatusAndCheck() {

        // Copies the current buzStatus and status fields to the matching row, so set both before
        // calling; true means exactly one row changed.
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues cv = new ContentValues();
        cv.put("buzStatus", buzStatus);
        cv.put("status", status);

        long rse = db.update("t_dynorder", cv, "orderId = ?",
                new String[]{String.
                        valueOf(this.orderId)});

        return rse == 1;
    }

    /**
     * Same as above, but writes buzStatus alone and leaves the row's status column as it was.
     */
    public boolean updateSubstatus() {
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues cv = new ContentValues();
        cv.put("buzStatus", buzStatus);

        long rse = db.update("t_dynorder", cv, "orderId = ?",
                new String[]{String.
                        valueOf(this.orderId)});

        return rse == 1;
    }
}
