/*
 * Maps AnchorInfoBean to the ANCHOR_INFO_BEAN SQLite table through the greenDAO library. Each
 * Property ordinal is the column's position: bindValues writes field i to parameter i+1, and
 * readEntity reads field i from cursor column offset+i. These orders must stay in step with the
 * CREATE TABLE column list. DaoSession creates the instance, and a row inserted with a null id
 * gets its generated key written back through updateKeyAfterInsert.
 */
package com.drarano.kuaigou.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;

/** 
 * DAO for table "ANCHOR_INFO_BEAN".
 */
public class AnchorInfoBeanDao extends AbstractDao<AnchorInfoBean, Long> {

    public static final String TABLENAME = "ANCHOR_INFO_BEAN";

    /**
     * Properties of entity AnchorInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is _id, the only column name that is not the field name in uppercase.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property ReadState = new Property(6, String.class, "readState", false, "READ_STATE");
        // 消息所属用户（登录用户名，即手机号），存于phone字段
        public final static Property OwnerId = new Property(7, String.class, "phone", false, "PHONE");
    }


    public AnchorInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AnchorInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a second call is a no-op; with false, SQLite raises an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANCHOR_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" TEXT," + // 4: time
                "\"USER_ID\" INTEGER," + // 5: userId
                "\"READ_STATE\" TEXT," + // 6: readState
                "\"PHONE\" TEXT);"); // 7: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANCHOR_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnchorInfoBean entity) {
        // Statements are reused across inserts, so old bindings are cleared first; a null field is
        // then left unbound and stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so property ordinal 0 goes to parameter 1.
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
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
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
    protected final void bindValues(SQLiteStatement stmt, AnchorInfoBean entity) {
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
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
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
        // The key is the first column of this entity's block, which starts at offset when the
        // entity is part of a joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AnchorInfoBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the setter-based overload below.
        AnchorInfoBean entity = new AnchorInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AnchorInfoBean entity, int offset) {
        // Each column is null-checked, so an absent value stays null in the bean instead of
        // reading as 0. For example, with offset 3, USER_ID is read from cursor column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setReadState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AnchorInfoBean entity, long rowId) {
        // rowId is the INTEGER PRIMARY KEY value that SQLite assigned, so the bean's id now
        // matches the stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AnchorInfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AnchorInfoBean entity) {
        // Unlike getKey, this needs a non-null entity; a null id marks a bean that has no stored
        // key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the bean as mutable, since every column has a setter, which the three-argument
        // readEntity uses.
        return true;
    }
    
}
