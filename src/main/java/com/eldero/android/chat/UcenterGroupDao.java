/*
 * Maps UcenterGroup objects to rows of the "ucentergroup" SQLite table through greenDAO's
 * AbstractDao, keyed by the String iid. Each Property's first argument is its ordinal. That
 * ordinal is also the column's position in createTable, its bind index minus one in bindValues,
 * and its distance from offset in readEntity. Writes flow through bindValues, and reads flow back
 * through readKey and the two readEntity forms. The key is the text iid held by the entity itself,
 * not a generated row id, so insert, lookup and update all depend on iid being set.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.chat.myfriend.bean.UcenterGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, String, is the key type returned by readKey, getKey and
 * updateKeyAfterInsert.
 */
public class UcenterGroupDao extends AbstractDao<UcenterGroup, String> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which repeat it as a
     * literal instead of using this constant.
     */
    public static final String TABLENAME = "ucentergroup";

    /**
     * Properties of entity UcenterGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks iid as the primary key, and it is the only property
         * marked so; the ordinal 0 must keep matching column 0 and bind index 1.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property Ctime = new Property(1, long.class, "ctime", false, "CTIME");
        public final static Property Ordernum = new Property(2, int.class, "ordernum", false, "ORDERNUM");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Sname = new Property(4, String.class, "sname", false, "SNAME");
        public final static Property CodeId = new Property(5, String.class, "codeId", false, "CODE_ID");
        public final static Property SyncCodeId = new Property(6, String.class, "syncCodeId", false, "SYNC_CODE_ID");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property Pid = new Property(8, String.class, "pid", false, "PID");
        public final static Property DistrictId = new Property(9, String.class, "districtId", false, "DISTRICT_ID");
        public final static Property TradeId = new Property(10, String.class, "tradeId", false, "TRADE_ID");
        public final static Property PinYin = new Property(11, String.class, "pinYin", false, "PIN_YIN");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, as bindValues and readEntity show.
         */
        public final static Property HasChild = new Property(12, boolean.class, "hasChild", false, "HAS_CHILD");
        public final static Property DistName = new Property(13, String.class, "distName", false, "DIST_NAME");
        public final static Property Pname = new Property(14, String.class, "pname", false, "PNAME");
        public final static Property Count = new Property(15, int.class, "count", false, "COUNT");
        public final static Property Selected = new Property(16, boolean.class, "selected", false, "SELECTED");
    }

    public UcenterGroupDao(DaoConfig config) {
        super(config);
    }
    
    public UcenterGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields (long, int, boolean) are NOT NULL, and String fields are
        // nullable TEXT, which is why readEntity reads only the TEXT columns through isNull
        // checks.
        db.execSQL("CREATE TABLE " + constraint + "\"ucentergroup\" (" + //
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," + // 0: iid
                "\"CTIME\" INTEGER NOT NULL ," + // 1: ctime
                "\"ORDERNUM\" INTEGER NOT NULL ," + // 2: ordernum
                "\"NAME\" TEXT," + // 3: name
                "\"SNAME\" TEXT," + // 4: sname
                "\"CODE_ID\" TEXT," + // 5: codeId
                "\"SYNC_CODE_ID\" TEXT," + // 6: syncCodeId
                "\"LEVEL\" INTEGER NOT NULL ," + // 7: level
                "\"PID\" TEXT," + // 8: pid
                "\"DISTRICT_ID\" TEXT," + // 9: districtId
                "\"TRADE_ID\" TEXT," + // 10: tradeId
                "\"PIN_YIN\" TEXT," + // 11: pinYin
                "\"HAS_CHILD\" INTEGER NOT NULL ," + // 12: hasChild
                "\"DIST_NAME\" TEXT," + // 13: distName
                "\"PNAME\" TEXT," + // 14: pname
                "\"COUNT\" INTEGER NOT NULL ," + // 15: count
                "\"SELECTED\" INTEGER NOT NULL );"); // 16: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ucentergroup\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UcenterGroup entity) {
        // The statement is reused across entities, and null Strings are skipped rather than bound.
        // Without this clear, a skipped slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String iid = entity.getIid();
        // A null iid leaves parameter 1 as NULL, which the PRIMARY KEY NOT NULL column rejects on
        // insert.
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        // SQLite parameters are 1-based, so each index is the ordinal plus one, for example ctime
        // with ordinal 1 binds at 2.
        stmt.bindLong(2, entity.getCtime());
        stmt.bindLong(3, entity.getOrdernum());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(5, sname);
        }
 
        String codeId = entity.getCodeId();
        if (codeId != null) {
            stmt.bindString(6, codeId);
        }
 
        String syncCodeId = entity.getSyncCodeId();
        if (syncCodeId != null) {
            stmt.bindString(7, syncCodeId);
        }
        stmt.bindLong(8, entity.getLevel());
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(9, pid);
        }
 
        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(10, districtId);
        }
 
        String tradeId = entity.getTradeId();
        if (tradeId != null) {
            stmt.bindString(11, tradeId);
        }
 
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(12, pinYin);
        }
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(13, entity.getHasChild() ? 1L: 0L);
 
        String distName = entity.getDistName();
        if (distName != null) {
            stmt.bindString(14, distName);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(15, pname);
        }
        stmt.bindLong(16, entity.getCount());
        stmt.bindLong(17, entity.getSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UcenterGroup entity) {
        stmt.clearBindings();
 
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
        stmt.bindLong(2, entity.getCtime());
        stmt.bindLong(3, entity.getOrdernum());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(5, sname);
        }
 
        String codeId = entity.getCodeId();
        if (codeId != null) {
            stmt.bindString(6, codeId);
        }
 
        String syncCodeId = entity.getSyncCodeId();
        if (syncCodeId != null) {
            stmt.bindString(7, syncCodeId);
        }
        stmt.bindLong(8, entity.getLevel());
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(9, pid);
        }
 
        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(10, districtId);
        }
 
        String tradeId = entity.getTradeId();
        if (tradeId != null) {
            stmt.bindString(11, tradeId);
        }
 
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(12, pinYin);
        }
        stmt.bindLong(13, entity.getHasChild() ? 1L: 0L);
 
        String distName = entity.getDistName();
        if (distName != null) {
            stmt.bindString(14, distName);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(15, pname);
        }
        stmt.bindLong(16, entity.getCount());
        stmt.bindLong(17, entity.getSelected() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 5 the iid is
        // read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UcenterGroup readEntity(Cursor cursor, int offset) {
        // Argument order must follow the UcenterGroup constructor and the Properties ordinals; a
        // swapped pair of String columns would compile but fill the wrong fields.
        UcenterGroup entity = new UcenterGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iid
            cursor.getLong(offset + 1), // ctime
            cursor.getInt(offset + 2), // ordernum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // codeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // syncCodeId
            cursor.getInt(offset + 7), // level
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // districtId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tradeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pinYin
            cursor.getShort(offset + 12) != 0, // hasChild
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // distName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pname
            cursor.getInt(offset + 15), // count
            cursor.getShort(offset + 16) != 0 // selected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UcenterGroup entity, int offset) {
        // Fills an existing instance in place, overwriting every field, including setting nulls
        // for NULL text columns.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCtime(cursor.getLong(offset + 1));
        entity.setOrdernum(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCodeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSyncCodeId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setPid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistrictId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTradeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPinYin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasChild(cursor.getShort(offset + 12) != 0);
        entity.setDistName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCount(cursor.getInt(offset + 15));
        entity.setSelected(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UcenterGroup entity, long rowId) {
        // rowId is ignored because the key is the entity's own text iid, which the insert already
        // used.
        return entity.getIid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UcenterGroup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UcenterGroup entity) {
        // True only when iid is set. Unlike getKey, this method reads the entity directly, so the
        // entity must be non-null.
        return entity.getIid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Enables greenDAO's update path for this entity.
        return true;
    }
    
}
