/*
 * Translates between UserRemark objects and rows of the user_remark table for greenDAO's
 * AbstractDao. The table holds four nullable text columns after the ID key and two NOT NULL
 * integer flags. bindValues writes an entity into a statement at indexes 1 to 6, and readEntity
 * reads it back from cursor columns offset to offset + 5. The Property ordinals fix this order,
 * which createTable, both bindValues overloads and readEntity must all follow.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.message.bean.UserRemark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_remark". Remarks, names and avatars of users.
 */
public class UserRemarkDao extends AbstractDao<UserRemark, String> {

    public static final String TABLENAME = "user_remark";

    /**
     * Properties of entity UserRemark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Remark = new Property(1, String.class, "remark", false, "REMARK");
        public final static Property RealName = new Property(2, String.class, "realName", false, "REAL_NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        /**
         * specialAttention and block are ints, so their columns are NOT NULL and always bound; the
         * four String fields above may be NULL.
         */
        public final static Property SpecialAttention = new Property(4, int.class, "specialAttention", false, "SPECIAL_ATTENTION");
        public final static Property Block = new Property(5, int.class, "block", false, "BLOCK");
    }


    public UserRemarkDao(DaoConfig config) {
        super(config);
    }

    public UserRemarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false for a table that already exists makes execSQL throw; true turns the call
        // into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_remark\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"REMARK\" TEXT," + // 1: remark
                "\"REAL_NAME\" TEXT," + // 2: realName
                "\"ICON\" TEXT," + // 3: icon
                "\"SPECIAL_ATTENTION\" INTEGER NOT NULL," + // 4: specialAttention
                "\"BLOCK\" INTEGER NOT NULL);"); // 5: block
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_remark\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRemark entity) {
        // Nulls are skipped below, so the bindings are cleared first; otherwise a reused statement
        // would keep the previous user's remark or icon wherever this entity is null.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // A null id leaves the key column NULL, and the NOT NULL primary key makes the insert
            // fail.
            stmt.bindString(1, id);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        // The two ints are always bound, at indexes 5 and 6, because primitives cannot be null.
        stmt.bindLong(5, entity.getSpecialAttention());
        stmt.bindLong(6, entity.getBlock());
    }

    /**
     * The SQLiteStatement counterpart of the overload above; greenDAO uses whichever matches its
     * raw statement, so keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRemark entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(2, remark);
        }
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindLong(5, entity.getSpecialAttention());
        stmt.bindLong(6, entity.getBlock());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserRemark readEntity(Cursor cursor, int offset) {
        UserRemark entity = new UserRemark();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRemark entity, int offset) {
        // The id is read from offset + 0 and the rest follow in ordinal order. The two int columns
        // need no isNull check because the schema keeps them NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpecialAttention(cursor.getInt(offset + 4));
        entity.setBlock(cursor.getInt(offset + 5));
    }

    /**
     * The key is the caller's id, so the rowId SQLite returns is not used and the entity's id is
     * handed back unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(UserRemark entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(UserRemark entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * save uses this to update when the id is set and insert when it is null; unlike getKey, a
     * null entity throws.
     */
    @Override
    public boolean hasKey(UserRemark entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
