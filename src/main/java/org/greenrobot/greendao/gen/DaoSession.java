/*
 * Builds the session's HistoryItemDao from its own clone of the master's DAO config, so each
 * session has a separate identity scope of the requested type. It then registers the DAO for the
 * HistoryItem entity.
 */
package org.greenrobot.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.common.model.HistoryItem;

/**
 * The session of the history database: holds the HistoryItemDao and lets callers insert, update
 * and delete HistoryItem entities through it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyItemDaoConfig;

    private final HistoryItemDao historyItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Requires the map to hold a HistoryItemDao entry, which DaoMaster registers. Cloning
        // keeps cached entities from being shared between sessions.
        historyItemDaoConfig = daoConfigMap.get(HistoryItemDao.class).clone();
        historyItemDaoConfig.initIdentityScope(type);

        historyItemDao = new HistoryItemDao(historyItemDaoConfig, this);

        registerDao(HistoryItem.class, historyItemDao);
    }
    
    public void clear() {
        // Empties only the identity-scope cache; rows in the database are untouched.
        historyItemDaoConfig.clearIdentityScope();
    }

    public HistoryItemDao getHistoryItemDao() {
        return historyItemDao;
    }

}
