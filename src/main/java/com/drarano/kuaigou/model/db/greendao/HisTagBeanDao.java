/*
 * Maps HisTagBean, a saved search keyword with its save time, to the three-column HIS_TAG_BEAN
 * table. Each Property ordinal gives both the 1-based bind index (ordinal+1) and the cursor column
 * (offset+ordinal), in the CREATE TABLE order. Unlike the message tables, the date column is a
 * primitive and is declared NOT NULL.
 */
package com.drarano.kuaigou.model.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drarano.kuaigou.model.bean.HisTagBean;

/** 
 * DAO for table "HIS_TAG_BEAN".
 */
public class HisTagBeanDao extends AbstractDao<HisTagBean, Long> {

    public static final String TABLENAME = "HIS_TAG_BEAN";

    /**
     * Properties of entity HisTagBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        /**
         * Uses long.class rather than Long.class because the value can never be null, so the
         * column gets NOT NULL.
         */
        public final static Property Date = new Property(2, long.class, "date", false, "DATE");
    }


    public HisTagBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HisTagBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, with ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS
        // "HIS_TAG_BEAN", so repeating the call leaves the existing table and its rows alone.
        db.execSQL("CREATE TABLE " + constraint + "\"HIS_TAG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT," + // 1: tag
                "\"DATE\" INTEGER NOT NULL );"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIS_TAG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HisTagBean entity) {
        // Clears bindings left from the previous use of the cached statement; an unset tag then
        // goes in as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
        // date is always bound, so a bean that was never given a date is stored as 0.
        stmt.bindLong(3, entity.getDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HisTagBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(2, tag);
        }
        stmt.bindLong(3, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the start of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HisTagBean readEntity(Cursor cursor, int offset) {
        HisTagBean entity = new HisTagBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HisTagBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check here because the column is NOT NULL; the tag read above still checks,
        // since TAG may be NULL.
        entity.setDate(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HisTagBean entity, long rowId) {
        // Copies the SQLite row id into the bean so that later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HisTagBean entity) {
        // Null-safe: a null bean returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HisTagBean entity) {
        // Throws on a null bean; a bean with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
