/*
 * Builds a greenDAO session over one Database that owns a single NotificationBeanDao, wiring that
 * DAO to a private copy of its config whose identity scope type the caller chooses.
 */
package com.valvaren.shengda.greendaogen;

import com.valvaren.shengda.generator.NotificationBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationBeanDaoConfig;

    private final NotificationBeanDao notificationBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a NotificationBeanDao entry; the clone keeps this session's identity
        // scope apart from other sessions built from the same map.
        notificationBeanDaoConfig = daoConfigMap.get(NotificationBeanDao.class).clone();
        notificationBeanDaoConfig.initIdentityScope(type);

        notificationBeanDao = new NotificationBeanDao(notificationBeanDaoConfig, this);

        registerDao(NotificationBean.class, notificationBeanDao);
    }
    
    public void clear() {
        // Empties this session's identity cache, so later loads read entities afresh from the
        // database.
        notificationBeanDaoConfig.clearIdentityScope();
    }

    public NotificationBeanDao getNotificationBeanDao() {
        return notificationBeanDao;
    }

}
