/*
 * Translates between UserInfoBean objects and rows of the user_info_bean table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the bindValues overloads write an
 * entity into a statement, and the readEntity methods rebuild it from a cursor row. Every field is
 * a String, so every column is nullable TEXT except the UUID key, and each value is null-checked
 * in both directions. The Property ordinal of a field is its column position, its bind index minus
 * one and its cursor column minus offset.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_info_bean". The logged-in user.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * Queries built from this DAO use this name; the SQL in createTable and dropTable repeats it
     * literally, so a rename must change all three.
     */
    public static final String TABLENAME = "user_info_bean";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uuid is the only field flagged as primary key, matching UUID TEXT PRIMARY KEY NOT NULL;
         * all eight properties are String, so none gets a NOT NULL default.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Loginname = new Property(2, String.class, "loginname", false, "LOGINNAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Headurl = new Property(4, String.class, "headurl", false, "HEADURL");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property Token = new Property(7, String.class, "token", false, "TOKEN");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this on an existing table makes execSQL throw; with true
        // it does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_info_bean\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL," + // 0: uuid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"LOGINNAME\" TEXT," + // 2: loginname
                "\"NAME\" TEXT," + // 3: name
                "\"HEADURL\" TEXT," + // 4: headurl
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"EMAIL\" TEXT," + // 6: email
                "\"TOKEN\" TEXT);"); // 7: token
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info_bean\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO calls this or the SQLiteStatement overload depending on the raw statement type, so
     * both must bind the same fields to the same indexes, 1 to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Clearing first is needed because nulls are skipped: without it, a reused statement would
        // keep the previous user's value, e.g. an old token, at an index this entity leaves empty.
        stmt.clearBindings();
        String uuid = entity.getUuid();
        if (uuid != null) {
            // With a null uuid, index 1 stays NULL and the NOT NULL key column makes the insert
            // fail.
            stmt.bindString(1, uuid);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(3, loginname);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(5, headurl);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
    }

    /**
     * Copy of the DatabaseStatement overload for Android's SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(3, loginname);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(5, headurl);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column comes first, so it is read at offset + 0; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset + n holds the field with ordinal n, e.g. token (ordinal 7) is read from offset
     * + 7. Each column is checked with isNull, so stored NULLs stay null instead of being read as
     * strings.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * The key is the uuid the caller supplied, so the SQLite rowId is ignored and nothing on the
     * entity changes after an insert.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        return entity.getUuid();
    }

    @Override
    public String getKey(UserInfoBean entity) {
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * save relies on this to choose update when uuid is set and insert when it is null; a null
     * entity throws here, unlike in getKey.
     */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
