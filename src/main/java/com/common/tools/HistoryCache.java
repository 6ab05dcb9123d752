/*
 * Lazily builds one process-wide GenericDao for HistoryItem rows, backed by the HistoryItemDao
 * from the HistoryDatabase session.
 */
package com.common.tools;

import android.content.Context;

import com.common.model.HistoryItem;

import org.greenrobot.greendao.gen.HistoryItemDao;

public class HistoryCache {

    public static volatile HistoryCache instance;

    public GenericDao<HistoryItem> historyStore;

    private HistoryCache(Context context) {
        Class c = HistoryItem.class;
        HistoryItemDao dao = HistoryDatabase.getInstance(context).getDaoSession().getHistoryItemDao();
        historyStore = new GenericDao<>(context, c, dao);
    }

    public static HistoryCache getInstance(Context context) {
        // Only the first call's context is used, and later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new HistoryCache(context);
        }
        return instance;
    }

    public GenericDao<HistoryItem> getHistoryStore() {
        return historyStore;
    }
}
