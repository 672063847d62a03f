/*
 * Maps ContactData objects to rows of the contact_data table, which holds one optional region text
 * for each integer id. The bindValues pair copies an entity's id and region into a prepared
 * statement in column order. readKey and readEntity read the same two columns back from a cursor,
 * starting at a given offset. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets must all stay in step.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.myfriend.bean.ContactData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "contact_data": a region per contact row id.
 */
public class ContactDataDao extends AbstractDao<ContactData, Long> {

    public static final String TABLENAME = "contact_data";

    /**
     * Properties of entity ContactData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position: bindValues binds at the ordinal plus one, and
         * readEntity reads at offset plus the ordinal.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Region = new Property(1, String.class, "region", false, "REGION");
    }


    public ContactDataDao(DaoConfig config) {
        super(config);
    }

    public ContactDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so SQLite uses it as the row id; REGION has no NOT NULL
        // and may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"contact_data\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REGION\" TEXT);"); // 1: region
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contact_data\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactData entity) {
        // The statement is reused across entities, so clearing first leaves REGION NULL when this
        // entity's region is null, instead of keeping the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, region);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, region);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public ContactData readEntity(Cursor cursor, int offset) {
        return new ContactData(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // region
        );
    }

    @Override
    public void readEntity(Cursor cursor, ContactData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactData entity, long rowId) {
        // The row id SQLite assigned is stored back as the entity's id, because _id is that row id
        // column.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactData entity) {
        // The id is a primitive long that always holds a value, so this check is not offered and
        // every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
