/*
 * Builds one session's DAOs from the master's config map. Each config is cloned and given its own
 * identity scope before its DAO is made. The DAOs are then registered by entity class, so
 * session-level calls can route to them.
 */
package com.pelletro.photo_stop.greenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelletro.photo_stop.Enity.Common;
import com.pelletro.photo_stop.Enity.Vedio_Photo;

/**
 * Holds the DAOs of the schema, one session's identity scope each.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig commonDaoConfig;
    private final DaoConfig vedio_PhotoDaoConfig;

    private final CommonDao commonDao;
    private final Vedio_PhotoDao vedio_PhotoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope instead of changing the master's
        // shared config.
        commonDaoConfig = daoConfigMap.get(CommonDao.class).clone();
        commonDaoConfig.initIdentityScope(type);

        vedio_PhotoDaoConfig = daoConfigMap.get(Vedio_PhotoDao.class).clone();
        vedio_PhotoDaoConfig.initIdentityScope(type);

        commonDao = new CommonDao(commonDaoConfig, this);
        vedio_PhotoDao = new Vedio_PhotoDao(vedio_PhotoDaoConfig, this);

        // Lets session methods taking a Common, such as insert or load, find commonDao by the
        // entity's class.
        registerDao(Common.class, commonDao);
        registerDao(Vedio_Photo.class, vedio_PhotoDao);
    }

    public CommonDao getCommonDao() {
        return commonDao;
    }

    public Vedio_PhotoDao getVedio_PhotoDao() {
        return vedio_PhotoDao;
    }

}
