/*
 * Opens the local greenDAO database and shares one DaoSession: the constructor opens it writable
 * through DbOpenHelper, wraps it in a DaoMaster and starts a session, and getInstance hands that
 * single manager to callers such as InfoQuery.
 */
package com.drarano.kuaigou.model.db.greendao.dbaccess;

import android.database.sqlite.SQLiteDatabase;

import com.drarano.kuaigou.app.App;
import com.drarano.kuaigou.model.db.greendao.DaoMaster;
import com.drarano.kuaigou.model.db.greendao.DaoSession;

public class DaoManager {

    private SQLiteDatabase db;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private static DaoManager instance;

    public DaoManager() {
        // App.getInstance() must already be set, so the first getInstance call has to come after
        // the application object exists.
        DbOpenHelper helper = new DbOpenHelper(App.getInstance(),"txdw-db",null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        setDaoMaster(daoMaster);
        setDaoSession(daoSession);
    }

    /**
     * Synchronized so racing first calls open the database only once.
     */
    public static synchronized DaoManager getInstance(){
        if(instance == null) instance = new DaoManager();
        return instance;
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }

    public void setDaoMaster(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
