/*
 * Opens and versions the SQLite database that backs this cache, with a single table built by
 * createTables. At version 4, any upgrade or downgrade drops that table and recreates it, so all
 * stored rows are lost. Create and drop errors are caught and logged, not thrown, so opening the
 * database does not fail because of them.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Describe:数据库帮助类
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * 数据库版本
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Uses the application context so the helper does not keep a shorter-lived context alive. The
     * database file name is decoded here.
     */
    public DatabaseHelper(Context context) {
        this(context.getApplicationContext(), StringDecoder.decode(new byte[]{}, 171));
    }

    public DatabaseHelper(Context context, String name) {
        // Pins the schema version to DATABASE_VERSION. Raising that constant triggers onUpgrade on
        // existing installs.
        this(context, name, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        // A null cursor factory makes SQLiteOpenHelper use default cursors.
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTables already catches its own errors, so this outer catch only sees failures from
        // outside that method.
        try {
            createTables(db);
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 105), StringDecryptor.decode(new byte[]{}, 240) + e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onDowngrade only when the new version is lower, so this check
        // always passes. The table is dropped and then rebuilt by onCreate, in that order.
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This mirrors onDowngrade: the old table is dropped before onCreate so the create step
        // starts from a state with no table.
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    /**
     * 创建表
     *
     * @param value 数据库操作类
     */
    private void createTables(SQLiteDatabase value) {
        try {
            String s = buildCreateTableSql(StringDecoder.decode(new byte[]{}, 221));
            // If execSQL throws, only the message is logged and the database opens without the
            // table.
            value.execSQL(s);
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 125) + e.getMessage());
        }
    }

    @SuppressWarnings("SameParameterValue")
    private String buildCreateTableSql(String table) {
        return StringDecryptor.decode(new byte[]{}, 237) + table + StringDecoder.decode(new byte[]{}, 197) +
                StringDecryptor.decode(new byte[]{}, 239) +
                StringDecoder.decode(new byte[]{}, 158) +
                StringDecoder.decode(new byte[]{}, 69) +
                StringDecryptor.decode(new byte[]{}, 253) +
                StringDecoder.decode(new byte[]{}, 251) +
                StringDecoder.decode(new byte[]{}, 212) +
                StringDecoder.decode(new byte[]{}, 254) +
                StringDecryptor.decode(new byte[]{}, 96) +
                StringDecoder.decode(new byte[]{}, 109) +
                StringDecoder.decode(new byte[]{}, 82) +
                StringDecryptor.decode(new byte[]{}, 213) +
                StringDecryptor.decode(new byte[]{}, 155) +
                StringDecryptor.decode(new byte[]{}, 199) +
                StringDecryptor.decode(new byte[]{}, 255) +
                StringDecryptor.decode(new byte[]{}, 255) +
                StringDecryptor.decode(new byte[]{}, 120) +
                StringDecryptor.decode(new byte[]{}, 56) +
                StringDecryptor.decode(new byte[]{}, 185) +
                StringDecoder.decode(new byte[]{}, 120) +
                StringDecryptor.decode(new byte[]{}, 1) +
                StringDecoder.decode(new byte[]{}, 27) +
                StringDecoder.decode(new byte[]{}, 119);
    }

    @SuppressWarnings("SameParameterValue")
    private String buildDropTableSql(String table) {
        // The statement is a decoded prefix directly followed by the table name, with no separator
        // added here.
        return StringDecoder.decode(new byte[]{}, 56) + table;
    }

    /**
     * 删除表
     *
     * @param value 数据库操作类
     */
    private void dropTables(SQLiteDatabase value) {
        try {
            String s = buildDropTableSql(StringDecryptor.decode(new byte[]{}, 120));
            // A failure is logged, and the caller still runs onCreate afterwards.
            value.execSQL(s);
        } catch (Exception e) {
            LogUtil.error(StringDecryptor.decode(new byte[]{}, 50), StringDecryptor.decode(new byte[]{}, 208) + e.getMessage());
        }
    }

}
