/*
 * Plugs a schema-upgrade step into greenDAO's generated open helper. On every upgrade, whatever
 * the old and new versions, MigrationHelper.migrate is called with UserInfoBeanDao as the only DAO
 * class.
 */
package com.eldero.android.chat.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.android.chat.DaoMaster;
import com.eldero.android.chat.UserInfoBeanDao;
import com.eldero.android.database.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener's two methods pass straight through to DaoMaster.createAllTables and
        // dropAllTables, forwarding the flag unchanged. This gives MigrationHelper a way to
        // rebuild the DaoMaster schema.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoBeanDao.class);
    }
}
