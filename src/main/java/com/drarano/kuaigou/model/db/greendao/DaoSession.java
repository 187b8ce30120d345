/*
 * Holds one DAO per table for a single identity scope. For each table, the constructor clones the
 * config from the DaoMaster's map, sets its identity scope and builds the DAO on that copy. It
 * then registers each DAO under its entity class, so generic session calls on an entity find the
 * right DAO. The getters return these same instances for the life of the session.
 */
package com.drarano.kuaigou.model.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.drarano.kuaigou.model.bean.HisTagBean;
import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;
import com.drarano.kuaigou.model.http.bean.AuthInfoBean;
import com.drarano.kuaigou.model.http.bean.SysInfoBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig anchorInfoBeanDaoConfig;
    private final DaoConfig authInfoBeanDaoConfig;
    private final DaoConfig hisTagBeanDaoConfig;
    private final DaoConfig sysInfoBeanDaoConfig;

    private final AnchorInfoBeanDao anchorInfoBeanDao;
    private final AuthInfoBeanDao authInfoBeanDao;
    private final HisTagBeanDao hisTagBeanDao;
    private final SysInfoBeanDao sysInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache apart from the master's config and from other
        // sessions. The map must hold all four DAO classes, which the DaoMaster constructor
        // registers; otherwise get returns null and this line throws.
        anchorInfoBeanDaoConfig = daoConfigMap.get(AnchorInfoBeanDao.class).clone();
        anchorInfoBeanDaoConfig.initIdentityScope(type);

        authInfoBeanDaoConfig = daoConfigMap.get(AuthInfoBeanDao.class).clone();
        authInfoBeanDaoConfig.initIdentityScope(type);

        hisTagBeanDaoConfig = daoConfigMap.get(HisTagBeanDao.class).clone();
        hisTagBeanDaoConfig.initIdentityScope(type);

        sysInfoBeanDaoConfig = daoConfigMap.get(SysInfoBeanDao.class).clone();
        sysInfoBeanDaoConfig.initIdentityScope(type);

        anchorInfoBeanDao = new AnchorInfoBeanDao(anchorInfoBeanDaoConfig, this);
        authInfoBeanDao = new AuthInfoBeanDao(authInfoBeanDaoConfig, this);
        hisTagBeanDao = new HisTagBeanDao(hisTagBeanDaoConfig, this);
        sysInfoBeanDao = new SysInfoBeanDao(sysInfoBeanDaoConfig, this);

        // Registration by entity class lets session-level insert, update and load calls route each
        // bean to its DAO, for example an AuthInfoBean to authInfoBeanDao.
        registerDao(AnchorInfoBean.class, anchorInfoBeanDao);
        registerDao(AuthInfoBean.class, authInfoBeanDao);
        registerDao(HisTagBean.class, hisTagBeanDao);
        registerDao(SysInfoBean.class, sysInfoBeanDao);
    }

    public AnchorInfoBeanDao getAnchorInfoBeanDao() {
        return anchorInfoBeanDao;
    }

    public AuthInfoBeanDao getAuthInfoBeanDao() {
        return authInfoBeanDao;
    }

    public HisTagBeanDao getHisTagBeanDao() {
        return hisTagBeanDao;
    }

    public SysInfoBeanDao getSysInfoBeanDao() {
        return sysInfoBeanDao;
    }

}
