/*
 * Maps Organization objects to and from the SQLite table "organization" for greenDAO. Properties
 * fixes each field's ordinal and column name, createTable and dropTable manage the schema, the two
 * bindValues methods write an entity into a prepared statement, and the two readEntity methods
 * build or refill an entity from a cursor row. All of them rely on one column order: ordinal n is
 * bound at statement index n+1 and read at cursor column offset+n. Rows are keyed by the text iid
 * rather than the SQLite rowid, which is why the key methods return iid.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.myfriend.bean.Organization;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "organization".
 */
public class OrganizationDao extends AbstractDao<Organization, String> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "organization";

    /**
     * Properties of entity Organization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position in the CREATE TABLE list and in every cursor
         * read, so adding or reordering a property means shifting every index in the bind and read
         * methods as well. Boxed Boolean and String entries are nullable, while primitive long,
         * int and boolean entries map to NOT NULL columns.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property Ctime = new Property(1, long.class, "ctime", false, "CTIME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Utime = new Property(3, long.class, "utime", false, "UTIME");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Ordernum = new Property(5, int.class, "ordernum", false, "ORDERNUM");
        public final static Property CreatorId = new Property(6, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property UpdateUserId = new Property(7, String.class, "updateUserId", false, "UPDATE_USER_ID");
        public final static Property OverrideDefaulTime = new Property(8, Boolean.class, "overrideDefaulTime", false, "OVERRIDE_DEFAUL_TIME");
        public final static Property MechanismName = new Property(9, String.class, "mechanismName", false, "MECHANISM_NAME");
        public final static Property Pid = new Property(10, String.class, "pid", false, "PID");
        public final static Property IncludeSub = new Property(11, int.class, "includeSub", false, "INCLUDE_SUB");
        public final static Property ShowState = new Property(12, int.class, "showState", false, "SHOW_STATE");
        public final static Property MemberNum = new Property(13, int.class, "memberNum", false, "MEMBER_NUM");
        public final static Property Deleted = new Property(14, Boolean.class, "deleted", false, "DELETED");
        public final static Property Selected = new Property(15, boolean.class, "selected", false, "SELECTED");
        public final static Property SiteId = new Property(16, String.class, "siteId", false, "SITE_ID");
        public final static Property SiteName = new Property(17, String.class, "siteName", false, "SITE_NAME");
    }


    public OrganizationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the base class reach the owning DaoSession; the single-argument form
     * needs only the table config.
     */
    public OrganizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Property ordinals. Primitive fields get NOT NULL while
        // String and Boolean fields do not, and booleans are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"organization\" (" +
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," + // 0: iid
                "\"CTIME\" INTEGER NOT NULL ," + // 1: ctime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UTIME\" INTEGER NOT NULL ," + // 3: utime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: updateTime
                "\"ORDERNUM\" INTEGER NOT NULL ," + // 5: ordernum
                "\"CREATOR_ID\" TEXT," + // 6: creatorId
                "\"UPDATE_USER_ID\" TEXT," + // 7: updateUserId
                "\"OVERRIDE_DEFAUL_TIME\" INTEGER," + // 8: overrideDefaulTime
                "\"MECHANISM_NAME\" TEXT," + // 9: mechanismName
                "\"PID\" TEXT," + // 10: pid
                "\"INCLUDE_SUB\" INTEGER NOT NULL ," + // 11: includeSub
                "\"SHOW_STATE\" INTEGER NOT NULL ," + // 12: showState
                "\"MEMBER_NUM\" INTEGER NOT NULL ," + // 13: memberNum
                "\"DELETED\" INTEGER," + // 14: deleted
                "\"SELECTED\" INTEGER NOT NULL ," + // 15: selected
                "\"SITE_ID\" TEXT," + // 16: siteId
                "\"SITE_NAME\" TEXT);"); // 17: siteName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"organization\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Organization entity) {
        // Clearing first matters because a statement can be reused across entities. A null field
        // is skipped below, and clearing makes it bind as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String iid = entity.getIid();
        // A null iid leaves index 1 as NULL, which the NOT NULL primary key rejects on insert.
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        // Statement indexes are 1-based, one above the Property ordinal: ctime is ordinal 1 and
        // binds at index 2.
        stmt.bindLong(2, entity.getCtime());
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUtime());
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getOrdernum());
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(7, creatorId);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(8, updateUserId);
        }
 
        Boolean overrideDefaulTime = entity.getOverrideDefaulTime();
        if (overrideDefaulTime != null) {
            // A Boolean is stored as 1 or 0. A null one stays unbound, so the column holds NULL
            // and reads back as null, which keeps three states.
            stmt.bindLong(9, overrideDefaulTime ? 1L: 0L);
        }
 
        String mechanismName = entity.getMechanismName();
        if (mechanismName != null) {
            stmt.bindString(10, mechanismName);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(11, pid);
        }
        // The int fields widen to long for bindLong, so no part of the value is lost.
        stmt.bindLong(12, entity.getIncludeSub());
        stmt.bindLong(13, entity.getShowState());
        stmt.bindLong(14, entity.getMemberNum());
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(15, deleted ? 1L: 0L);
        }
        // selected is a primitive boolean, so it is bound on every call and matches its NOT NULL
        // column.
        stmt.bindLong(16, entity.getSelected() ? 1L: 0L);
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(17, siteId);
        }
 
        String siteName = entity.getSiteName();
        if (siteName != null) {
            // siteName, ordinal 17, is the last placeholder at index 18.
            stmt.bindString(18, siteName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Organization entity) {
        // Same bindings as the DatabaseStatement version but on the platform SQLiteStatement; any
        // column change has to be made in both methods alike.
        stmt.clearBindings();
 
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        stmt.bindLong(2, entity.getCtime());
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUtime());
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getOrdernum());
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(7, creatorId);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(8, updateUserId);
        }
 
        Boolean overrideDefaulTime = entity.getOverrideDefaulTime();
        if (overrideDefaulTime != null) {
            stmt.bindLong(9, overrideDefaulTime ? 1L: 0L);
        }
 
        String mechanismName = entity.getMechanismName();
        if (mechanismName != null) {
            stmt.bindString(10, mechanismName);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(11, pid);
        }
        stmt.bindLong(12, entity.getIncludeSub());
        stmt.bindLong(13, entity.getShowState());
        stmt.bindLong(14, entity.getMemberNum());
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(15, deleted ? 1L: 0L);
        }
        stmt.bindLong(16, entity.getSelected() ? 1L: 0L);
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(17, siteId);
        }
 
        String siteName = entity.getSiteName();
        if (siteName != null) {
            stmt.bindString(18, siteName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so with offset 3 the key is
        // read from column 3. The isNull check returns null for a NULL column instead of calling
        // getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    } 

    @Override
    public Organization readEntity(Cursor cursor, int offset) {
        // Arguments follow the Organization constructor's parameter order, which has to match the
        // Property ordinals one for one; each Boolean is read as getShort != 0, so a stored 1
        // becomes true.
        Organization entity = new Organization(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iid
            cursor.getLong(offset + 1), // ctime
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // utime
            cursor.getLong(offset + 4), // updateTime
            cursor.getInt(offset + 5), // ordernum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // creatorId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateUserId
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // overrideDefaulTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mechanismName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pid
            cursor.getInt(offset + 11), // includeSub
            cursor.getInt(offset + 12), // showState
            cursor.getInt(offset + 13), // memberNum
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // deleted
            cursor.getShort(offset + 15) != 0, // selected
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // siteId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // siteName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Organization entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one, using the same
        // offsets and null rules as the constructor form.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCtime(cursor.getLong(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUtime(cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setOrdernum(cursor.getInt(offset + 5));
        entity.setCreatorId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // isNull is tested first so a NULL column becomes null rather than false; otherwise 0 maps
        // to false and any other value to true.
        entity.setOverrideDefaulTime(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setMechanismName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIncludeSub(cursor.getInt(offset + 11));
        entity.setShowState(cursor.getInt(offset + 12));
        entity.setMemberNum(cursor.getInt(offset + 13));
        entity.setDeleted(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        // No isNull check here because selected is primitive and its column is NOT NULL.
        entity.setSelected(cursor.getShort(offset + 15) != 0);
        entity.setSiteId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSiteName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    public final String updateKeyAfterInsert(Organization entity, long rowId) {
        // The key is the caller-supplied iid, so the SQLite rowId from the insert is not used and
        // nothing is written back to the entity.
        return entity.getIid();
    }
    
    @Override
    public String getKey(Organization entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Organization entity) {
        // Expects a non-null entity; an entity with a null iid counts as having no key.
        return entity.getIid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update operations on this table.
        return true;
    }
    
}
