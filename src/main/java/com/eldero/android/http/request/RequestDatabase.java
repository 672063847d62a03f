/*
 * Creates the app's single RequestDatabase without Room's builder. It fills in a
 * DatabaseConfiguration by hand, loads the matching _Impl class by reflection and passes the
 * configuration to its init. getInstance is synchronized, so concurrent first calls build only one
 * database, and the context passed on later calls is ignored.
 */
package com.eldero.android.http.request;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Executor;

public abstract class RequestDatabase extends RoomDatabase {
	private static final String DB_NAME = "agreement.db";
	private static volatile RequestDatabase instance;
	public abstract RequestDao requestDao();

	private static RequestDatabase create(final Context context) {
		// The container stays empty, so no migrations are registered.
		RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
		if (context == null) {
			throw new IllegalArgumentException("Cannot provide null context for the database.");
		}
		Executor executor = ArchTaskExecutor.getIOThreadExecutor();
		FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
		// journal mode depends on whether the device is low on RAM
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// When no ActivityManager is available, the low-RAM mode TRUNCATE is used.
		RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
				? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
		DatabaseConfiguration configuration = new DatabaseConfiguration(context, "agreement.db", factory,
				migrationContainer, null, false, journalMode, executor, executor, false, true, false, null);
		//存储数据实现类
		String packageName = RequestDatabase.class.getPackage().getName();
		String canonicalName = RequestDatabase.class.getCanonicalName();
		// For this class, packageName is com.eldero.android.http.request and canonicalName adds
		// .RequestDatabase, so the substring is RequestDatabase and the class loaded is
		// com.eldero.android.http.request.RequestDatabase_Impl; for a nested class the dots would
		// become underscores.
		String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
				.replace('.', '_') + "_Impl";
		Object database;
		try {
			// newInstance needs an accessible no-argument constructor, and each way it can fail is
			// mapped to one of the RuntimeExceptions below.
			database = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
					RequestDatabase.class.getClassLoader()).newInstance();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("cannot find implementation for " + RequestDatabase.class.getCanonicalName()
					+ ". " + implName + " does not exist");
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Cannot access the constructor" + RequestDatabase.class.getCanonicalName());
		} catch (InstantiationException e) {
			throw new RuntimeException("Failed to create an instance of " + RequestDatabase.class.getCanonicalName());
		}
		RoomDatabase build = (RoomDatabase) database;
		// init must run before requestDao or any query is used, because Room builds the open
		// helper from this configuration through createOpenHelper.
		build.init(configuration);
		return (RequestDatabase) build;
	}
    //生成数据库单列
    public static synchronized RequestDatabase getInstance(Context ctx) {
        if (instance == null) {
            instance = create(ctx);
        }
        return instance;
    }
}
