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
		// Schema version 1 with the single table RequestBean.
		RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// This statement must stay in step with the expected columns in onValidateSchema.
				// If only one of them changes, every open fails validation.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBean` (`flag` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`flag`))");
				_db.execSQL(
						"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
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
				// mDatabase is assigned before the invalidation tracker is initialised on the
				// opened database.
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
				// Trigger names are collected and the cursor is closed before any trigger is
				// dropped. This keeps the drops from running while the same query result is still
				// being read.
				final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
				try {
					while (_cursor.moveToNext()) {
						_triggers.add(_cursor.getString(0));
					}
				} finally {
					_cursor.close();
				}
				for (String _trigger : _triggers) {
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
				_columnsRequestBean.put("flag", new TableInfo.Column("flag", "TEXT", true, 1, null, 1));
				_columnsRequestBean.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysRequestBean = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesRequestBean = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoRequestBean = new TableInfo(_columnsRequestBean, _foreignKeysRequestBean, _indicesRequestBean);

				// read the existing columns
				final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
				final Cursor _columnsCursor = _db.query("PRAGMA table_info(`RequestBean`)");
				try {
					if (_columnsCursor.getColumnCount() > 0) {
						final int _nameIndex = _columnsCursor.getColumnIndex("name");
						final int _typeIndex = _columnsCursor.getColumnIndex("type");
						final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
						final int _pkIndex = _columnsCursor.getColumnIndex("pk");
						final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
						while (_columnsCursor.moveToNext()) {
							final String _name = _columnsCursor.getString(_nameIndex);
							final String _type = _columnsCursor.getString(_typeIndex);
							final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
							final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
							final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
							_existingColumns.put(_name,
									new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
						}
					}
				} finally {
					_columnsCursor.close();
				}

				// read the existing foreign keys
				final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
				final Cursor _foreignKeysCursor = _db.query("PRAGMA foreign_key_list(`RequestBean`)");
				try {
					final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
					final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
					final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
					final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
					final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
					final ArrayList<TableInfo.ForeignKeyWithSequence> _mappings = TableInfo.a(_foreignKeysCursor);
					final int _count = _foreignKeysCursor.getCount();
					for (int _i = 0; _i < _count; _i++) {
						_foreignKeysCursor.moveToPosition(_i);
						// A multi-column foreign key appears as several rows with seq 0, 1, …
						// under one id. Only the seq 0 row creates a key, and it gathers its
						// columns from every row with that id. For example, rows (id 0, seq 0) and
						// (id 0, seq 1) give one key with two column pairs.
						if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
							final int _id = _foreignKeysCursor.getInt(_idIndex);
							final ArrayList<String> _fromColumns = new ArrayList<String>();
							final ArrayList<String> _toColumns = new ArrayList<String>();
							for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
								if (_mapping.a == _id) {
									_fromColumns.add(_mapping.c);
									_toColumns.add(_mapping.d);
								}
							}
							_existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeysCursor.getString(_tableIndex),
									_foreignKeysCursor.getString(_onDeleteIndex), _fromColumns,
									_foreignKeysCursor.getString(_onUpdateIndex), _toColumns));
						}
					}
				} finally {
					_foreignKeysCursor.close();
				}

				// read the existing indices; null when they cannot all be read
				HashSet<TableInfo.Index> _existingIndices = null;
				final Cursor _indicesCursor = _db.query("PRAGMA index_list(`RequestBean`)");
				try {
					final int _nameIndex = _indicesCursor.getColumnIndex("name");
					final int _originIndex = _indicesCursor.getColumnIndex("origin");
					final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
					if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
						final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
						boolean _complete = true;
						while (_indicesCursor.moveToNext()) {
							// Only indexes from CREATE INDEX (origin "c") are compared. Indexes
							// created by PRIMARY KEY or UNIQUE constraints are skipped.
							if (!"c".equals(_indicesCursor.getString(_originIndex))) {
								continue;
							}
							final TableInfo.Index _index = TableInfo.b(_db, _indicesCursor.getString(_nameIndex),
									_indicesCursor.getInt(_uniqueIndex) == 1);
							if (_index == null) {
								_complete = false;
								break;
							}
							_indices.add(_index);
						}
						if (_complete) {
							_existingIndices = _indices;
						}
					}
				} finally {
					_indicesCursor.close();
				}

				final TableInfo _existingRequestBean = new TableInfo(_existingColumns, _existingForeignKeys, _existingIndices);
				// On a mismatch the result carries the expected and found schema and false, so the
				// open is rejected.
				if (!_infoRequestBean.equals(_existingRequestBean)) {
					return new RoomOpenHelper.ValidationResult("RequestBean(com.eldero.android.http.request.RequestBean).\n"
							+ " Expected:\n" + _infoRequestBean + "\n"
							+ " Found:\n" + _existingRequestBean, false);
				}
				return new RoomOpenHelper.ValidationResult(null, true);
			}
		});
		final Context _context = config.b;
		if (_context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		((FrameworkSQLiteOpenHelperFactory) config.a).getClass();
		return new FrameworkSQLiteOpenHelper(_context, config.c, _openCallback, false);
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// RequestBean is the only table watched for invalidation, with no shadow tables or views.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RequestBean");
	}

	@Override
	public void clearAllTables() {
		// Deleting and VACUUM block, so calls from the main thread are refused.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().z();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `RequestBean`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside
			// a transaction. The inTransaction check skips it while an outer transaction is still
			// open.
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
		// Lazy creation with double checking. _requestDao is volatile, so a DAO published by one
		// thread is seen fully built by the others.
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
