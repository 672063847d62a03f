/*
 * Works in three passes whose order matters. First, copies of the existing tables are made. Next,
 * the listener drops and recreates the schema. Only then are the rows copied back and the copies
 * dropped. Table names come from each DAO's DaoConfig, and column sets are read from the live
 * tables.
 */
package com.eldero.android.database;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the greenDAO schema without losing the rows of the given DAOs: their tables are copied
 * aside, every table is dropped and created anew through the listener, and the columns that the
 * old and new tables share are copied back.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A DAO whose table does not exist yet gets no copy; the listener alone creates its
            // table, empty.
            if (tableExists(db, table)) {
                // A copy left from an earlier run is dropped first. CREATE TABLE AS SELECT copies
                // rows and column names, but not keys, constraints or defaults.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                db.execSQL("CREATE TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> newColumns = columns(db, table);
            List<String> kept = new ArrayList<>();
            // Only columns present in both the old and the new table are carried over; a new
            // column gets NULL or its default unless it is handled below.
            for (String column : columns(db, table + TEMP_SUFFIX)) {
                if (newColumns.contains(column)) {
                    kept.add("\"" + column + "\"");
                }
            }
            // With no shared column, nothing is inserted and the copy is still dropped.
            if (!kept.isEmpty()) {
                List<String> values = new ArrayList<>(kept);
                // A new NOT NULL column without a default would make the INSERT fail, so it is
                // filled with the literal 0 (primary keys excepted). Old columns A,B,C and new
                // A,B,D with D NOT NULL give INSERT INTO "T" ("A","B","D") SELECT "A","B",0 FROM
                // "T_TEMP".
                for (String column : notNullWithoutDefault(db, table)) {
                    if (!kept.contains("\"" + column + "\"")) {
                        kept.add("\"" + column + "\"");
                        values.add("0");
                    }
                }
                String list = String.join(",", kept);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + String.join(",", values) + " FROM \"" + table + TEMP_SUFFIX + "\"");
            }
            db.execSQL("DROP TABLE \"" + table + TEMP_SUFFIX + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> notNullWithoutDefault(Database db, String table) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))
                        && cursor.getInt(cursor.getColumnIndex("pk")) == 0) {
                    result.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        }
        return result;
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but still reports the table's column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
