/*
 * Keeps ad records in a local SQLite table behind a lazily created singleton. init builds the
 * database helper and a background HandlerThread; insert, update and delete are posted to that
 * thread's handler, so they run one at a time in posting order, while loadRecords runs on the
 * caller's thread. Every database use goes through acquireDatabase and releaseDatabase, which
 * share a reference count so the first user opens the connection and the last one closes it. The
 * row ID that an insert returns is kept on the record and later picks the row to update or delete.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AdRecordStore {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AdRecordStore instance;
    private DatabaseHelper dbHelper;
    /**
     * Shared connection, opened when refCount goes from 0 to 1 and set back to null when it
     * returns to 0.
     */
    private SQLiteDatabase database;
    /**
     * Number of callers currently holding the database, across both the caller thread and the
     * handler thread.
     */
    private AtomicInteger refCount = new AtomicInteger();
    private HandlerThread thread;
    /**
     * Null until init runs; the write methods test it and do nothing without it.
     */
    private Handler handler;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static AdRecordStore getInstance() {
        if (instance == null) {
            synchronized (AdRecordStore.class) {
                if (instance == null) {
                    instance = new AdRecordStore();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before any write method, otherwise they return without posting. The helper
     * gets the application context rather than the caller's context.
     */
    public synchronized void init(Context context) {
        dbHelper = new DatabaseHelper(context.getApplicationContext());
        thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 247));
        // The thread has to be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * 加载数据库数据
     */
    public List<AdRecord> loadRecords() {
        // Reads every row matched by queryCursor into AdRecord objects. If an exception occurs
        // partway through, it is logged and the records built so far are returned, so the result
        // may be empty or partial but is never null.
        List<AdRecord> recordList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryCursor(acquireDatabase());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A negative stored count is replaced by 5 and every count is then raised by
                    // one: a stored -1 comes back as 6 and a stored 2 as 3.
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 51)));
                    if (retryCount < 0) {
                        retryCount = 5;
                    }
                    int nextRetryCount = retryCount + 1;
                    long expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 222)));
                    String adId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 190)));
                    String slotId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 235)));
                    long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 176)));
                    int version = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 51)));
                    String source = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 74)));
                    String token = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 169)));
                    String requestId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 152)));
                    int loadState = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 74)));
                    int adType = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 218)));
                    // The constructor receives the raised count, not the stored one.
                    AdRecord record = new AdRecord(adId, slotId, createTime, version, nextRetryCount, expireTime);
                    record.setSourceName(source);
                    record.setToken(token);
                    record.setRequestId(requestId);
                    record.setLoadState(loadState);
                    record.setAdType(adType);
                    recordList.add(record);
                }
            } else {
                // A null cursor only logs, so the method still returns the empty list.
                LogUtil.error(StringDecoder.decode(new byte[]{}, 132), StringDecryptor.decode(new byte[]{}, 137));
            }
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 201), StringDecryptor.decode(new byte[]{}, 172), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 13), e);
                }
            }
            // Runs on every path so the count taken by acquireDatabase is given back; if dbHelper
            // is null, releaseDatabase returns early because acquire never counted.
            releaseDatabase();
        }
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 66) + recordList.size());
        return recordList;
    }

    /**
     * Synchronized on the instance so the counter change and the open happen together. Example:
     * loadRecords takes the count to 1 and opens the connection, a posted insert takes it to 2 and
     * reuses it, and the connection closes only after both release. Returns null when init has not
     * run.
     */
    private synchronized SQLiteDatabase acquireDatabase() {
        if (dbHelper == null) {
            LogUtil.info(StringDecryptor.decode(new byte[]{}, 244), StringDecryptor.decode(new byte[]{}, 53));
            return null;
        }
        if (refCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Queries all columns of the table with a selection built from three pieces and no bound
     * arguments or ordering.
     */
    private Cursor queryCursor(SQLiteDatabase db) {
        StringBuffer builder = new StringBuffer();
        builder.append(StringDecryptor.decode(new byte[]{}, 170)).append(StringDecoder.decode(new byte[]{}, 146));
        builder.append(StringDecryptor.decode(new byte[]{}, 201));

        String selection = builder.toString();
        return db.query(StringDecoder.decode(new byte[]{}, 118), null, selection, null, null, null, null);
    }

    /**
     * Must be paired with a prior acquireDatabase call. Closes the connection only when the count
     * reaches zero, so another thread still holding it is not cut off.
     */
    private synchronized void releaseDatabase() {
        if (dbHelper == null) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 94));
            return;
        }
        if (database == null) {
            LogUtil.info(StringDecryptor.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 139));
            refCount.decrementAndGet();
            return;
        }
        try {
            // Decrementing and closing happen under the instance lock, so no acquire can slip in
            // between them.
            if (refCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 插入记录
     */
    public void insertRecord(final AdRecord record) {
        // Before init the record is dropped without a log entry.
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String thisName = StringDecryptor.decode(new byte[]{}, 202);
                LogUtil.info(thisName, StringDecryptor.decode(new byte[]{}, 184) + System.currentTimeMillis());
                // The null check runs on the handler thread, after the start log line.
                if (record == null) {
                    return;
                }
                String name = StringDecoder.decode(new byte[]{}, 154);
                try {
                    LogUtil.info(name, StringDecoder.decode(new byte[]{}, 19) + record.getAdId() + StringDecryptor.decode(new byte[]{}, 164)
                            + record.getSlotId() + StringDecryptor.decode(new byte[]{}, 44) + record.getRequestId());
                    SQLiteDatabase database = acquireDatabase();
                    String tableName = StringDecoder.decode(new byte[]{}, 61);
                    // SQLiteDatabase.insert returns the new row ID, or -1 on failure; that value
                    // is stored on the record with setExpireTime, and updateRecord and
                    // deleteRecord append it to their where strings.
                    long expireTime = database.insert(tableName, null, toContentValues(record));
                    record.setExpireTime(expireTime);
                    String end = StringDecryptor.decode(new byte[]{}, 196);
                    LogUtil.info(end, StringDecoder.decode(new byte[]{}, 110) + System.currentTimeMillis());
                } catch (Exception e) {
                    String tag = StringDecoder.decode(new byte[]{}, 241);
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 187) + e);
                } finally {
                    // Always releases, whether the insert succeeded or threw.
                    releaseDatabase();
                }
            }
        });
    }

    /**
     * 更新记录
     */
    public void updateRecord(final AdRecord record) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // As in insertRecord, a null record is dropped on the handler thread.
                if (record == null) {
                    return;
                }
                String tag = StringDecoder.decode(new byte[]{}, 7);
                try {
                    LogUtil.debug(tag, StringDecryptor.decode(new byte[]{}, 220) + record.getAdId() + StringDecoder.decode(new byte[]{}, 211)
                            + record.getSlotId() + StringDecryptor.decode(new byte[]{}, 47) + record.getExpireTime()
                            + StringDecryptor.decode(new byte[]{}, 192) + record.getLoadState());
                    SQLiteDatabase database = acquireDatabase();
                    ContentValues values = new ContentValues();
                    String stateKey = StringDecryptor.decode(new byte[]{}, 35);
                    // Only the load-state column is written; all other columns keep their stored
                    // values.
                    values.put(stateKey, record.getLoadState());
                    // The where clause is plain string concatenation with the value kept from
                    // insertRecord, so it only matches the row if that value is set.
                    String where = StringDecoder.decode(new byte[]{}, 174) + record.getExpireTime();
                    String name = StringDecoder.decode(new byte[]{}, 104);
                    // update returns the number of rows changed; re > 0 is logged as the success
                    // flag.
                    int re = database.update(name, values, where, null);
                    String end = StringDecryptor.decode(new byte[]{}, 172);
                    LogUtil.debug(end, StringDecoder.decode(new byte[]{}, 79) + record.getExpireTime()
                            + StringDecryptor.decode(new byte[]{}, 205) + (re > 0));
                } catch (Exception e) {
                    tag = StringDecryptor.decode(new byte[]{}, 216);
                    LogUtil.error(tag, StringDecoder.decode(new byte[]{}, 190) + e);
                } finally {
                    // Gives back the count taken above, even when the update throws.
                    releaseDatabase();
                }
            }
        });
    }

    /**
     * 删除记录
     */
    public void deleteRecord(final AdRecord record) {
        if (handler == null) {
            return;
        }
        // Posted like the other writes, so a delete posted after an insert or update for the same
        // record runs after it.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }
                String name = StringDecoder.decode(new byte[]{}, 168);
                try {
                    LogUtil.debug(name, StringDecryptor.decode(new byte[]{}, 111) + record.getAdId() + StringDecoder.decode(new byte[]{}, 20)
                            + record.getSlotId() + StringDecryptor.decode(new byte[]{}, 179) + record.getExpireTime()
                            + StringDecryptor.decode(new byte[]{}, 76) + record.getLoadState());
                    SQLiteDatabase database = acquireDatabase();
                    ContentValues values = new ContentValues();
                    String key = StringDecoder.decode(new byte[]{}, 245);
                    values.put(key, 2);
                    String where = StringDecoder.decode(new byte[]{}, 10) + record.getExpireTime();
                    String tableName = StringDecryptor.decode(new byte[]{}, 209);
                    // Rows are chosen only by the appended where string; the returned count of
                    // deleted rows goes to the log.
                    int re = database.delete(tableName, where, null);
                    String tag = StringDecoder.decode(new byte[]{}, 2);
                    LogUtil.debug(tag, StringDecryptor.decode(new byte[]{}, 191) + record.getExpireTime()
                            + StringDecoder.decode(new byte[]{}, 2) + (re > 0));
                } catch (Exception e) {
                    String tag = StringDecoder.decode(new byte[]{}, 207);
                    LogUtil.error(tag, StringDecryptor.decode(new byte[]{}, 50) + e);
                } finally {
                    releaseDatabase();
                }
            }
        });
    }

    /**
     * Builds the values for a new row from the record's getters. Boxed Integer and Long values are
     * put as they are, so a null getter result becomes a NULL column.
     */
    private ContentValues toContentValues(AdRecord record) {
        ContentValues values = new ContentValues();
        String adId = record.getAdId();
        String adIdKey = StringDecryptor.decode(new byte[]{}, 45);
        values.put(adIdKey, adId);
        Integer version = record.getVersion();
        String versionKey = StringDecoder.decode(new byte[]{}, 148);
        values.put(versionKey, version);
        Long createTime = record.getCreateTime();
        String createKey = StringDecryptor.decode(new byte[]{}, 72);
        values.put(createKey, createTime);
        Integer loadState = record.getLoadState();
        String stateKey = StringDecoder.decode(new byte[]{}, 195);
        values.put(stateKey, loadState);
        String slotId = record.getSlotId();
        String slotKey = StringDecoder.decode(new byte[]{}, 186);
        values.put(slotKey, slotId);
        String sourceName = record.getSourceName();
        String sourceKey = StringDecryptor.decode(new byte[]{}, 191);
        values.put(sourceKey, sourceName);
        String token = record.getToken();
        String tokenKey = StringDecoder.decode(new byte[]{}, 139);
        values.put(tokenKey, token);
        Integer adType = record.getAdType();
        String adTypeKey = StringDecryptor.decode(new byte[]{}, 20);
        values.put(adTypeKey, adType);
        Integer retryCount = record.getRetryCount();
        String retryCountKey = StringDecryptor.decode(new byte[]{}, 14);
        values.put(retryCountKey, retryCount);
        // The request ID is put only when non-empty, so an empty or null ID leaves that column to
        // the table's default.
        if (!TextUtils.isEmpty(record.getRequestId())) {
            String requestId = record.getRequestId();
            String requestIdKey = StringDecoder.decode(new byte[]{}, 98);
            values.put(requestIdKey, requestId);
        }
        return values;
    }
}
