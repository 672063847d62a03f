/*
 * Maps TopMsg objects to and from the two-column SQLite table "topmsg" for greenDAO, keyed by the
 * text topid with an optional uuid. Properties gives each field its ordinal, createTable and
 * dropTable handle the schema, bindValues writes fields at statement index ordinal+1, and
 * readEntity reads them from cursor column offset+ordinal. All four depend on the same column
 * order.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.message.bean.TopMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "topmsg".
 */
public class TopMsgDao extends AbstractDao<TopMsg, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "topmsg";

    /**
     * Properties of entity TopMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * topid is the only primary key and supplies the String key type; uuid is a plain nullable
         * column.
         */
        public final static Property Topid = new Property(0, String.class, "topid", true, "TOPID");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
    }


    public TopMsgDao(DaoConfig config) {
        super(config);
    }
    
    public TopMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails.
        db.execSQL("CREATE TABLE " + constraint + "\"topmsg\" (" +
                "\"TOPID\" TEXT PRIMARY KEY NOT NULL ," + // 0: topid
                "\"UUID\" TEXT);"); // 1: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"topmsg\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TopMsg entity) {
        // Clearing first makes a skipped null field bind as NULL instead of keeping the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        String topid = entity.getTopid();
        if (topid != null) {
            stmt.bindString(1, topid);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TopMsg entity) {
        // Mirror of the DatabaseStatement version for the platform SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
 
        String topid = entity.getTopid();
        if (topid != null) {
            stmt.bindString(1, topid);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // With offset 2, for example, topid is read from column 2 and uuid from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    } 

    @Override
    public TopMsg readEntity(Cursor cursor, int offset) {
        TopMsg entity = new TopMsg(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // topid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // uuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TopMsg entity, int offset) {
        // Refills an existing instance from the same columns the constructor form reads.
        entity.setTopid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final String updateKeyAfterInsert(TopMsg entity, long rowId) {
        // The String key comes from the entity itself, so the insert rowId is not used.
        return entity.getTopid();
    }
    
    @Override
    public String getKey(TopMsg entity) {
        if(entity != null) {
            return entity.getTopid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopMsg entity) {
        // Expects a non-null entity; an entity whose topid is null counts as unkeyed.
        return entity.getTopid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
