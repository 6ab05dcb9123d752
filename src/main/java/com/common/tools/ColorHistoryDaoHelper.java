/*
 * Wraps the history database's DAO session to delete, insert and update HistoryItem rows, each
 * returning true on success. delete and update catch any exception and report false, while insert
 * lets exceptions pass to the caller.
 */
package com.common.tools;

import android.content.Context;

import com.common.model.HistoryItem;

public class ColorHistoryDaoHelper {
    public HistoryDatabase database;

    public ColorHistoryDaoHelper(Context context) {
        database = HistoryDatabase.getInstance(context);
    }

    /**
     * Any exception from the session is printed and turns into false.
     */
    public boolean delete(HistoryItem item) {
        boolean ret = false;
        try {
            database.getDaoSession().delete(item);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (HistoryDatabase.DEBUG) {
            new StringBuilder("delete: ").append(ret).append(" ==> ").append(item.toString());
        }
        return ret;
    }
    /**
     * Success is any returned row id other than -1; exceptions from insert are not caught here.
     */
    public boolean insert(HistoryItem item) {
        boolean ret = false;
        long id = database.getDaoSession().getHistoryItemDao().insert(item);
        if (id != -1) {
            ret = true;
        }
        if (HistoryDatabase.DEBUG) {
            new StringBuilder("insert: ").append(ret).append(" ==> ").append(item.toString());
        }
        return ret;
    }

    /**
     * Same pattern as delete: a thrown exception is printed and gives false.
     */
    public boolean update(HistoryItem item) {
        boolean ret = false;
        try {
            database.getDaoSession().update(item);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (HistoryDatabase.DEBUG) {
            new StringBuilder("update: ").append(ret).append(" ==> ").append(item.toString());
        }
        return ret;
    }

}
