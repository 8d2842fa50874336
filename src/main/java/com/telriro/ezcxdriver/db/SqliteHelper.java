/*
 * Keeps one shared SQLiteOpenHelper for "data.db" that builds the three order and location tables.
 * init(Context) must run before getInstance(), which otherwise throws NullPointerException.
 * onCreate builds t_fastorder, t_locationInfo and t_zxorder. onUpgrade drops and rebuilds those
 * tables, so raising VERSION discards their rows. Each create method writes its DDL into the
 * shared sqlBuf, and execCreateTableSQL runs that text and then empties the buffer.
 * openSqliteDatabase opens one database handle and returns it to every later caller.
 */
package com.telriro.ezcxdriver.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

/*
 * 数据库
 */
public class SqliteHelper extends SQLiteOpenHelper {
    /**
     * Separators the create methods place between column definitions when they build the DDL.
     */
    public static final String COMMA = ",";
    public static final String BLANK = " ";

    public static final String DB_NAME = "data.db";
    public static final String DB_DIR = "databases";
    /**
     * Any increase makes SQLiteOpenHelper call onUpgrade, which drops and recreates the three
     * tables.
     */
    private static final int VERSION = 53;

    /**
     * The single instance, created by the first init call and never replaced.
     */
    private static SqliteHelper sqlHelpler = null;
    /**
     * Scratch buffer shared by every create method; only execCreateTableSQL empties it, so a build
     * must always end with that call.
     */
    private StringBuffer sqlBuf = new StringBuffer();
    private Context context;
    /**
     * Handle cached on the first openSqliteDatabase call and returned on every later call.
     */
    private SQLiteDatabase sqlDatabase;

    private SqliteHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    /**
     * Only the first call creates the helper; later calls, even with another Context, are ignored.
     */
    public static void init(Context context) {
        if (sqlHelpler == null) {
            sqlHelpler = new SqliteHelper(context);
        }
    }

    public static SqliteHelper getInstance() {
        if (sqlHelpler == null) {
            throw new NullPointerException("SqliteHelper init function not call");
        } else {
            return sqlHelpler;
        }
    }

    /**
     * Synchronized, so two first-time callers cannot both open a handle. The handle comes from the
     * static instance, so init must have run. When the current thread already holds the database
     * lock, it waits 10 ms once and then returns the same handle anyway.
     */
    public synchronized SQLiteDatabase openSqliteDatabase() throws SQLiteException {
        if(null != sqlDatabase){
            if (sqlDatabase.isDbLockedByCurrentThread()){
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else {
            sqlDatabase = sqlHelpler.getReadableDatabase();
        }
        return sqlDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the inline notes name the order kind
        // each table holds.
        createZCOrderInfoTable(db);//专车
        createLocationInfoTable(db);
        createZXOrderInfoTable(db);//包车
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each table is dropped before it is rebuilt because the CREATE TABLE statements lack IF
        // NOT EXISTS and would fail on an existing table.
        db.execSQL("DROP TABLE IF EXISTS t_fastorder");
        createZCOrderInfoTable(db);
        db.execSQL("DROP TABLE IF EXISTS t_zxorder");
        createZXOrderInfoTable(db);
        db.execSQL("DROP TABLE IF EXISTS t_locationInfo");
        createLocationInfoTable(db);
    }

    private void createLocationInfoTable(SQLiteDatabase db){
        // locationID uses AUTOINCREMENT, which makes SQLite keep a sqlite_sequence table. Under
        // SQLite affinity rules, DOUBLE and FLOAT become REAL and LONG becomes NUMERIC.
        sqlBuf.append("CREATE TABLE ").append("t_locationInfo").append(" (")
                .append("locationID").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("latitude").append(BLANK).append("DOUBLE").append(COMMA)
                .append("longitude").append(BLANK).append("DOUBLE").append(COMMA)
                .append("speed").append(BLANK).append("DOUBLE").append(COMMA)
                .append("driverID").append(BLANK).append("INTEGER").append(COMMA)
                .append("radius").append(BLANK).append("FLOAT").append(COMMA)
                .append("direction").append(BLANK).append("FLOAT").append(COMMA)
                .append("locType").append(BLANK).append("TEXT").append(COMMA)
                .append("orderType").append(BLANK).append("TEXT").append(COMMA)
                .append("orderId").append(BLANK).append("LONG").append(COMMA)
                .append("locDate").append(BLANK).append("LONG").append(COMMA)
                .append("isUploaded").append(BLANK).append("INTEGER").append(COMMA)
                .append("isNeedUpload").append(BLANK).append("INTEGER").append(");");
        execCreateTableSQL(db);
    }

    private void createDJOrderInfoTable(SQLiteDatabase db){
        sqlBuf.append("CREATE TABLE ").append("t_djorder").append(" (")
                .append("order_id").append(" INTEGER PRIMARY KEY, ")
                .append("status").append(BLANK).append("INTEGER").append(COMMA)
                .append("buzStatus").append(BLANK).append("INTEGER").append(COMMA)
                .append("startAddress").append(BLANK).append("TEXT").append(COMMA)
                .append("concatPhone").append(BLANK).append("TEXT").append(COMMA)
                .append("concatName").append(BLANK).append("TEXT").append(COMMA)
                .append("endAddress").append(BLANK).append("TEXT").append(");");
        execCreateTableSQL(db);
    }

    /**
     * 创建专车订单表
     * @param db
     */
    private void createZCOrderInfoTable(SQLiteDatabase db) {
        sqlBuf.append("CREATE TABLE ").append("t_fastorder").append(" (")
                .append("order_id").append(" INTEGER PRIMARY KEY, ")
                .append("status").append(BLANK).append("INTEGER").append(COMMA)
                .append("buzStatus").append(BLANK).append("INTEGER").append(COMMA)
                .append("num").append(BLANK).append("TEXT").append(COMMA)
                .append("startAddress").append(BLANK).append("TEXT").append(COMMA)
                .append("concatPhone").append(BLANK).append("TEXT").append(COMMA)
                .append("concatName").append(BLANK).append("TEXT").append(COMMA)
                .append("endAddress").append(BLANK).append("TEXT").append(");");
        execCreateTableSQL(db);
    }

    /**
     * 创建包车订单表
     * @param db
     */
    private void createZXOrderInfoTable(SQLiteDatabase db) {
        sqlBuf.append("CREATE TABLE ").append("t_zxorder").append(" (")
                .append("order_id").append(" INTEGER PRIMARY KEY, ")
                .append("status").append(BLANK).append("INTEGER").append(COMMA)
                .append("buzStatus").append(BLANK).append("INTEGER").append(COMMA)
                .append("startAddress").append(BLANK).append("TEXT").append(COMMA)
                .append("concatPhone").append(BLANK).append("TEXT").append(COMMA)
                .append("concatName").append(BLANK).append("TEXT").append(COMMA)
                .append("endAddress").append(BLANK).append("TEXT").append(");");
        execCreateTableSQL(db);
    }

    /**
     * Clearing the buffer after execSQL lets the next builder start from empty text. If execSQL
     * throws, the clear is skipped and the old DDL stays at the front of the next statement.
     */
    private void execCreateTableSQL(SQLiteDatabase db) {
        db.execSQL(sqlBuf.toString());
        sqlBuf.setLength(0);
    }

    /**
     * Removes the file by name through the Context and returns whether deletion succeeded; the
     * cached sqlDatabase handle is left as is.
     */
    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase(DB_NAME);
    }

    /**
     * Reads every table name from sqlite_master in alphabetical order. The list includes SQLite
     * and Android bookkeeping tables such as sqlite_sequence and android_metadata. The cursor is
     * closed in finally even if reading fails.
     */
    public List<String> findAllTableName(SQLiteDatabase db) {
        Cursor cr = db.rawQuery("select name from sqlite_master where type='table' order by name",
                new String[] {});
        List<String> ls = new LinkedList<String>();
        try {
            while (cr.moveToNext()) {
                ls.add(cr.getString(0));
            }
        } finally {
            cr.close();
        }
        return ls;
    }
}
