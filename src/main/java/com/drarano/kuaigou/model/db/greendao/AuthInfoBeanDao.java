/*
 * Stores verification-result messages as AuthInfoBean rows in AUTH_INFO_BEAN through the greenDAO
 * library. bindValues sends a bean's fields to statement parameters 1 to 8, and readEntity reads
 * them back from cursor columns offset to offset+7. Both follow the Property ordinals and the
 * CREATE TABLE order. PushMessageReceiver inserts rows through the instance that DaoSession owns,
 * and the generated _id is copied back into the bean after each insert.
 */
package com.drarano.kuaigou.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drarano.kuaigou.model.http.bean.AuthInfoBean;

/** 
 * DAO for table "AUTH_INFO_BEAN".
 */
public class AuthInfoBeanDao extends AbstractDao<AuthInfoBean, Long> {

    public static final String TABLENAME = "AUTH_INFO_BEAN";

    /**
     * Properties of entity AuthInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * STATUS holds the verification result as text; it sits at ordinal 5, between TIME and
         * READ_STATE.
         */
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property ReadState = new Property(6, String.class, "readState", false, "READ_STATE");
        // 消息所属用户（登录用户名，即手机号），存于phone字段
        public final static Property OwnerId = new Property(7, String.class, "phone", false, "PHONE");
    }


    public AuthInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AuthInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) emits CREATE TABLE IF NOT EXISTS "AUTH_INFO_BEAN"
        // (...), so a repeat call leaves the table alone; with false, a repeat call fails in
        // SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" TEXT," + // 4: time
                "\"STATUS\" TEXT," + // 5: status
                "\"READ_STATE\" TEXT," + // 6: readState
                "\"PHONE\" TEXT);"); // 7: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthInfoBean entity) {
        // The library reuses compiled statements, so leftover values are cleared before binding; a
        // null getter result then leaves its parameter as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        // Parameter 6 is STATUS, the one column where this table differs from the anchor table,
        // which holds USER_ID there.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String readState = entity.getReadState();
        if (readState != null) {
            stmt.bindString(7, readState);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String readState = entity.getReadState();
        if (readState != null) {
            stmt.bindString(7, readState);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, for example 0 when the cursor
        // holds only this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AuthInfoBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and delegates to the setter overload, so column reading lives in
        // one place.
        AuthInfoBean entity = new AuthInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AuthInfoBean entity, int offset) {
        // Every read checks isNull first, so a NULL TYPE or _id stays null instead of reading as
        // 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // For example, at offset 0 status comes from column 5; at offset 8, after another entity's
        // eight columns, it comes from column 13.
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AuthInfoBean entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY _id, so the bean now carries its stored
        // key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AuthInfoBean entity) {
        // Tolerates a null bean by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthInfoBean entity) {
        // Dereferences the bean, so it must not be null; a null id marks a bean that is not yet
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, matching the three-argument readEntity, which refills an existing bean
        // through its setters.
        return true;
    }
    
}
