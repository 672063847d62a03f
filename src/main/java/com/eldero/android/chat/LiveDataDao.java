/*
 * Maps LiveData objects to and from the "livedata" SQLite table through greenDAO's AbstractDao,
 * keyed by the text column IID. Properties gives each field a column ordinal and name, createTable
 * and dropTable manage the schema, the two bindValues overloads write an entity's fields into a
 * prepared statement, and the two readEntity methods rebuild or refresh an entity from a cursor
 * row. One ordinal order ties them all together: column n in the CREATE statement is bound at
 * parameter n+1 and read at cursor position offset+n. Adding or reordering a field therefore means
 * changing Properties, createTable, both bindValues methods and both readEntity methods in step.
 */
package com.eldero.android.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.jlive.live.bean.LiveData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "livedata".
*/
public class LiveDataDao extends AbstractDao<LiveData, String> {

    /**
     * Table name exposed to callers; createTable and dropTable write the same name into their SQL
     * themselves, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "livedata";

    /**
     * Properties of entity LiveData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the zero-based column ordinal, the Java type, the field name, a
         * primary-key flag and the column name. Iid is the only one flagged as primary key,
         * matching IID TEXT PRIMARY KEY in createTable, and its ordinal 0 is the cursor position
         * readKey adds to its offset.
         */
        public final static Property Iid = new Property(0, String.class, "iid", true, "IID");
        public final static Property SubjectName = new Property(1, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property SubjectTitle = new Property(2, String.class, "subjectTitle", false, "SUBJECT_TITLE");
        public final static Property SubjectDesc = new Property(3, String.class, "subjectDesc", false, "SUBJECT_DESC");
        /**
         * Fields typed int or long map to INTEGER NOT NULL columns, while String fields map to
         * nullable TEXT columns. That split is why bindValues binds the numeric fields
         * unconditionally and null-checks only the strings.
         */
        public final static Property IsValid = new Property(4, int.class, "isValid", false, "IS_VALID");
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        /**
         * BeginTime, EndTime and Hits are the only long-typed properties; readEntity reads them
         * with getLong rather than getInt, so values outside the int range survive a round trip.
         */
        public final static Property BeginTime = new Property(6, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
        public final static Property MediaPath = new Property(8, String.class, "mediaPath", false, "MEDIA_PATH");
        public final static Property IsGuest = new Property(9, int.class, "isGuest", false, "IS_GUEST");
        public final static Property IsArt = new Property(10, int.class, "isArt", false, "IS_ART");
        public final static Property IsClose = new Property(11, int.class, "isClose", false, "IS_CLOSE");
        public final static Property PicturePath = new Property(12, String.class, "picturePath", false, "PICTURE_PATH");
        public final static Property Vipiids = new Property(13, String.class, "vipiids", false, "VIPIIDS");
        public final static Property Vips = new Property(14, String.class, "vips", false, "VIPS");
        public final static Property Hits = new Property(15, long.class, "hits", false, "HITS");
        public final static Property IsOpenArea = new Property(16, int.class, "isOpenArea", false, "IS_OPEN_AREA");
        public final static Property IsOpenVideo = new Property(17, int.class, "isOpenVideo", false, "IS_OPEN_VIDEO");
        public final static Property IsOpenChat = new Property(18, int.class, "isOpenChat", false, "IS_OPEN_CHAT");
        public final static Property IsLandscape = new Property(19, int.class, "isLandscape", false, "IS_LANDSCAPE");
        public final static Property LivePushPath = new Property(20, String.class, "livePushPath", false, "LIVE_PUSH_PATH");
        public final static Property LivePullPath = new Property(21, String.class, "livePullPath", false, "LIVE_PULL_PATH");
        public final static Property LivePullPathLow = new Property(22, String.class, "livePullPathLow", false, "LIVE_PULL_PATH_LOW");
        public final static Property LivePullPathMedium = new Property(23, String.class, "livePullPathMedium", false, "LIVE_PULL_PATH_MEDIUM");
        public final static Property LivePullPathHigh = new Property(24, String.class, "livePullPathHigh", false, "LIVE_PULL_PATH_HIGH");
        public final static Property LivePath = new Property(25, String.class, "livePath", false, "LIVE_PATH");
        public final static Property IsVideoLive = new Property(26, int.class, "isVideoLive", false, "IS_VIDEO_LIVE");
        public final static Property LiveType = new Property(27, int.class, "liveType", false, "LIVE_TYPE");
        public final static Property VideoStreamPath = new Property(28, String.class, "videoStreamPath", false, "VIDEO_STREAM_PATH");
        public final static Property VideoPrePath = new Property(29, String.class, "videoPrePath", false, "VIDEO_PRE_PATH");
        public final static Property JisUserid = new Property(30, String.class, "jisUserid", false, "JIS_USERID");
        public final static Property IsSubscribe = new Property(31, int.class, "isSubscribe", false, "IS_SUBSCRIBE");
        public final static Property KindName = new Property(32, String.class, "kindName", false, "KIND_NAME");
        public final static Property WebName = new Property(33, String.class, "webName", false, "WEB_NAME");
        public final static Property KindId = new Property(34, String.class, "kindId", false, "KIND_ID");
        public final static Property WebId = new Property(35, String.class, "webId", false, "WEB_ID");
        public final static Property VideoConvertState = new Property(36, int.class, "videoConvertState", false, "VIDEO_CONVERT_STATE");
        public final static Property Stream = new Property(37, String.class, "stream", false, "STREAM");
        /**
         * LiveServer has the last ordinal, 38, so a full row spans 39 columns and the highest bind
         * index used in bindValues is 39.
         */
        public final static Property LiveServer = new Property(38, String.class, "liveServer", false, "LIVE_SERVER");
    }


    /**
     * Passes the config straight to AbstractDao; this form attaches no session.
     */
    public LiveDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands the owning DaoSession to the base class.
     */
    public LiveDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "livedata" (...),
        // so calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indices, as the
        // trailing comments show. Every INTEGER column is NOT NULL, so each insert needs values
        // for them, which bindValues always supplies from the entity's primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"livedata\" (" + //
                "\"IID\" TEXT PRIMARY KEY NOT NULL ," + // 0: iid
                "\"SUBJECT_NAME\" TEXT," + // 1: subjectName
                "\"SUBJECT_TITLE\" TEXT," + // 2: subjectTitle
                "\"SUBJECT_DESC\" TEXT," + // 3: subjectDesc
                "\"IS_VALID\" INTEGER NOT NULL ," + // 4: isValid
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 6: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: endTime
                "\"MEDIA_PATH\" TEXT," + // 8: mediaPath
                "\"IS_GUEST\" INTEGER NOT NULL ," + // 9: isGuest
                "\"IS_ART\" INTEGER NOT NULL ," + // 10: isArt
                "\"IS_CLOSE\" INTEGER NOT NULL ," + // 11: isClose
                "\"PICTURE_PATH\" TEXT," + // 12: picturePath
                "\"VIPIIDS\" TEXT," + // 13: vipiids
                "\"VIPS\" TEXT," + // 14: vips
                "\"HITS\" INTEGER NOT NULL ," + // 15: hits
                "\"IS_OPEN_AREA\" INTEGER NOT NULL ," + // 16: isOpenArea
                "\"IS_OPEN_VIDEO\" INTEGER NOT NULL ," + // 17: isOpenVideo
                "\"IS_OPEN_CHAT\" INTEGER NOT NULL ," + // 18: isOpenChat
                "\"IS_LANDSCAPE\" INTEGER NOT NULL ," + // 19: isLandscape
                "\"LIVE_PUSH_PATH\" TEXT," + // 20: livePushPath
                "\"LIVE_PULL_PATH\" TEXT," + // 21: livePullPath
                "\"LIVE_PULL_PATH_LOW\" TEXT," + // 22: livePullPathLow
                "\"LIVE_PULL_PATH_MEDIUM\" TEXT," + // 23: livePullPathMedium
                "\"LIVE_PULL_PATH_HIGH\" TEXT," + // 24: livePullPathHigh
                "\"LIVE_PATH\" TEXT," + // 25: livePath
                "\"IS_VIDEO_LIVE\" INTEGER NOT NULL ," + // 26: isVideoLive
                "\"LIVE_TYPE\" INTEGER NOT NULL ," + // 27: liveType
                "\"VIDEO_STREAM_PATH\" TEXT," + // 28: videoStreamPath
                "\"VIDEO_PRE_PATH\" TEXT," + // 29: videoPrePath
                "\"JIS_USERID\" TEXT," + // 30: jisUserid
                "\"IS_SUBSCRIBE\" INTEGER NOT NULL ," + // 31: isSubscribe
                "\"KIND_NAME\" TEXT," + // 32: kindName
                "\"WEB_NAME\" TEXT," + // 33: webName
                "\"KIND_ID\" TEXT," + // 34: kindId
                "\"WEB_ID\" TEXT," + // 35: webId
                "\"VIDEO_CONVERT_STATE\" INTEGER NOT NULL ," + // 36: videoConvertState
                "\"STREAM\" TEXT," + // 37: stream
                "\"LIVE_SERVER\" TEXT);"); // 38: liveServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true produces DROP TABLE IF EXISTS "livedata", which tolerates a missing table;
        // with false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"livedata\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from one entity through greenDAO's Database wrapper. The
     * SQLiteStatement overload below performs the same binding on the Android statement directly,
     * and both must use identical indices.
     */
    @Override
        public final void bindValues(DatabaseStatement stmt, LiveData entity) {
        // A statement may be reused for several entities, so earlier bindings are cleared first; a
        // null string then leaves its slot unbound, which SQLite treats as NULL, instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices are one-based, so each column sits at its Properties ordinal plus one: iid,
        // ordinal 0, goes to index 1. If iid is null, index 1 stays NULL and the NOT NULL primary
        // key on IID makes the database reject the row.
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(2, subjectName);
        }
 
        String subjectTitle = entity.getSubjectTitle();
        if (subjectTitle != null) {
            stmt.bindString(3, subjectTitle);
        }
 
        String subjectDesc = entity.getSubjectDesc();
        if (subjectDesc != null) {
            stmt.bindString(4, subjectDesc);
        }
        // Primitive fields cannot be null, so they are bound on every call; isValid at ordinal 4
        // goes to index 5, and int getters widen to long for bindLong.
        stmt.bindLong(5, entity.getIsValid());
        stmt.bindLong(6, entity.getState());
        // beginTime and endTime are already long and are stored unchanged in their INTEGER
        // columns.
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getEndTime());
 
        String mediaPath = entity.getMediaPath();
        if (mediaPath != null) {
            stmt.bindString(9, mediaPath);
        }
        stmt.bindLong(10, entity.getIsGuest());
        stmt.bindLong(11, entity.getIsArt());
        stmt.bindLong(12, entity.getIsClose());
 
        String picturePath = entity.getPicturePath();
        if (picturePath != null) {
            stmt.bindString(13, picturePath);
        }
 
        String vipiids = entity.getVipiids();
        if (vipiids != null) {
            stmt.bindString(14, vipiids);
        }
 
        String vips = entity.getVips();
        if (vips != null) {
            stmt.bindString(15, vips);
        }
        // hits at ordinal 15 binds at index 16, and the four int fields after it take indices 17
        // through 20.
        stmt.bindLong(16, entity.getHits());
        stmt.bindLong(17, entity.getIsOpenArea());
        stmt.bindLong(18, entity.getIsOpenVideo());
        stmt.bindLong(19, entity.getIsOpenChat());
        stmt.bindLong(20, entity.getIsLandscape());
 
        String livePushPath = entity.getLivePushPath();
        if (livePushPath != null) {
            stmt.bindString(21, livePushPath);
        }
 
        String livePullPath = entity.getLivePullPath();
        if (livePullPath != null) {
            stmt.bindString(22, livePullPath);
        }
 
        String livePullPathLow = entity.getLivePullPathLow();
        if (livePullPathLow != null) {
            stmt.bindString(23, livePullPathLow);
        }
 
        String livePullPathMedium = entity.getLivePullPathMedium();
        if (livePullPathMedium != null) {
            stmt.bindString(24, livePullPathMedium);
        }
 
        String livePullPathHigh = entity.getLivePullPathHigh();
        if (livePullPathHigh != null) {
            stmt.bindString(25, livePullPathHigh);
        }
 
        String livePath = entity.getLivePath();
        if (livePath != null) {
            stmt.bindString(26, livePath);
        }
        // The numeric run resumes at indices 27 and 28 for isVideoLive and liveType, between the
        // live path strings and the video path strings.
        stmt.bindLong(27, entity.getIsVideoLive());
        stmt.bindLong(28, entity.getLiveType());
 
        String videoStreamPath = entity.getVideoStreamPath();
        if (videoStreamPath != null) {
            stmt.bindString(29, videoStreamPath);
        }
 
        String videoPrePath = entity.getVideoPrePath();
        if (videoPrePath != null) {
            stmt.bindString(30, videoPrePath);
        }
 
        String jisUserid = entity.getJisUserid();
        if (jisUserid != null) {
            stmt.bindString(31, jisUserid);
        }
        stmt.bindLong(32, entity.getIsSubscribe());
 
        String kindName = entity.getKindName();
        if (kindName != null) {
            stmt.bindString(33, kindName);
        }
 
        String webName = entity.getWebName();
        if (webName != null) {
            stmt.bindString(34, webName);
        }
 
        String kindId = entity.getKindId();
        if (kindId != null) {
            stmt.bindString(35, kindId);
        }
 
        String webId = entity.getWebId();
        if (webId != null) {
            stmt.bindString(36, webId);
        }
        // videoConvertState is the last primitive, at index 37, just ahead of the two trailing
        // string columns.
        stmt.bindLong(37, entity.getVideoConvertState());
 
        String stream = entity.getStream();
        if (stream != null) {
            stmt.bindString(38, stream);
        }
 
        // liveServer, ordinal 38, binds at index 39, the highest index this statement uses.
        String liveServer = entity.getLiveServer();
        if (liveServer != null) {
            stmt.bindString(39, liveServer);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against
     * android.database.sqlite.SQLiteStatement; any change to one overload's indices has to be
     * copied to the other.
     */
    @Override
        public final void bindValues(SQLiteStatement stmt, LiveData entity) {
        // Clears values left from a previous use, so a null string field stays NULL rather than
        // inheriting an earlier entity's value.
        stmt.clearBindings();
 
        // Index 1 again holds the IID key, and the remaining indices follow the same
        // ordinal-plus-one rule as the overload above.
        String iid = entity.getIid();
        if (iid != null) {
            stmt.bindString(1, iid);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(2, subjectName);
        }
 
        String subjectTitle = entity.getSubjectTitle();
        if (subjectTitle != null) {
            stmt.bindString(3, subjectTitle);
        }
 
        String subjectDesc = entity.getSubjectDesc();
        if (subjectDesc != null) {
            stmt.bindString(4, subjectDesc);
        }
        stmt.bindLong(5, entity.getIsValid());
        stmt.bindLong(6, entity.getState());
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getEndTime());
 
        String mediaPath = entity.getMediaPath();
        if (mediaPath != null) {
            stmt.bindString(9, mediaPath);
        }
        stmt.bindLong(10, entity.getIsGuest());
        stmt.bindLong(11, entity.getIsArt());
        stmt.bindLong(12, entity.getIsClose());
 
        String picturePath = entity.getPicturePath();
        if (picturePath != null) {
            stmt.bindString(13, picturePath);
        }
 
        String vipiids = entity.getVipiids();
        if (vipiids != null) {
            stmt.bindString(14, vipiids);
        }
 
        String vips = entity.getVips();
        if (vips != null) {
            stmt.bindString(15, vips);
        }
        stmt.bindLong(16, entity.getHits());
        stmt.bindLong(17, entity.getIsOpenArea());
        stmt.bindLong(18, entity.getIsOpenVideo());
        stmt.bindLong(19, entity.getIsOpenChat());
        stmt.bindLong(20, entity.getIsLandscape());
 
        String livePushPath = entity.getLivePushPath();
        if (livePushPath != null) {
            stmt.bindString(21, livePushPath);
        }
 
        String livePullPath = entity.getLivePullPath();
        if (livePullPath != null) {
            stmt.bindString(22, livePullPath);
        }
 
        String livePullPathLow = entity.getLivePullPathLow();
        if (livePullPathLow != null) {
            stmt.bindString(23, livePullPathLow);
        }
 
        String livePullPathMedium = entity.getLivePullPathMedium();
        if (livePullPathMedium != null) {
            stmt.bindString(24, livePullPathMedium);
        }
 
        String livePullPathHigh = entity.getLivePullPathHigh();
        if (livePullPathHigh != null) {
            stmt.bindString(25, livePullPathHigh);
        }
 
        String livePath = entity.getLivePath();
        if (livePath != null) {
            stmt.bindString(26, livePath);
        }
        // Same unconditional primitive bindings as above; int getters are widened to long by
        // bindLong.
        stmt.bindLong(27, entity.getIsVideoLive());
        stmt.bindLong(28, entity.getLiveType());
 
        String videoStreamPath = entity.getVideoStreamPath();
        if (videoStreamPath != null) {
            stmt.bindString(29, videoStreamPath);
        }
 
        String videoPrePath = entity.getVideoPrePath();
        if (videoPrePath != null) {
            stmt.bindString(30, videoPrePath);
        }
 
        String jisUserid = entity.getJisUserid();
        if (jisUserid != null) {
            stmt.bindString(31, jisUserid);
        }
        stmt.bindLong(32, entity.getIsSubscribe());
 
        String kindName = entity.getKindName();
        if (kindName != null) {
            stmt.bindString(33, kindName);
        }
 
        String webName = entity.getWebName();
        if (webName != null) {
            stmt.bindString(34, webName);
        }
 
        String kindId = entity.getKindId();
        if (kindId != null) {
            stmt.bindString(35, kindId);
        }
 
        String webId = entity.getWebId();
        if (webId != null) {
            stmt.bindString(36, webId);
        }
        stmt.bindLong(37, entity.getVideoConvertState());
 
        String stream = entity.getStream();
        if (stream != null) {
            stmt.bindString(38, stream);
        }
 
        String liveServer = entity.getLiveServer();
        if (liveServer != null) {
            stmt.bindString(39, liveServer);
        }
    }

    /**
     * Reads only the key column, found at the entity's first position in the row; a NULL there
     * comes back as a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start later in a wider row, for example when other
        // columns come before them in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiveData readEntity(Cursor cursor, int offset) {
        // Builds a fresh LiveData from cursor positions offset through offset+38 and passes them
        // to the constructor in ordinal order, so the constructor's parameter order must match
        // this list exactly. Strings go through isNull so a NULL column becomes null; ints and
        // longs are read directly because their columns are NOT NULL. With offset 3, iid is read
        // from position 3 and liveServer from position 41.
        LiveData entity = new LiveData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subjectName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subjectTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subjectDesc
            cursor.getInt(offset + 4), // isValid
            cursor.getInt(offset + 5), // state
            cursor.getLong(offset + 6), // beginTime
            cursor.getLong(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mediaPath
            cursor.getInt(offset + 9), // isGuest
            cursor.getInt(offset + 10), // isArt
            cursor.getInt(offset + 11), // isClose
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // picturePath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // vipiids
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // vips
            cursor.getLong(offset + 15), // hits
            cursor.getInt(offset + 16), // isOpenArea
            cursor.getInt(offset + 17), // isOpenVideo
            cursor.getInt(offset + 18), // isOpenChat
            cursor.getInt(offset + 19), // isLandscape
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // livePushPath
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // livePullPath
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // livePullPathLow
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // livePullPathMedium
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // livePullPathHigh
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // livePath
            cursor.getInt(offset + 26), // isVideoLive
            cursor.getInt(offset + 27), // liveType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoStreamPath
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // videoPrePath
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // jisUserid
            cursor.getInt(offset + 31), // isSubscribe
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // kindName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // webName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // kindId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // webId
            cursor.getInt(offset + 36), // videoConvertState
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // stream
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // liveServer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveData entity, int offset) {
        // Overwrites the fields of an existing entity from the row instead of building a new one,
        // so an object callers already hold can be refreshed in place; it reads the same positions
        // as the constructor form above.
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubjectTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Numeric columns go straight through getInt or getLong, matching the widths used in the
        // constructor form.
        entity.setIsValid(cursor.getInt(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setBeginTime(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
        entity.setMediaPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsGuest(cursor.getInt(offset + 9));
        entity.setIsArt(cursor.getInt(offset + 10));
        entity.setIsClose(cursor.getInt(offset + 11));
        entity.setPicturePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVipiids(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVips(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHits(cursor.getLong(offset + 15));
        entity.setIsOpenArea(cursor.getInt(offset + 16));
        entity.setIsOpenVideo(cursor.getInt(offset + 17));
        entity.setIsOpenChat(cursor.getInt(offset + 18));
        entity.setIsLandscape(cursor.getInt(offset + 19));
        entity.setLivePushPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLivePullPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLivePullPathLow(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLivePullPathMedium(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLivePullPathHigh(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLivePath(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsVideoLive(cursor.getInt(offset + 26));
        entity.setLiveType(cursor.getInt(offset + 27));
        entity.setVideoStreamPath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVideoPrePath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setJisUserid(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsSubscribe(cursor.getInt(offset + 31));
        entity.setKindName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWebName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setKindId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setWebId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setVideoConvertState(cursor.getInt(offset + 36));
        entity.setStream(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // Last column, offset+38; all 39 columns are copied, so none of the stored fields keeps
        // its earlier value.
        entity.setLiveServer(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(LiveData entity, long rowId) {
        // The key is the text iid, not SQLite's numeric rowid, so rowId is ignored and the
        // entity's existing iid is returned unchanged.
        return entity.getIid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LiveData entity) {
        // Tolerates a null entity by returning a null key instead of failing.
        if(entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(LiveData entity) {
        // Unlike getKey, this reads the entity directly, so callers must pass a non-null object;
        // it returns false when iid is null, meaning the entity has no key yet.
        return entity.getIid() != null;
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that LiveData instances can be changed after they
        // are created, which it takes into account when it assigns keys after an insert.
        return true;
    }
    
}
