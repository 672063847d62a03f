/*
 * Translates between Message objects and rows of the message table for greenDAO's AbstractDao,
 * which calls these hooks while inserting, updating, loading and refreshing. createTable and
 * dropTable manage the schema; bindValues copies an entity's 27 fields into a prepared statement,
 * and the readEntity methods copy a cursor row back into an object. getKey, hasKey and
 * updateKeyAfterInsert expose the text iid that serves as the key. All of them share one
 * positional layout: the field with Property ordinal n is SQL column n, statement index n + 1 and
 * cursor column offset + n. Adding or moving a column therefore means editing Properties,
 * createTable, both bindValues overloads and readEntity together.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.message.bean.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "message". One row a conversation of the message tab, keyed by iid.
 */
public class MessageDao extends AbstractDao<Message, String> {

    /**
     * Table name for queries built from this DAO; createTable and dropTable spell the name out
     * literally instead of reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Iid passes true as the primary-key flag, matching IID TEXT PRIMARY KEY in
         * createTable; the first argument is the ordinal that fixes each column's position, e.g.
         * ChatType's 14 is bound at index 15 and read at offset + 14.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property GroupId = new Property(6, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupIcon = new Property(8, String.class, "groupIcon", false, "GROUP_ICON");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property Draft = new Property(10, String.class, "draft", false, "DRAFT");
        public final static Property SendName = new Property(11, String.class, "sendName", false, "SEND_NAME");
        public final static Property WithdrawName = new Property(12, String.class, "withdrawName", false, "WITHDRAW_NAME");
        public final static Property IsDisturb = new Property(13, String.class, "isDisturb", false, "IS_DISTURB");
        /**
         * From here on the Java types are primitives, so these columns are declared NOT NULL and
         * are bound and read without null checks, unlike the fourteen nullable TEXT columns above.
         */
        public final static Property ChatType = new Property(14, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property MsgType = new Property(15, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Relation = new Property(16, int.class, "relation", false, "RELATION");
        public final static Property UnReadNum = new Property(17, int.class, "unReadNum", false, "UN_READ_NUM");
        public final static Property IsRead = new Property(18, int.class, "isRead", false, "IS_READ");
        public final static Property IsWithdraw = new Property(19, int.class, "isWithdraw", false, "IS_WITHDRAW");
        public final static Property Ding = new Property(20, int.class, "ding", false, "DING");
        public final static Property HasNotify = new Property(21, int.class, "hasNotify", false, "HAS_NOTIFY");
        public final static Property Living = new Property(22, int.class, "living", false, "LIVING");
        public final static Property Attention = new Property(23, int.class, "attention", false, "ATTENTION");
        public final static Property TopMessage = new Property(24, int.class, "topMessage", false, "TOP_MESSAGE");
        /**
         * Time is the only long field; it goes through bindLong and getLong, so the full 64-bit
         * value survives, while the int fields are read back with getInt.
         */
        public final static Property Time = new Property(25, long.class, "time", false, "TIME");
        public final static Property IsTop = new Property(26, boolean.class, "isTop", false, "IS_TOP");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"message\" (" + //
                "\"IID\" TEXT PRIMARY KEY NOT NULL," + // 0: iid
                "\"ID\" TEXT," + // 1: id
                "\"MSG_ID\" TEXT," + // 2: msgId
                "\"NAME\" TEXT," + // 3: name
                "\"REMARK\" TEXT," + // 4: remark
                "\"ICON\" TEXT," + // 5: icon
                "\"GROUP_ID\" TEXT," + // 6: groupId
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"GROUP_ICON\" TEXT," + // 8: groupIcon
                "\"CONTENT\" TEXT," + // 9: content
                "\"DRAFT\" TEXT," + // 10: draft
                "\"SEND_NAME\" TEXT," + // 11: sendName
                "\"WITHDRAW_NAME\" TEXT," + // 12: withdrawName
                "\"IS_DISTURB\" TEXT," + // 13: isDisturb
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 14: chatType
                "\"MSG_TYPE\" INTEGER NOT NULL," + // 15: msgType
                "\"RELATION\" INTEGER NOT NULL," + // 16: relation
                "\"UN_READ_NUM\" INTEGER NOT NULL," + // 17: unReadNum
                "\"IS_READ\" INTEGER NOT NULL," + // 18: isRead
                "\"IS_WITHDRAW\" INTEGER NOT NULL," + // 19: isWithdraw
                "\"DING\" INTEGER NOT NULL," + // 20: ding
                "\"HAS_NOTIFY\" INTEGER NOT NULL," + // 21: hasNotify
                "\"LIVING\" INTEGER NOT NULL," + // 22: living
                "\"ATTENTION\" INTEGER NOT NULL," + // 23: attention
                "\"TOP_MESSAGE\" INTEGER NOT NULL," + // 24: topMessage
                "\"TIME\" INTEGER NOT NULL," + // 25: time
                "\"IS_TOP\" INTEGER NOT NULL);"); // 26: isTop
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; either way every stored message
        // row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO picks this overload or the SQLiteStatement one by the kind of raw statement it
     * holds, so both must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Statements are reused across entities and null strings are skipped below, so without
        // clearing, the previous entity's value would stay bound wherever this one is null; after
        // clearing, a skipped index is sent as SQL NULL.
        stmt.clearBindings();
        String iid = entity.getIid();
        if (iid != null) {
            // A null iid leaves index 1 as NULL, which the IID PRIMARY KEY NOT NULL column
            // rejects, so inserting such a Message fails.
            stmt.bindString(1, iid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        String groupIcon = entity.getGroupIcon();
        if (groupIcon != null) {
            stmt.bindString(9, groupIcon);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(11, draft);
        }
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(12, sendName);
        }
        String withdrawName = entity.getWithdrawName();
        if (withdrawName != null) {
            stmt.bindString(13, withdrawName);
        }
        String isDisturb = entity.getIsDisturb();
        if (isDisturb != null) {
            stmt.bindString(14, isDisturb);
        }
        // Primitive getters cannot return null, so indexes 15 to 27 are always bound; each index
        // is the Property ordinal plus one.
        stmt.bindLong(15, entity.getChatType());
        stmt.bindLong(16, entity.getMsgType());
        stmt.bindLong(17, entity.getRelation());
        stmt.bindLong(18, entity.getUnReadNum());
        stmt.bindLong(19, entity.getIsRead());
        stmt.bindLong(20, entity.getIsWithdraw());
        stmt.bindLong(21, entity.getDing());
        stmt.bindLong(22, entity.getHasNotify());
        stmt.bindLong(23, entity.getLiving());
        stmt.bindLong(24, entity.getAttention());
        stmt.bindLong(25, entity.getTopMessage());
        stmt.bindLong(26, entity.getTime());
        // isTop is stored as 1 for true and 0 for false; readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(27, entity.getIsTop() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, made on Android's SQLiteStatement directly;
     * any change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        String groupIcon = entity.getGroupIcon();
        if (groupIcon != null) {
            stmt.bindString(9, groupIcon);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(11, draft);
        }
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(12, sendName);
        }
        String withdrawName = entity.getWithdrawName();
        if (withdrawName != null) {
            stmt.bindString(13, withdrawName);
        }
        String isDisturb = entity.getIsDisturb();
        if (isDisturb != null) {
            stmt.bindString(14, isDisturb);
        }
        stmt.bindLong(15, entity.getChatType());
        stmt.bindLong(16, entity.getMsgType());
        stmt.bindLong(17, entity.getRelation());
        stmt.bindLong(18, entity.getUnReadNum());
        stmt.bindLong(19, entity.getIsRead());
        stmt.bindLong(20, entity.getIsWithdraw());
        stmt.bindLong(21, entity.getDing());
        stmt.bindLong(22, entity.getHasNotify());
        stmt.bindLong(23, entity.getLiving());
        stmt.bindLong(24, entity.getAttention());
        stmt.bindLong(25, entity.getTopMessage());
        stmt.bindLong(26, entity.getTime());
        stmt.bindLong(27, entity.getIsTop() ? 1L : 0L);
    }

    /**
     * The key is the first of this table's columns, so it sits at offset + 0; a NULL there comes
     * back as null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates an empty Message and fills it through the three-argument readEntity, the same method
     * greenDAO uses to refresh an object that is already in memory.
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the cursor column where this table's columns begin: 0 for a plain select, higher
     * when the row is part of a wider query. For example, with offset 3, chatType is read from
     * column 17.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Text columns are checked with isNull first, so an SQL NULL stays null in the entity.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDraft(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWithdrawName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsDisturb(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // These columns are NOT NULL in the schema, so they are read directly without an isNull
        // check.
        entity.setChatType(cursor.getInt(offset + 14));
        entity.setMsgType(cursor.getInt(offset + 15));
        entity.setRelation(cursor.getInt(offset + 16));
        entity.setUnReadNum(cursor.getInt(offset + 17));
        entity.setIsRead(cursor.getInt(offset + 18));
        entity.setIsWithdraw(cursor.getInt(offset + 19));
        entity.setDing(cursor.getInt(offset + 20));
        entity.setHasNotify(cursor.getInt(offset + 21));
        entity.setLiving(cursor.getInt(offset + 22));
        entity.setAttention(cursor.getInt(offset + 23));
        entity.setTopMessage(cursor.getInt(offset + 24));
        entity.setTime(cursor.getLong(offset + 25));
        // Any nonzero stored value reads as true, so a row bound as 1 comes back true and one
        // bound as 0 comes back false.
        entity.setIsTop(cursor.getShort(offset + 26) != 0);
    }

    /**
     * The key is the iid the caller set, not a generated number, so the SQLite rowId is ignored
     * and the entity's own iid is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(Message entity, long rowId) {
        return entity.getIid();
    }

    /**
     * Returns null for a null entity instead of throwing; hasKey below dereferences its argument,
     * so it needs a non-null entity.
     */
    @Override
    public String getKey(Message entity) {
        if (entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /**
     * greenDAO's save uses this to choose between insert (iid null) and update (iid set); an
     * update for an iid that has no row yet changes nothing.
     */
    @Override
    public boolean hasKey(Message entity) {
        return entity.getIid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
