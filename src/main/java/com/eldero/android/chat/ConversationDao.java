/*
 * Stores Conversation objects in the conversation table, one row per entity, keyed by a text ID
 * that the caller supplies. The bindValues pair flattens an entity into 31 statement parameters.
 * Strings and ints are bound directly, booleans become 1 or 0, and the Extras object, the Extra
 * object, the read-id list and the confirm-info list are turned into JSON text with fastjson. The
 * readEntity pair reverses this and parses the JSON columns back into objects and lists. When a
 * column is added or moved, the Properties ordinals, the CREATE TABLE order, the bind indexes
 * (ordinal plus one) and the cursor offsets must all change together.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.fastjson.JSON;
import java.util.List;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.Extra;
import com.eldero.android.chat.conversation.bean.Extras;

import com.eldero.android.chat.conversation.bean.Conversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "conversation". One row a chat message; extras, extra, readIds and confirmInfoList are kept as JSON text.
 */
public class ConversationDao extends AbstractDao<Conversation, String> {

    public static final String TABLENAME = "conversation";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only primary-key property, at ordinal 0. Its value comes from the entity
         * rather than from SQLite, which is why the key type is String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        /**
         * The columns FROM and TO are SQL keywords; they work as names only because createTable
         * double-quotes every column.
         */
        public final static Property From = new Property(2, String.class, "from", false, "FROM");
        public final static Property To = new Property(3, String.class, "to", false, "TO");
        public final static Property GroupId = new Property(4, String.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property Speaker = new Property(7, String.class, "speaker", false, "SPEAKER");
        public final static Property Toicon = new Property(8, String.class, "toicon", false, "TOICON");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(11, String.class, "link", false, "LINK");
        public final static Property AppLink = new Property(12, String.class, "appLink", false, "APP_LINK");
        public final static Property Msg = new Property(13, String.class, "msg", false, "MSG");
        public final static Property WithdrawName = new Property(14, String.class, "withdrawName", false, "WITHDRAW_NAME");
        public final static Property FileState = new Property(15, String.class, "fileState", false, "FILE_STATE");
        /**
         * From here through CreateTime the fields are Java primitives, so their columns are NOT
         * NULL and bindValues binds them every time, with no null check.
         */
        public final static Property ExpireDayNum = new Property(16, int.class, "expireDayNum", false, "EXPIRE_DAY_NUM");
        public final static Property ChatType = new Property(17, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property MsgType = new Property(18, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Ding = new Property(19, int.class, "ding", false, "DING");
        public final static Property IsWithdraw = new Property(20, int.class, "isWithdraw", false, "IS_WITHDRAW");
        public final static Property UnReadNum = new Property(21, int.class, "unReadNum", false, "UN_READ_NUM");
        public final static Property Attention = new Property(22, int.class, "attention", false, "ATTENTION");
        public final static Property CreateTime = new Property(23, long.class, "createTime", false, "CREATE_TIME");
        /**
         * These four columns hold JSON text. The Property type is String because the column stores
         * the serialized form, not the Extras, Extra or list objects that the entity exposes.
         */
        public final static Property Extras = new Property(24, String.class, "extras", false, "EXTRAS");
        public final static Property Extra = new Property(25, String.class, "extra", false, "EXTRA");
        public final static Property ReadIds = new Property(26, String.class, "readIds", false, "READ_IDS");
        public final static Property ConfirmInfoList = new Property(27, String.class, "confirmInfoList", false, "CONFIRM_INFO_LIST");
        /**
         * These booleans are stored as INTEGER 1 or 0.
         */
        public final static Property AudioRead = new Property(28, boolean.class, "audioRead", false, "AUDIO_READ");
        public final static Property Sent = new Property(29, boolean.class, "sent", false, "SENT");
        public final static Property Success = new Property(30, boolean.class, "success", false, "SUCCESS");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column name is quoted so that keyword names such as FROM and TO parse as
        // identifiers. With ifNotExists false, the statement fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"conversation\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"FROM\" TEXT," + // 2: from
                "\"TO\" TEXT," + // 3: to
                "\"GROUP_ID\" TEXT," + // 4: groupId
                "\"NAME\" TEXT," + // 5: name
                "\"REMARK\" TEXT," + // 6: remark
                "\"SPEAKER\" TEXT," + // 7: speaker
                "\"TOICON\" TEXT," + // 8: toicon
                "\"CONTENT\" TEXT," + // 9: content
                "\"TITLE\" TEXT," + // 10: title
                "\"LINK\" TEXT," + // 11: link
                "\"APP_LINK\" TEXT," + // 12: appLink
                "\"MSG\" TEXT," + // 13: msg
                "\"WITHDRAW_NAME\" TEXT," + // 14: withdrawName
                "\"FILE_STATE\" TEXT," + // 15: fileState
                "\"EXPIRE_DAY_NUM\" INTEGER NOT NULL," + // 16: expireDayNum
                "\"CHAT_TYPE\" INTEGER NOT NULL," + // 17: chatType
                "\"MSG_TYPE\" INTEGER NOT NULL," + // 18: msgType
                "\"DING\" INTEGER NOT NULL," + // 19: ding
                "\"IS_WITHDRAW\" INTEGER NOT NULL," + // 20: isWithdraw
                "\"UN_READ_NUM\" INTEGER NOT NULL," + // 21: unReadNum
                "\"ATTENTION\" INTEGER NOT NULL," + // 22: attention
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 23: createTime
                "\"EXTRAS\" TEXT," + // 24: extras
                "\"EXTRA\" TEXT," + // 25: extra
                "\"READ_IDS\" TEXT," + // 26: readIds
                "\"CONFIRM_INFO_LIST\" TEXT," + // 27: confirmInfoList
                "\"AUDIO_READ\" INTEGER NOT NULL," + // 28: audioRead
                "\"SENT\" INTEGER NOT NULL," + // 29: sent
                "\"SUCCESS\" INTEGER NOT NULL);"); // 30: success
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; with ifExists false, the statement fails when the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // One statement is reused for many entities. Clearing sets every parameter to NULL first,
        // so a null field below, which is skipped rather than bound, is written as NULL and not as
        // the previous entity's value.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL, which the NOT NULL constraint on the ID column
        // rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
        String toicon = entity.getToicon();
        if (toicon != null) {
            stmt.bindString(9, toicon);
        }
        // Optional text fields follow the same pattern: bound when non-null, otherwise left NULL
        // by the clearBindings call above.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(12, link);
        }
        String appLink = entity.getAppLink();
        if (appLink != null) {
            stmt.bindString(13, appLink);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(14, msg);
        }
        String withdrawName = entity.getWithdrawName();
        if (withdrawName != null) {
            stmt.bindString(15, withdrawName);
        }
        String fileState = entity.getFileState();
        if (fileState != null) {
            stmt.bindString(16, fileState);
        }
        // The parameter index is the property ordinal plus one: expireDayNum has ordinal 16 and
        // binds at 17. Int values widen to long unchanged.
        stmt.bindLong(17, entity.getExpireDayNum());
        stmt.bindLong(18, entity.getChatType());
        stmt.bindLong(19, entity.getMsgType());
        stmt.bindLong(20, entity.getDing());
        stmt.bindLong(21, entity.getIsWithdraw());
        stmt.bindLong(22, entity.getUnReadNum());
        stmt.bindLong(23, entity.getAttention());
        // createTime is already a long and fills parameter 24, matching CREATE_TIME at ordinal 23.
        stmt.bindLong(24, entity.getCreateTime());
        Extras extras = entity.getExtras();
        if (extras != null) {
            // The column only ever holds text produced by toJSONString, and readEntity turns it
            // back into an object with parseObject and the Extras class.
            stmt.bindString(25, JSON.toJSONString(extras));
        }
        Extra extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(26, JSON.toJSONString(extra));
        }
        List<String> readIds = entity.getReadIds();
        if (readIds != null) {
            // An empty list is written as [] and reads back as an empty list. A null list leaves
            // the column NULL and reads back as null, so the two cases stay distinct.
            stmt.bindString(27, JSON.toJSONString(readIds));
        }
        List<Chat.ConfirmInfo> confirmInfoList = entity.getConfirmInfoList();
        if (confirmInfoList != null) {
            stmt.bindString(28, JSON.toJSONString(confirmInfoList));
        }
        // true is stored as 1 and false as 0, filling the last three parameters, 29 to 31.
        stmt.bindLong(29, entity.isAudioRead() ? 1L : 0L);
        stmt.bindLong(30, entity.isSent() ? 1L : 0L);
        stmt.bindLong(31, entity.isSuccess() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // This applies the same mapping as the DatabaseStatement version above, for the Android
        // SQLiteStatement type. A change to one must be copied to the other, or the two write
        // paths will store different rows.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(3, from);
        }
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(4, to);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
        String toicon = entity.getToicon();
        if (toicon != null) {
            stmt.bindString(9, toicon);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(12, link);
        }
        String appLink = entity.getAppLink();
        if (appLink != null) {
            stmt.bindString(13, appLink);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(14, msg);
        }
        String withdrawName = entity.getWithdrawName();
        if (withdrawName != null) {
            stmt.bindString(15, withdrawName);
        }
        String fileState = entity.getFileState();
        if (fileState != null) {
            stmt.bindString(16, fileState);
        }
        stmt.bindLong(17, entity.getExpireDayNum());
        stmt.bindLong(18, entity.getChatType());
        stmt.bindLong(19, entity.getMsgType());
        stmt.bindLong(20, entity.getDing());
        stmt.bindLong(21, entity.getIsWithdraw());
        stmt.bindLong(22, entity.getUnReadNum());
        stmt.bindLong(23, entity.getAttention());
        stmt.bindLong(24, entity.getCreateTime());
        Extras extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(25, JSON.toJSONString(extras));
        }
        Extra extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(26, JSON.toJSONString(extra));
        }
        List<String> readIds = entity.getReadIds();
        if (readIds != null) {
            stmt.bindString(27, JSON.toJSONString(readIds));
        }
        List<Chat.ConfirmInfo> confirmInfoList = entity.getConfirmInfoList();
        if (confirmInfoList != null) {
            stmt.bindString(28, JSON.toJSONString(confirmInfoList));
        }
        stmt.bindLong(29, entity.isAudioRead() ? 1L : 0L);
        stmt.bindLong(30, entity.isSent() ? 1L : 0L);
        stmt.bindLong(31, entity.isSuccess() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns; a NULL value becomes a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so the column
        // mapping is written only once.
        Conversation entity = new Conversation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // offset is where this entity's columns begin in the cursor row, so a query that puts
        // other columns first still reads the right ones. With offset 0, ID is column 0 and
        // SUCCESS is column 30.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpeaker(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToicon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLink(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAppLink(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMsg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWithdrawName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFileState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The NOT NULL integer columns are read with getInt and no null check; every value was
        // bound from an int, so it fits.
        entity.setExpireDayNum(cursor.getInt(offset + 16));
        entity.setChatType(cursor.getInt(offset + 17));
        entity.setMsgType(cursor.getInt(offset + 18));
        entity.setDing(cursor.getInt(offset + 19));
        entity.setIsWithdraw(cursor.getInt(offset + 20));
        entity.setUnReadNum(cursor.getInt(offset + 21));
        entity.setAttention(cursor.getInt(offset + 22));
        entity.setCreateTime(cursor.getLong(offset + 23));
        // A NULL column leaves the field null. Any other text is handed to fastjson, so text that
        // is not valid JSON for the target class makes the parse throw and stops the read.
        entity.setExtras(cursor.isNull(offset + 24) ? null : JSON.parseObject(cursor.getString(offset + 24), Extras.class));
        entity.setExtra(cursor.isNull(offset + 25) ? null : JSON.parseObject(cursor.getString(offset + 25), Extra.class));
        // parseArray rebuilds each list with the given element class: String for readIds and
        // Chat.ConfirmInfo for the confirm list.
        entity.setReadIds(cursor.isNull(offset + 26) ? null : JSON.parseArray(cursor.getString(offset + 26), String.class));
        entity.setConfirmInfoList(cursor.isNull(offset + 27) ? null : JSON.parseArray(cursor.getString(offset + 27), Chat.ConfirmInfo.class));
        // These booleans are read back from the 1 or 0 that bindValues wrote; any nonzero value
        // reads as true.
        entity.setAudioRead(cursor.getShort(offset + 28) != 0);
        entity.setSent(cursor.getShort(offset + 29) != 0);
        entity.setSuccess(cursor.getShort(offset + 30) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Conversation entity, long rowId) {
        // The key is the text ID the caller set, so SQLite's rowId is ignored and the entity is
        // left unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(Conversation entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // An entity counts as keyed only when its ID is non-null; a null entity here throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
