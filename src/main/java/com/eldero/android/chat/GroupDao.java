/*
 * Maps Group entities to and from the quoted table "group", which has 26 columns and the text
 * column IID as its primary key. The same column order appears in four places: the Properties
 * ordinals, the createTable column list, the 1-based bind positions in both bindValues methods,
 * and the cursor offsets +0 to +25 in both readEntity methods. Keys come from the entity's iid
 * rather than from the SQLite row id. Any added, removed or reordered column must change all four
 * places in the same order, or values land in the wrong columns.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.group.mine.bean.Group;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "group".
 */
public class GroupDao extends AbstractDao<Group, String> {

    /**
     * GROUP is an SQL keyword, which is why every statement in this class wraps the table name in
     * double quotes.
     */
    public static final String TABLENAME = "group";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row and the fourth marks the primary
         * key; only Iid passes true. The last argument is the exact column name in the table. Some
         * names are upper case and some lower case, so queries should go through these constants
         * rather than typed names.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property DelFlag = new Property(1, String.class, "delFlag", false, "delflag");
        /**
         * long properties are stored as INTEGER NOT NULL, so these columns never hold NULL.
         */
        public final static Property Ctime = new Property(2, long.class, "ctime", false, "CTIME");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "createtime");
        public final static Property Utime = new Property(4, long.class, "utime", false, "UTIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "updatetime");
        public final static Property Ordernum = new Property(6, int.class, "ordernum", false, "ORDERNUM");
        public final static Property CreatorId = new Property(7, String.class, "creatorId", false, "creatorid");
        public final static Property UpdateUserId = new Property(8, String.class, "updateUserId", false, "updateuserid");
        /**
         * Booleans have no SQLite type here; they are stored as INTEGER 1 or 0, as bindValues and
         * readEntity show.
         */
        public final static Property OverrideDefaulTime = new Property(9, boolean.class, "overrideDefaulTime", false, "overridedefaultime");
        public final static Property GroupNumber = new Property(10, int.class, "groupNumber", false, "groupnumber");
        public final static Property GroupName = new Property(11, String.class, "groupName", false, "groupname");
        public final static Property GroupNick = new Property(12, String.class, "groupNick", false, "groupnick");
        public final static Property GroupType = new Property(13, int.class, "groupType", false, "grouptype");
        public final static Property MemberNum = new Property(14, int.class, "memberNum", false, "membernum");
        public final static Property CreateUid = new Property(15, String.class, "createUid", false, "createuid");
        public final static Property GroupState = new Property(16, int.class, "groupState", false, "groupstate");
        public final static Property GroupIntroduce = new Property(17, String.class, "groupIntroduce", false, "groupintroduce");
        public final static Property GroupNotice = new Property(18, String.class, "groupNotice", false, "groupnotice");
        public final static Property GroupTick = new Property(19, String.class, "groupTick", false, "grouptick");
        public final static Property QrCode = new Property(20, String.class, "qrCode", false, "qrcode");
        public final static Property GroupLevel = new Property(21, int.class, "groupLevel", false, "grouplevel");
        public final static Property OnlineUser = new Property(22, int.class, "onlineUser", false, "onlineuser");
        public final static Property Deleted = new Property(23, boolean.class, "deleted", false, "DELETED");
        public final static Property Selected = new Property(24, boolean.class, "selected", false, "SELECTED");
        public final static Property Enselected = new Property(25, boolean.class, "enselected", false, "ENSELECTED");
    }


    /**
     * Builds a DAO with no session attached; DaoSession uses the other constructor.
     */
    public GroupDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession calls, passing its own cloned config and itself.
     */
    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "group", so a
        // second call does nothing. With false, SQLite reports an error when the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every primitive-backed column is NOT NULL, and every text column except IID allows NULL.
        // This matches how bindValues skips null strings and how readEntity turns NULL text back
        // into null.
        db.execSQL("CREATE TABLE " + constraint + "\"group\" (" + //
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," + // 0: iid
                "\"delflag\" TEXT," + // 1: delFlag
                "\"CTIME\" INTEGER NOT NULL ," + // 2: ctime
                "\"createtime\" INTEGER NOT NULL ," + // 3: createTime
                "\"UTIME\" INTEGER NOT NULL ," + // 4: utime
                "\"updatetime\" INTEGER NOT NULL ," + // 5: updateTime
                "\"ORDERNUM\" INTEGER NOT NULL ," + // 6: ordernum
                "\"creatorid\" TEXT," + // 7: creatorId
                "\"updateuserid\" TEXT," + // 8: updateUserId
                "\"overridedefaultime\" INTEGER NOT NULL ," + // 9: overrideDefaulTime
                "\"groupnumber\" INTEGER NOT NULL ," + // 10: groupNumber
                "\"groupname\" TEXT," + // 11: groupName
                "\"groupnick\" TEXT," + // 12: groupNick
                "\"grouptype\" INTEGER NOT NULL ," + // 13: groupType
                "\"membernum\" INTEGER NOT NULL ," + // 14: memberNum
                "\"createuid\" TEXT," + // 15: createUid
                "\"groupstate\" INTEGER NOT NULL ," + // 16: groupState
                "\"groupintroduce\" TEXT," + // 17: groupIntroduce
                "\"groupnotice\" TEXT," + // 18: groupNotice
                "\"grouptick\" TEXT," + // 19: groupTick
                "\"qrcode\" TEXT," + // 20: qrCode
                "\"grouplevel\" INTEGER NOT NULL ," + // 21: groupLevel
                "\"onlineuser\" INTEGER NOT NULL ," + // 22: onlineUser
                "\"DELETED\" INTEGER NOT NULL ," + // 23: deleted
                "\"SELECTED\" INTEGER NOT NULL ," + // 24: selected
                "\"ENSELECTED\" INTEGER NOT NULL );"); // 25: enselected
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "group", which succeeds even when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"group\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Group entity) {
        // The statement is reused across entities, so bindings are cleared first. A null string is
        // then left unbound and reaches SQLite as NULL. Without the clear, the previous entity's
        // value would stay in that slot.
        stmt.clearBindings();

        // Slot 1 is the primary key. A null iid leaves it NULL, which the NOT NULL key column
        // rejects, so iid must be set before the entity is inserted.
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }

        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(2, delFlag);
        }
        // Each bind position is the property ordinal plus one: Ctime has ordinal 2, so it goes to
        // slot 3.
        stmt.bindLong(3, entity.getCtime());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUtime());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getOrdernum());

        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }

        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(9, updateUserId);
        }
        // true is bound as 1 and false as 0. readEntity reads any nonzero value back as true.
        stmt.bindLong(10, entity.getOverrideDefaulTime() ? 1L : 0L);
        stmt.bindLong(11, entity.getGroupNumber());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(12, groupName);
        }

        String groupNick = entity.getGroupNick();
        if (groupNick != null) {
            stmt.bindString(13, groupNick);
        }
        stmt.bindLong(14, entity.getGroupType());
        stmt.bindLong(15, entity.getMemberNum());

        String createUid = entity.getCreateUid();
        if (createUid != null) {
            stmt.bindString(16, createUid);
        }
        stmt.bindLong(17, entity.getGroupState());

        String groupIntroduce = entity.getGroupIntroduce();
        if (groupIntroduce != null) {
            stmt.bindString(18, groupIntroduce);
        }

        String groupNotice = entity.getGroupNotice();
        if (groupNotice != null) {
            stmt.bindString(19, groupNotice);
        }

        String groupTick = entity.getGroupTick();
        if (groupTick != null) {
            stmt.bindString(20, groupTick);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(21, qrCode);
        }
        stmt.bindLong(22, entity.getGroupLevel());
        stmt.bindLong(23, entity.getOnlineUser());
        stmt.bindLong(24, entity.getDeleted() ? 1L : 0L);
        stmt.bindLong(25, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(26, entity.getEnselected() ? 1L : 0L);
    }

    /**
     * Same binding for Android's native SQLiteStatement. It must stay identical to the
     * DatabaseStatement version above, since either one may be used depending on the statement
     * type.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Group entity) {
        stmt.clearBindings();

        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }

        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(2, delFlag);
        }
        stmt.bindLong(3, entity.getCtime());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUtime());
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.getOrdernum());

        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }

        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(9, updateUserId);
        }
        stmt.bindLong(10, entity.getOverrideDefaulTime() ? 1L : 0L);
        stmt.bindLong(11, entity.getGroupNumber());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(12, groupName);
        }

        String groupNick = entity.getGroupNick();
        if (groupNick != null) {
            stmt.bindString(13, groupNick);
        }
        stmt.bindLong(14, entity.getGroupType());
        stmt.bindLong(15, entity.getMemberNum());

        String createUid = entity.getCreateUid();
        if (createUid != null) {
            stmt.bindString(16, createUid);
        }
        stmt.bindLong(17, entity.getGroupState());

        String groupIntroduce = entity.getGroupIntroduce();
        if (groupIntroduce != null) {
            stmt.bindString(18, groupIntroduce);
        }

        String groupNotice = entity.getGroupNotice();
        if (groupNotice != null) {
            stmt.bindString(19, groupNotice);
        }

        String groupTick = entity.getGroupTick();
        if (groupTick != null) {
            stmt.bindString(20, groupTick);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(21, qrCode);
        }
        stmt.bindLong(22, entity.getGroupLevel());
        stmt.bindLong(23, entity.getOnlineUser());
        stmt.bindLong(24, entity.getDeleted() ? 1L : 0L);
        stmt.bindLong(25, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(26, entity.getEnselected() ? 1L : 0L);
    }

    /**
     * offset is the index of the first Group column in the cursor row. It is 0 for a plain query
     * and larger when these columns follow others. The key is column offset+0, and a NULL there
     * gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Text columns turn SQL NULL into null, while numeric
        // columns are read straight, relying on their NOT NULL constraint. Booleans come from
        // getShort != 0; for example, a stored 1 in SELECTED at offset+24 gives selected = true.
        Group entity = new Group( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // delFlag
                cursor.getLong(offset + 2), // ctime
                cursor.getLong(offset + 3), // createTime
                cursor.getLong(offset + 4), // utime
                cursor.getLong(offset + 5), // updateTime
                cursor.getInt(offset + 6), // ordernum
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creatorId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateUserId
                cursor.getShort(offset + 9) != 0, // overrideDefaulTime
                cursor.getInt(offset + 10), // groupNumber
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // groupName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupNick
                cursor.getInt(offset + 13), // groupType
                cursor.getInt(offset + 14), // memberNum
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createUid
                cursor.getInt(offset + 16), // groupState
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // groupIntroduce
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // groupNotice
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // groupTick
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // qrCode
                cursor.getInt(offset + 21), // groupLevel
                cursor.getInt(offset + 22), // onlineUser
                cursor.getShort(offset + 23) != 0, // deleted
                cursor.getShort(offset + 24) != 0, // selected
                cursor.getShort(offset + 25) != 0 // enselected
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Refreshes an existing object in place with the same column-to-field mapping as the
        // constructor path above, overwriting every field, including iid.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDelFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCtime(cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUtime(cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
        entity.setOrdernum(cursor.getInt(offset + 6));
        entity.setCreatorId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOverrideDefaulTime(cursor.getShort(offset + 9) != 0);
        entity.setGroupNumber(cursor.getInt(offset + 10));
        entity.setGroupName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupNick(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupType(cursor.getInt(offset + 13));
        entity.setMemberNum(cursor.getInt(offset + 14));
        entity.setCreateUid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupState(cursor.getInt(offset + 16));
        entity.setGroupIntroduce(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupNotice(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGroupTick(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setQrCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGroupLevel(cursor.getInt(offset + 21));
        entity.setOnlineUser(cursor.getInt(offset + 22));
        entity.setDeleted(cursor.getShort(offset + 23) != 0);
        entity.setSelected(cursor.getShort(offset + 24) != 0);
        entity.setEnselected(cursor.getShort(offset + 25) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(Group entity, long rowId) {
        // The key is supplied by the caller as iid, so the row id returned by the insert is
        // ignored and the entity's own iid is returned unchanged.
        return entity.getIid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Group entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Group entity) {
        // Unlike getKey, this method reads entity without a null check, so it expects a non-null
        // entity. It reports true only once iid has been assigned.
        return entity.getIid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh Group rows in place through this
        // DAO.
        return true;
    }

}
