/*
 * Supplies the concrete RequestDatabase. createOpenHelper describes a single RequestBean table
 * keyed by flag, plus Room's master table holding an identity hash, and the steps Room runs when
 * the file is created, opened, migrated or checked. The hash passed to RoomOpenHelper is the same
 * one written into the master table, which lets Room tell whether an existing file was made from
 * this schema. createInvalidationTracker watches the RequestBean table, clearAllTables empties it,
 * and requestDao hands out one shared RequestDao_Impl.
 */
package com.eldero.android.http.request;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RequestDatabase_Impl extends RequestDatabase {
	private volatile RequestDao _requestDao;
	
	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// Delegate(1) declares schema version 1; createAllTables runs for a new file and onOpen
		// each time the database is opened.
		RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// flag is the NOT NULL primary key that every insert, delete, update and query in
				// the DAO matches on; data may be NULL.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBean` (`flag` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`flag`))");
				_db.execSQL(
						"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// OR REPLACE keeps a single master row when this runs on a file that already has
				// one.
				_db.execSQL(
						"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46d3e5d63eb49be0f1bf6a3879980ec0')");
			}
			
			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `RequestBean`");
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).getClass();
					}
				}
			}
			
			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).getClass();
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// mDatabase is set first because the invalidation tracker that is initialised next
				// works on the open database.
				mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).getClass();
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				// drop the FTS content sync triggers before migrating
				final ArrayList<String> _triggers = new ArrayList<String>();
				// The names are collected and the cursor is closed before any DROP runs, so the
				// schema does not change while the cursor is being read.
				final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
				try {
					while (_cursor.moveToNext()) {
						_triggers.add(_cursor.getString(0));
					}
				} finally {
					_cursor.close();
				}
				for (String _trigger : _triggers) {
					// Only triggers with this prefix are dropped; this schema creates no triggers,
					// so for its own tables the loop finds none.
					if (_trigger.startsWith("room_fts_content_sync_")) {
						_db.execSQL("DROP TRIGGER IF EXISTS ".concat(_trigger));
					}
				}
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsRequestBean = new HashMap<String, TableInfo.Column>(2);
				// The first five arguments are name, type, not-null, primary key position and
				// default; flag is not null and the first key column, while data is nullable and
				// outside the key.
				_columnsRequestBean.put("flag", new TableInfo.Column("flag", "TEXT", true, 1, null, 1));
				_columnsRequestBean.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysRequestBean = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesRequestBean = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoRequestBean = new TableInfo("RequestBean", _columnsRequestBean, _foreignKeysRequestBean, _indicesRequestBean);

				final TableInfo _existingRequestBean = TableInfo.read(_db, "RequestBean");
				// Any difference from the table found in the file, such as an extra column,
				// another type or a changed key, fails validation and reports both descriptions.
				if (!_infoRequestBean.equals(_existingRequestBean)) {
					return new RoomOpenHelper.ValidationResult(false, "RequestBean(com.eldero.android.http.request.RequestBean).\n"
							+ " Expected:\n" + _infoRequestBean + "\n"
							+ " Found:\n" + _existingRequestBean);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "46d3e5d63eb49be0f1bf6a3879980ec0");
		final Context _context = config.context;
		if (_context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
		return new FrameworkSQLiteOpenHelper(_context, config.name, _openCallback, false, false);
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// RequestBean is the only table observed, with no shadow or view tables.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RequestBean");
	}

	@Override
	public void clearAllTables() {
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `RequestBean`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// After the delete commits, the checkpoint moves the write-ahead log into the main
			// file; VACUUM runs only when no transaction is open, because SQLite refuses it inside
			// one.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public List<Migration> getAutoMigrations(
			Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		return Arrays.asList();
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(RequestDao.class, RequestDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public RequestDao requestDao() {
		// Double-checked locking on the volatile field: the unlocked read serves the usual case,
		// and the second check under the lock keeps two threads from each creating a DAO.
		if (_requestDao != null) {
			return _requestDao;
		} else {
			synchronized(this) {
				if(_requestDao == null) {
					_requestDao = new RequestDao_Impl(this);
				}
				return _requestDao;
			}
		}
	}
}
