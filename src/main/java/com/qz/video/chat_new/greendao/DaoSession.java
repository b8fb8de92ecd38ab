/*
 * Gives the chat database a greenDAO session that holds no DAOs; DaoMaster.newSession builds one
 * for each call.
 */
package com.qz.video.chat_new.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session of the chat database, in the shape greenDAO generates. */
public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Only the database reaches the base class, so the identity-scope type and the config map
        // are dropped, and clear has nothing to empty.
        super(db);
    }

    public void clear() {
    }
}
