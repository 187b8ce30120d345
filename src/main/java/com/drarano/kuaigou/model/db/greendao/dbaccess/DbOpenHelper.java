package com.drarano.kuaigou.model.db.greendao.dbaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarano.kuaigou.model.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.DevOpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Keeps the stored rows: only tables that a newer schema adds are created.
        DaoMaster.createAllTables(db, true);

    }

}
