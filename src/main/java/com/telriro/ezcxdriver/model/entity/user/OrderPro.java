/*
 * Holds one order's data as public fields and keeps a small local copy of orders in the SQLite
 * table t_zxorder, reached through the shared SqliteHelper instance. saveOrder inserts a row,
 * findAll and findByID read rows back through cursorToOrder, updateZcStatus and
 * updateSubStatusAndCheck change rows matched by order_id, and deleteAll and deleteById remove
 * them. Only orderId, status, buzStatus, the two addresses and the contact phone and name are
 * stored, so objects read back from the table have every other field left at its default.
 */
package com.telriro.ezcxdriver.model.entity.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.library.base.BaseBean;
import com.telriro.ezcxdriver.db.SqliteHelper;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

/**
 *  记录乘客订单状态
 */
public class OrderPro extends BaseBean {

    /**
     * 人数
     */
    public String num;
    public boolean payStatus;
    public Integer peopleNumber;
    public String orderId;

    /**
     * 支付时间
     */
    public String confirmMoneyTime;
    /**
     * 预计达到时间
     */
    public String serviceTime;
    //订单执行司机ID
    public String driverId;
    /**
     * Written to and read from the local status column; the second update method also writes
     * buzStatus beside it.
     */
    public Integer status;
    /**
     * 乘客的手机号
     */
    public String concatPhone;
    /**
     * 乘客的姓名
     */
    public String concatName;
    /**
     * 订单创建时间
     */
    public String createTime;

    /**
     * 业务id
     */
    public String id;
    /**
     * 下单的时候，选择的站点名称
     */
    public String operationName;
    /**
     * 起点地址
     */
    public String startAddress;
    /**
     * 终点地址
     */
    public String endAddress;
    /**
     * 订单类型状态   0拒绝 1接单 2前往接人 3到达 4开始行程 5达到地点[结束行程]
     */
    public Integer buzStatus;
    /**
     * 司机接单分润
     */
    public BigDecimal driverProfile;
    /**
     * 实付金额
     */
    public BigDecimal actualPrice;
    /**
     * 首途费
     */
    public BigDecimal firstComputePrice;
    /**是否立即用车*/
    public Boolean isAppointment;
    /**是否是预约单*/
    public Boolean beforehand;
    public int orderType;

    /**
     * 起点定位的经纬度信息
     */
    public PointPro startPoint;
    /**
     * 目的地点定位
     */
    public PointPro endPoint;
    public String businessClassNameEn;
    /**
     * 支付方式
     */
    public String payNode;
    /**
     * 计价方式
     */
    public String priceType;

    public OrderPro(){

    }

    /**
     * 保存订单
     */
    public boolean saveOrder() {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();

        // Only seven fields go into the row; prices, points, times and the other fields are not
        // persisted.
        ContentValues values = new ContentValues();
        values.put("order_id",this.orderId);
        values.put("status",this.status);
        values.put("buzStatus",this.buzStatus);
        values.put("startAddress",this.startAddress);
        values.put("endAddress",this.endAddress);
        values.put("concatPhone",this.concatPhone);
        values.put("concatName",this.concatName);
        //这里这个方法,第二个参数,是为了方式第二行没有一列值,所以赋值null
        long insertId = db.insert("t_zxorder", null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be inserted, so true means a row
        // was added.
        return insertId != -1;
    }

    /**
     * Reads every row of t_zxorder in table order; an empty table gives an empty list, never null.
     */
    public static List<OrderPro> findAll() {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();
        Cursor cursor = db.rawQuery("select * from t_zxorder", new String[]{});

        List<OrderPro> orders = new LinkedList<>();

        try {
            while (cursor.moveToNext()) {
                OrderPro order = cursorToOrder(cursor);

                orders.add(order);
            }
        } finally {
            // Closing in finally releases the cursor even if cursorToOrder throws partway through
            // the rows.
            cursor.close();
        }

        return orders;
    }

    /**
     * 开始行程【到达后修改状态的】
     */
    public boolean updateZcStatus() {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();

        // Only the status column changes; the row is matched by order_id.
        ContentValues values = new ContentValues();
        values.put("status",this.status);
        int affectedRows = db.update("t_zxorder", values, "order_id = ?",
                new String[] { String.valueOf(this.orderId)});
        // True only when exactly one row matched: an order never saved gives 0, and two rows with
        // the same order_id give 2, both false, although the update itself still ran.
        boolean update = affectedRows ==  1;
        return update;
    }

    /**
     * A null where clause makes delete remove every row in the table.
     */
    public static void deleteAll() {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();

        db.delete("t_zxorder", null, null);
    }

    public static void deleteById(Long orderId) {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();

        // String.valueOf turns the Long into its decimal text, for example 1024 becomes "1024"; a
        // null Long becomes the text "null", so it matches only a row whose order_id is that text.
        db.delete("t_zxorder", "order_id = ?", new String[]{String.valueOf(orderId)});
    }

    /**
     * Reads the row the cursor is currently on, so callers must have moved it first; columns are
     * found by name, so their order in the query does not matter.
     */
    public static OrderPro cursorToOrder(Cursor cursor) {
        OrderPro order = new OrderPro();
        //把将数据库查询过来的数据转换成对象,然后返回这个对象
        order.orderId = cursor.getString(cursor.getColumnIndex("order_id"));
        order.status = cursor.getInt(cursor.getColumnIndex("status"));
        order.buzStatus = cursor.getInt(cursor.getColumnIndex("buzStatus"));
        order.startAddress = cursor.getString(cursor.getColumnIndex("startAddress"));
        order.endAddress = cursor.getString(cursor.getColumnIndex("endAddress"));
        order.concatPhone = cursor.getString(cursor.getColumnIndex("concatPhone"));
        order.concatName = cursor.getString(cursor.getColumnIndex("concatName"));

        return order;
    }

    public static OrderPro findByID(Long orderId) {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();
        Cursor cursor = db.rawQuery("select * from t_zxorder where order_id = ? ",
                new String[]{String.valueOf(orderId)});
        try{
            // Takes only the first matching row; no match returns null.
            if (cursor.moveToNext()) {
                OrderPro order = cursorToOrder(cursor);

                return order;
            } else {
                return null;
            }
        }finally {
            // Runs after the return value is computed, so the cursor is closed on both branches.
            cursor.close();
        }

    }

    @Deprecated
    public boolean updateSubStatusAndCheck() {
        SqliteHelper sqliteHelper = SqliteHelper.getInstance();
        SQLiteDatabase db = sqliteHelper.openSqliteDatabase();

        ContentValues values = new ContentValues();
        // Unlike updateZcStatus, this writes both status and buzStatus, with the same
        // exactly-one-row check.
        values.put("status", status);
        values.put("buzStatus", buzStatus);

        int affectedRows = db.update("t_zxorder", values, "order_id  = ?",
                new String[] { String.valueOf(this.orderId) });
        boolean checkSuc = affectedRows == 1;
        return checkSuc;
    }

}
