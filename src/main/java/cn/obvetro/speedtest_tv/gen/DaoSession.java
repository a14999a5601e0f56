/*
 * Builds the SpeedRecordBeanDao for one session from the DaoMaster's shared configuration map.
 */
package cn.obvetro.speedtest_tv.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.obvetro.speedtest_tv.bean.SpeedRecordBean;

/**
 * Holds the DAO of each entity for one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig speedRecordBeanDaoConfig;
    private final SpeedRecordBeanDao speedRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set next caches
        // entities for this session only.
        speedRecordBeanDaoConfig = daoConfigMap.get(SpeedRecordBeanDao.class).clone();
        speedRecordBeanDaoConfig.initIdentityScope(type);

        speedRecordBeanDao = new SpeedRecordBeanDao(speedRecordBeanDaoConfig, this);

        // Registering lets the generic session methods route SpeedRecordBean objects to this DAO.
        registerDao(SpeedRecordBean.class, speedRecordBeanDao);
    }

    public void clear() {
        // Drops only the cached entities; rows in the database stay as they are.
        speedRecordBeanDaoConfig.clearIdentityScope();
    }

    public SpeedRecordBeanDao getSpeedRecordBeanDao() {
        return speedRecordBeanDao;
    }
}
