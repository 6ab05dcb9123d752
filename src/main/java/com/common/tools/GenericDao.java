/*
 * Wraps a greenDAO session from HistoryDatabase and a typed DAO, so delete and update report true
 * or false instead of throwing, while insert goes through the DAO passed in.
 */
package com.common.tools;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

public class GenericDao<T> {

    public AbstractDaoSession writer;
    public Class<T> entityClass;
    public AbstractDao<T, Long> inserter;

    public GenericDao(Context context, Class<T> entityClass, AbstractDao<T, Long> inserter) {
        writer = HistoryDatabase.getInstance(context).getDaoSession();
        this.entityClass = entityClass;
        this.inserter = inserter;
    }

    public boolean delete(T entity) {
        try {
            writer.delete(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean update(T entity) {
        try {
            writer.update(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insert(T entity) {
        // Unlike delete and update, exceptions here are not caught and reach the caller; any id
        // other than -1 counts as success.
        Long id = inserter.insert(entity);
        return id != -1L;
    }

}
