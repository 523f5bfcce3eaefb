/*
 * Keeps one greenDAO session's data access objects for three contact entity types, together with
 * their configurations. The constructor clones each configuration from the supplied map, gives
 * each clone an identity scope of the requested type, and builds one DAO per entity bound to this
 * session. It then registers each DAO under its entity class. The getters hand out these same
 * instances for the life of the session. clear() empties the identity scopes of all three
 * configurations.
 */
package com.gartavio.renda.Dao;

import com.gartavio.renda.Contact.ContactModel;
import com.gartavio.renda.Contact.InnerContactModel;
import com.gartavio.renda.Contact.WorkStationContactModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactModelDaoConfig;
    private final DaoConfig innerContactModelDaoConfig;
    private final DaoConfig workStationContactModelDaoConfig;

    private final ContactModelDao contactModelDao;
    private final InnerContactModelDao innerContactModelDao;
    private final WorkStationContactModelDao workStationContactModelDao;

    /**
     * The map must hold an entry for each of the three DAO classes, because a missing key makes
     * get return null and the following clone call throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own configuration, so the identity scope set up on the
        // next line is not placed on the shared entry in the map.
        contactModelDaoConfig = daoConfigMap.get(ContactModelDao.class).clone();
        contactModelDaoConfig.initIdentityScope(type);

        innerContactModelDaoConfig = daoConfigMap.get(InnerContactModelDao.class).clone();
        innerContactModelDaoConfig.initIdentityScope(type);

        workStationContactModelDaoConfig = daoConfigMap.get(WorkStationContactModelDao.class).clone();
        workStationContactModelDaoConfig.initIdentityScope(type);

        contactModelDao = new ContactModelDao(contactModelDaoConfig, this);
        innerContactModelDao = new InnerContactModelDao(innerContactModelDaoConfig, this);
        workStationContactModelDao = new WorkStationContactModelDao(workStationContactModelDaoConfig, this);

        // Registering under the entity class lets the generic session methods inherited from
        // AbstractDaoSession find the matching DAO from an entity's class.
        registerDao(ContactModel.class, contactModelDao);
        registerDao(InnerContactModel.class, innerContactModelDao);
        registerDao(WorkStationContactModel.class, workStationContactModelDao);
    }
    
    /**
     * Drops the entities cached in each identity scope; the DAOs and tables are left as they are.
     */
    public void clear() {
        contactModelDaoConfig.clearIdentityScope();
        innerContactModelDaoConfig.clearIdentityScope();
        workStationContactModelDaoConfig.clearIdentityScope();
    }

    public ContactModelDao getContactModelDao() {
        return contactModelDao;
    }

    public InnerContactModelDao getInnerContactModelDao() {
        return innerContactModelDao;
    }

    public WorkStationContactModelDao getWorkStationContactModelDao() {
        return workStationContactModelDao;
    }

}
