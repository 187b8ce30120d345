/*
 * Maps SysInfoBean, a system notice, to the SYS_INFO_BEAN table, whose key column is SYS_ID rather
 * than _id. Each Property ordinal sets both the bind index (ordinal+1) and the cursor column
 * (offset+ordinal), in the CREATE TABLE order, where SUB_TYPE comes before TIME. The two-argument
 * readEntity builds the bean through its all-field constructor, while the three-argument one uses
 * setters. A column change must therefore be made in the schema, both bindValues, both readers and
 * the constructor.
 */
package com.drarano.kuaigou.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drarano.kuaigou.model.http.bean.SysInfoBean;

/** 
 * DAO for table "SYS_INFO_BEAN".
 */
public class SysInfoBeanDao extends AbstractDao<SysInfoBean, Long> {

    public static final String TABLENAME = "SYS_INFO_BEAN";

    /**
     * Properties of entity SysInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is sysId, so getKey, hasKey and updateKeyAfterInsert use getSysId and
         * setSysId instead of an id field.
         */
        public final static Property SysId = new Property(0, Long.class, "sysId", true, "SYS_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * SUB_TYPE is column 4 and TIME is column 5; the constructor takes them in the opposite
         * order.
         */
        public final static Property SubType = new Property(4, String.class, "subType", false, "SUB_TYPE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property ReadState = new Property(6, String.class, "readState", false, "READ_STATE");
        // 消息所属用户（登录用户名，即手机号），存于phone字段
        public final static Property OwnerId = new Property(7, String.class, "phone", false, "PHONE");
    }


    public SysInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SysInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SYS_ID, declared INTEGER PRIMARY KEY AUTOINCREMENT, is SQLite's row id, so inserted rows
        // get increasing keys that are never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_INFO_BEAN\" (" + //
                "\"SYS_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sysId
                "\"TYPE\" INTEGER," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"SUB_TYPE\" TEXT," + // 4: subType
                "\"TIME\" TEXT," + // 5: time
                "\"READ_STATE\" TEXT," + // 6: readState
                "\"PHONE\" TEXT);"); // 7: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysInfoBean entity) {
        // Cached statements keep their old bindings, so these are cleared first; any null field
        // then stays unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        Long sysId = entity.getSysId();
        if (sysId != null) {
            stmt.bindLong(1, sysId);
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
 
        String subType = entity.getSubType();
        if (subType != null) {
            // subType goes to parameter 5 and time to parameter 6, following the column order
            // rather than the constructor order.
            stmt.bindString(5, subType);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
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
    protected final void bindValues(SQLiteStatement stmt, SysInfoBean entity) {
        stmt.clearBindings();
 
        Long sysId = entity.getSysId();
        if (sysId != null) {
            stmt.bindLong(1, sysId);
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
 
        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(5, subType);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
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
        // Reads SYS_ID, the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SysInfoBean readEntity(Cursor cursor, int offset) {
        // The constructor takes time before subType, as the receiver's new SysInfoBean(null, type,
        // title, message, time, subType, ...) shows, so column 5 is read before column 4 here. For
        // example, at offset 0 the fifth argument comes from cursor column 5 (TIME) and the sixth
        // from column 4 (SUB_TYPE).
        SysInfoBean entity = new SysInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sysId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // readState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // phone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SysInfoBean entity, int offset) {
        // This overload fills an existing bean through setters in plain column order, 0 to 7, so
        // no reordering is needed.
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SysInfoBean entity, long rowId) {
        // Writes the row id that SQLite assigned into sysId, so a bean inserted with a null key
        // now holds its stored key.
        entity.setSysId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SysInfoBean entity) {
        // A null bean returns null rather than throwing.
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysInfoBean entity) {
        // Needs a non-null bean; a null sysId marks a bean with no stored key yet.
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the bean as mutable, matching the setter-based readEntity above.
        return true;
    }
    
}
