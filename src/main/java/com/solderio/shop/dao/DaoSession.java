/*
 * Builds one session's DAOs from the master's config map. Each DaoConfig is cloned and given its
 * own identity scope, a DAO is built on that config, and the DAO is registered under its entity
 * class. The three getters hand out those DAOs, and clear empties all three scopes together.
 */
package com.solderio.shop.dao;

import com.solderio.shop.entity.User;
import com.solderio.shop.model.RegionCombination;
import com.solderio.shop.model.SearchHistoryModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of one session (entity cache as the identity scope type says).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig regionCombinationDaoConfig;
    private final DaoConfig searchHistoryModelDaoConfig;
    private final DaoConfig userDaoConfig;

    private final RegionCombinationDao regionCombinationDao;
    private final SearchHistoryModelDao searchHistoryModelDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's configs and from
        // other sessions, so entities cached here are not seen elsewhere.
        regionCombinationDaoConfig = daoConfigMap.get(RegionCombinationDao.class).clone();
        regionCombinationDaoConfig.initIdentityScope(type);

        searchHistoryModelDaoConfig = daoConfigMap.get(SearchHistoryModelDao.class).clone();
        searchHistoryModelDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The DAOs are built only after initIdentityScope has run on their configs, so each DAO
        // starts with its scope in place.
        regionCombinationDao = new RegionCombinationDao(regionCombinationDaoConfig, this);
        searchHistoryModelDao = new SearchHistoryModelDao(searchHistoryModelDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering maps each entity class to its DAO. This lets AbstractDaoSession's generic
        // methods, such as insert(entity), pick the right DAO from the object's class.
        registerDao(RegionCombination.class, regionCombinationDao);
        registerDao(SearchHistoryModel.class, searchHistoryModelDao);
        registerDao(User.class, userDao);
    }

    /**
     * Drops the cached entities from every scope, so entities loaded afterwards come from a fresh
     * database read instead of the cache.
     */
    public void clear() {
        regionCombinationDaoConfig.clearIdentityScope();
        searchHistoryModelDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public RegionCombinationDao getRegionCombinationDao() {
        return regionCombinationDao;
    }

    public SearchHistoryModelDao getSearchHistoryModelDao() {
        return searchHistoryModelDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
