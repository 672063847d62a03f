/*
 * Wraps one greenDAO session for the whole app: init opens the database and builds the session.
 * The accessors hand out either a Table wrapper, whose writes report failure as false, or the raw
 * DAO, whose writes throw. Every accessor needs init to have run first.
 */
package com.eldero.android.chat.utils;

import android.content.Context;

import com.eldero.android.chat.ContactDao;
import com.eldero.android.chat.ConversationDao;
import com.eldero.android.chat.DaoMaster;
import com.eldero.android.chat.DaoSession;
import com.eldero.android.chat.GroupDao;
import com.eldero.android.chat.GroupRemarkDao;
import com.eldero.android.chat.UserInfoBeanDao;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The chat database (greenDAO, opened through MyOpenHelper): ChatApplication calls init once,
 * the models reach each table through getInstance().
 */
public class DbUtils {

    private static final String DB_NAME = "chat.db";

    /**
     * The instance is created eagerly, but daoSession stays null until init, so any accessor
     * called earlier throws NullPointerException.
     */
    private static final DbUtils INSTANCE = new DbUtils();

    private DaoSession daoSession;

    public static DbUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context keeps the helper from holding an Activity; calling init again
        // opens a new helper and replaces the session.
        MyOpenHelper helper = new MyOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each call makes a fresh Table around the session's DAO; the wrapper holds only that
     * reference.
     */
    public Table<Message, String> message() {
        return new Table<>(daoSession.getMessageDao());
    }

    public Table<Contact, String> contact() {
        return new Table<>(daoSession.getContactDao());
    }

    public Table<Organization, String> organization() {
        return new Table<>(daoSession.getOrganizationDao());
    }

    /**
     * These return the raw DAO, so their writes throw on failure instead of returning false.
     */
    public ConversationDao conversation() {
        return daoSession.getConversationDao();
    }

    public GroupDao group() {
        return daoSession.getGroupDao();
    }

    public GroupRemarkDao groupremark() {
        return daoSession.getGroupRemarkDao();
    }

    public UserRemarkDao userremark() {
        return daoSession.getUserRemarkDao();
    }

    public UserInfoBeanDao userinfo() {
        return daoSession.getUserInfoBeanDao();
    }

    /**
     * One table whose writes report whether they succeeded.
     */
    public static class Table<T, K> {

        private final AbstractDao<T, K> dao;

        /**
         * The constructor is package-private, so only code in this package can create a Table.
         */
        Table(AbstractDao<T, K> dao) {
            this.dao = dao;
        }

        /**
         * Reads are not wrapped, so their exceptions reach the caller.
         */
        public QueryBuilder<T> queryBuilder() {
            return dao.queryBuilder();
        }

        public List<T> loadAll() {
            return dao.loadAll();
        }

        public boolean insertOrReplace(T entity) {
            try {
                dao.insertOrReplace(entity);
                return true;
            } catch (Exception e) {
                // The exception is dropped, so a caller sees only false and not the cause.
                return false;
            }
        }

        public boolean insertOrReplaceInTx(List<T> entities) {
            try {
                // greenDAO runs the batch in one transaction, so a failure rolls back the whole
                // list before false is returned.
                dao.insertOrReplaceInTx(entities);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public boolean delete(T entity) {
            // greenDAO deletes by the entity's key, so an entity without a key fails and the
            // method returns false.
            try {
                dao.delete(entity);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public boolean deleteInTx(List<T> entities) {
            try {
                dao.deleteInTx(entities);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public boolean deleteAll() {
            try {
                dao.deleteAll();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
