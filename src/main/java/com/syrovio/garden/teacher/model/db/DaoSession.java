package com.syrovio.garden.teacher.model.db;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * 本地数据库会话（CangkuMaterialInfoDao 的构造参数）
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db) {
        super(db);
    }
}
