/*
 * Maps Contact objects to rows of the contact table through greenDAO: Properties names the ten
 * columns with their indices, createTable and dropTable manage the schema, bindValues writes an
 * entity into a statement's parameters in column order, and readEntity fills one back from a
 * cursor at an offset. The String id is the primary key and comes from the entity itself, so
 * SQLite's row id is never used as the key. Column index, bind index and cursor offset must stay
 * in step for every property.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.myfriend.bean.Contact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "contact". Friends of the user.
 */
public class ContactDao extends AbstractDao<Contact, String> {

    public static final String TABLENAME = "contact";

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: readKey and getKey use this column as the entity's
         * identity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Remark = new Property(1, String.class, "remark", false, "REMARK");
        /**
         * Primitive int, so the column is NOT NULL and is always bound.
         */
        public final static Property SpecialAttention = new Property(2, int.class, "specialAttention", false, "SPECIAL_ATTENTION");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Region = new Property(5, String.class, "region", false, "REGION");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property JobNumber = new Property(7, String.class, "jobNumber", false, "JOB_NUMBER");
        /**
         * Booleans are stored as INTEGER 0 or 1.
         */
        public final static Property Selected = new Property(8, boolean.class, "selected", false, "SELECTED");
        public final static Property Enselected = new Property(9, boolean.class, "enselected", false, "ENSELECTED");
    }


    public ContactDao(DaoConfig config) {
        super(config);
    }

    public ContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists a repeated call leaves an existing table and its rows alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals and the bind indexes, since
        // readEntity reads by position.
        db.execSQL("CREATE TABLE " + constraint + "\"contact\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"REMARK\" TEXT," + // 1: remark
                "\"SPECIAL_ATTENTION\" INTEGER NOT NULL," + // 2: specialAttention
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"ICON\" TEXT," + // 4: icon
                "\"REGION\" TEXT," + // 5: region
                "\"NAME\" TEXT," + // 6: name
                "\"JOB_NUMBER\" TEXT," + // 7: jobNumber
                "\"SELECTED\" INTEGER NOT NULL," + // 8: selected
                "\"ENSELECTED\" INTEGER NOT NULL);"); // 9: enselected
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contact\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contact entity) {
        // The statement is reused, so old values are cleared first; a null field left unbound then
        // goes in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: index 1 is column 0, ID.
            stmt.bindString(1, id);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
        // Primitive columns are always bound, matching their NOT NULL constraints.
        stmt.bindLong(3, entity.getSpecialAttention());
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        String jobNumber = entity.getJobNumber();
        if (jobNumber != null) {
            stmt.bindString(8, jobNumber);
        }
        // true is stored as 1, false as 0.
        stmt.bindLong(9, entity.isSelected() ? 1L : 0L);
        stmt.bindLong(10, entity.isEnselected() ? 1L : 0L);
    }

    /**
     * Same binding for the platform SQLiteStatement; both variants must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
        stmt.bindLong(3, entity.getSpecialAttention());
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        String jobNumber = entity.getJobNumber();
        if (jobNumber != null) {
            stmt.bindString(8, jobNumber);
        }
        stmt.bindLong(9, entity.isSelected() ? 1L : 0L);
        stmt.bindLong(10, entity.isEnselected() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        Contact entity = new Contact();
        // Builds an empty Contact and fills it through the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL columns are read without a null check; string columns map SQL NULL back to
        // null.
        entity.setSpecialAttention(cursor.getInt(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJobNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true, e.g. 1.
        entity.setSelected(cursor.getShort(offset + 8) != 0);
        entity.setEnselected(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Contact entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Contact entity) {
        // A null entity has no key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contact entity) {
        // A contact with a null id counts as having no key, so it cannot be found or updated by
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write back into the entity after insert, which is when
        // updateKeyAfterInsert is consulted.
        return true;
    }

}
