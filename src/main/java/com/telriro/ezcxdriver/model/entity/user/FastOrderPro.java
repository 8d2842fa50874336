/*
 * Maps an order to and from rows of the local SQLite table t_fastorder, opening the database
 * through the shared SqliteHelper on each call. saveOrder writes rows, the two status updates
 * change rows keyed on order_id, and the delete methods remove them. findAll and findByID rebuild
 * orders through cursorToOrder. Only eight fields reach the table, so positions, prices, flags and
 * the rest come back null, zero or false after a reload.
 */
package com.telriro.ezcxdriver.model.entity.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telriro.ezcxdriver.db.SqliteHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

/**
 * 本地保存在 t_fastorder 表中的订单
 */

public class FastOrderPro implements Serializable {

    public String id;

    //订单id
    public String orderId;

    public int status;
    //客户端订单状态
    public int buzStatus;
    //订单号
    public String orderNum;

    public String startAddress;

    /** 出发地位置 */
    public PointPro startPoint;

    public String endAddress;

    /** 目的地位置 */
    public PointPro endPoint;

    public String confirmMoneyTime;

    public boolean payStatus;

    public BigDecimal firstComputePrice;

    public String concatPhone;

    public String concatName;

    public Boolean isAppointment;

    public Boolean beforehand;

    public Integer orderType;

    public String serviceTime;

    public String headUrl;

    public String userPhone;


    /**
     * Returns true unless insert reports -1. orderId goes through Long.valueOf, so a null or
     * non-numeric id throws NumberFormatException before any write. An id such as "007" is stored
     * as 7 and reads back as "7".
     */
    public boolean saveOrder() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        ContentValues values = new ContentValues();
        values.put("order_id", Long.valueOf(this.orderId));
        values.put("status", status);
        values.put("buzStatus", buzStatus);
        values.put("num", orderNum);

        values.put("startAddress", startAddress);
        values.put("endAddress", endAddress);
        values.put("concatPhone", concatPhone);
        values.put("concatName", concatName);

        long id = db.insert("t_fastorder", null, values);

        return id != -1;
    }

    /**
     * Maps every row through cursorToOrder. The finally block closes the cursor even if mapping
     * throws, and an empty table yields an empty list, not null.
     */
    public static List<FastOrderPro> findAll() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        Cursor cursor = db.rawQuery("select * from t_fastorder", new String[] {});
        List<FastOrderPro> orderList = new LinkedList<>();
        try {
            while (cursor.moveToNext()) {
                orderList.add(cursorToOrder(cursor));
            }
        } finally {

            cursor.close();
        }

        return orderList;
    }

    /**
     * Writes only the status column to the row matching orderId. The result is true only when
     * exactly one row changed, so a missing row gives false.
     */
    public boolean updateZcStatus() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();

        ContentValues values = new ContentValues();
        values.put("status", status);

        int affect = db.update("t_fastorder", values, "order_id = ?", new String[] { String.valueOf(orderId) });
        return affect == 1;
    }

    /**
     * A null where clause makes delete remove every row in the table.
     */
    public static void deleteAll() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        db.delete("t_fastorder", null, null);
    }

    public static void deleteById(Long id) {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        db.delete("t_fastorder", "order_id = ?", new String[] { String.valueOf(id) });
    }

    /**
     * Reads the cursor's current row without moving it, so the caller must position and close the
     * cursor. order_id is read as a long and turned back into a string.
     */
    public static FastOrderPro cursorToOrder(Cursor cursor) {
        FastOrderPro order = new FastOrderPro();
        order.orderId = String.valueOf(cursor.getLong(cursor.getColumnIndex("order_id")));
        order.status = cursor.getInt(cursor.getColumnIndex("status"));
        order.buzStatus = cursor.getInt(cursor.getColumnIndex("buzStatus"));
        order.orderNum = cursor.getString(cursor.getColumnIndex("num"));
        order.startAddress = cursor.getString(cursor.getColumnIndex("startAddress"));
        order.endAddress = cursor.getString(cursor.getColumnIndex("endAddress"));
        order.concatPhone= cursor.getString(cursor.getColumnIndex("concatPhone"));
        order.concatName = cursor.getString(cursor.getColumnIndex("concatName"));

        return order;
    }

    /**
     * The loop returns on its first pass, so this gives the first matching row or null. The
     * finally block still closes the cursor on that return.
     */
    public static FastOrderPro findByID(Long id ) {
        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();
        Cursor cursor = db.rawQuery("select * from t_fastorder where order_id = ? ", new String[] {String.valueOf(id)});
        try {
            while (cursor.moveToNext()) {
                return cursorToOrder(cursor);
            }
        } finally {

            cursor.close();
        }

        return null;
    }

    /**
     * Same match on order_id as updateZcStatus, but it writes buzStatus as well as status.
     */
    @Deprecated
    public boolean updateSubStatusAndCheck() {

        SQLiteDatabase db = SqliteHelper.getInstance().openSqliteDatabase();

        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("buzStatus", buzStatus);

        int affect = db.update("t_fastorder", values, "order_id  = ?", new String[] { String.valueOf(orderId) });
        return affect == 1;
    }

}
