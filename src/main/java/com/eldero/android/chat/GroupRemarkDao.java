/*
 * Persists GroupRemark objects in the group_remark table, one row per text iid, holding a group
 * name, a group nickname and a member count. bindValues writes an entity into a prepared statement
 * in column order, and readKey and readEntity read it back from a cursor starting at a given
 * offset. The key is always the iid that the caller set and never a SQLite row id, so an entity
 * must carry its iid before it is inserted. The Properties ordinals, the column order in
 * createTable, the bind indexes and the cursor offsets must change together.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.message.bean.GroupRemark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "group_remark". Group names and nicknames.
 */
public class GroupRemarkDao extends AbstractDao<GroupRemark, String> {

    public static final String TABLENAME = "group_remark";

    /**
     * Properties of entity GroupRemark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * iid is the primary key; ordinal 0 makes it bind parameter 1 and the first column at the
         * cursor offset.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupNick = new Property(2, String.class, "groupNick", false, "GROUP_NICK");
        /**
         * memberNum is a Java int, so its column is NOT NULL and bindValues always binds it.
         */
        public final static Property MemberNum = new Property(3, int.class, "memberNum", false, "MEMBER_NUM");
    }


    public GroupRemarkDao(DaoConfig config) {
        super(config);
    }

    public GroupRemarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IID is a NOT NULL primary key with no default, so every row needs a non-null iid. With
        // ifNotExists false, the statement fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"group_remark\" (" + //
                "\"IID\" TEXT PRIMARY KEY NOT NULL," + // 0: iid
                "\"GROUP_NAME\" TEXT," + // 1: groupName
                "\"GROUP_NICK\" TEXT," + // 2: groupNick
                "\"MEMBER_NUM\" INTEGER NOT NULL);"); // 3: memberNum
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"group_remark\"";
        // Dropping removes every group name and nickname row; with ifExists false, it fails when
        // the table is missing.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupRemark entity) {
        // The statement is reused. Clearing first makes any skipped null field NULL in the row,
        // instead of carrying over the last entity's value.
        stmt.clearBindings();
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
        String groupNick = entity.getGroupNick();
        if (groupNick != null) {
            stmt.bindString(3, groupNick);
        }
        // memberNum has ordinal 3, so it binds at index 4.
        stmt.bindLong(4, entity.getMemberNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupRemark entity) {
        // This applies the same mapping for the Android SQLiteStatement type; change both methods
        // together.
        stmt.clearBindings();
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
        String groupNick = entity.getGroupNick();
        if (groupNick != null) {
            stmt.bindString(3, groupNick);
        }
        stmt.bindLong(4, entity.getMemberNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL value in the key column becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GroupRemark readEntity(Cursor cursor, int offset) {
        // Reuses the three-argument readEntity so the column offsets are defined once.
        GroupRemark entity = new GroupRemark();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupRemark entity, int offset) {
        // Reads columns offset through offset+3; for offset 0 these are IID, GROUP_NAME,
        // GROUP_NICK and MEMBER_NUM.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // MEMBER_NUM is NOT NULL, so it is read with no null check.
        entity.setMemberNum(cursor.getInt(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(GroupRemark entity, long rowId) {
        // rowId is ignored because the key is the iid, which the insert does not change.
        return entity.getIid();
    }

    @Override
    public String getKey(GroupRemark entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupRemark entity) {
        // An entity with a null iid counts as having no key; a null entity throws here.
        return entity.getIid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
