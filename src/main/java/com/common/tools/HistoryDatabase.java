/*
 * Opens the history.db database through greenDAO once per process and hands out its single
 * DaoSession. Double-checked locking on the volatile field ensures concurrent first calls build
 * only one instance. The writable database is opened in the constructor, so the first getInstance
 * does disk work on the calling thread.
 */
package com.common.tools;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.gen.DaoMaster;
import org.greenrobot.greendao.gen.DaoSession;

/**
 * Holds the one greenDAO session of the artwork history database (table HISTORY_ITEM).
 */
public class HistoryDatabase {
    public static final boolean DEBUG = false;
    public static final String DB_NAME = "history.db";

    private static volatile HistoryDatabase instance;

    private final DaoSession daoSession;

    private HistoryDatabase(Context context) {
        // The application context keeps the process-wide helper from holding on to an activity.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Keeps the stored history: only tables that are new get created.
                DaoMaster.createAllTables(db, true);
            }
        };
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDatabase.class) {
                if (instance == null) {
                    instance = new HistoryDatabase(context);
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
