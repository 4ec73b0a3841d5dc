package com.bridarex.zcassistant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridarex.zcassistant.base.SampleApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The order search history, kept in SQLite. A keyword is stored once per order type; searching it
 * again only moves it to the front. Each order type keeps its newest MAX_HISTORY keywords, newest
 * first.
 */
public class DBManager {

    private static final String DB_NAME = "zcassistant.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_SEARCH = "finish_search";
    /**
     * How many keywords deleteSearchHistory leaves for one order type.
     */
    private static final int MAX_HISTORY = 10;

    private static DBManager instance;
    private final DBHelper helper;

    private DBManager(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * Needs SampleApplicationContext.context to be set, as SPUtils does.
     */
    public static synchronized DBManager me() {
        if (instance == null) {
            instance = new DBManager(SampleApplicationContext.context);
        }
        return instance;
    }

    /**
     * Adds the keyword for its order type, or refreshes its time when it is already there.
     */
    public void saveSearchHistory(FinishSearchBean bean) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("lasttime", bean.getLasttime());
        int updated = db.update(TABLE_SEARCH, values, "deviceSn = ? AND orderType = ?",
                new String[]{bean.getDeviceSn(), bean.getOrderType()});
        if (updated == 0) {
            values.put("deviceSn", bean.getDeviceSn());
            values.put("orderType", bean.getOrderType());
            db.insert(TABLE_SEARCH, null, values);
        }
    }

    /**
     * The keywords of one order type, newest first.
     */
    public List<FinishSearchBean> getSearchHistory(String orderType) {
        List<FinishSearchBean> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_SEARCH, new String[]{"deviceSn", "orderType", "lasttime"},
                "orderType = ?", new String[]{orderType}, null, null, "lasttime DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                FinishSearchBean bean = new FinishSearchBean();
                bean.setDeviceSn(cursor.getString(0));
                bean.setOrderType(cursor.getString(1));
                bean.setLasttime(cursor.getLong(2));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Clears the old keywords of one order type: all but the newest MAX_HISTORY are deleted.
     */
    public void deleteSearchHistory(String orderType) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE_SEARCH, "orderType = ? AND _id NOT IN (SELECT _id FROM " + TABLE_SEARCH
                        + " WHERE orderType = ? ORDER BY lasttime DESC, _id DESC LIMIT ?)",
                new String[]{orderType, orderType, String.valueOf(MAX_HISTORY)});
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " deviceSn TEXT, orderType TEXT, lasttime INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH);
            onCreate(db);
        }
    }
}
