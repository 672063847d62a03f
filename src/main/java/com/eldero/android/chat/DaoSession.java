/*
 * Builds one greenDAO session that owns eleven DAOs, one per entity class, all sharing the
 * database passed to the constructor. For each DAO the constructor clones the config from the
 * shared map, gives the clone its own identity scope of the requested type, builds the DAO on that
 * clone with this session, and registers it under its entity class. The base session then routes
 * entity-level calls through those registrations. The getters always return those same instances,
 * and clear() empties every identity scope that the constructor set up.
 */
package com.eldero.android.chat;

import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.TopMsg;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.ContactData;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.jlive.live.bean.LiveData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is kept so that clear() can later reach the identity scope that the constructor
     * initialized on it.
     */
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig groupDaoConfig;
    private final DaoConfig groupRemarkDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig topMsgDaoConfig;
    private final DaoConfig userRemarkDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig contactDataDaoConfig;
    private final DaoConfig organizationDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig liveDataDaoConfig;

    /**
     * Each DAO is created once in the constructor and never reassigned, so every getter call
     * returns the same object.
     */
    private final ContactDao contactDao;
    private final ContactDataDao contactDataDao;
    private final ConversationDao conversationDao;
    private final GroupDao groupDao;
    private final GroupRemarkDao groupRemarkDao;
    private final LiveDataDao liveDataDao;
    private final MessageDao messageDao;
    private final OrganizationDao organizationDao;
    private final TopMsgDao topMsgDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final UserRemarkDao userRemarkDao;

    /**
     * The map must hold an entry for every DAO class read below; a missing key gives null from
     * get, and the clone() call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope initialized here private to this session, so the config
        // held in the shared map is left untouched for other sessions.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);

        groupRemarkDaoConfig = daoConfigMap.get(GroupRemarkDao.class).clone();
        groupRemarkDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        topMsgDaoConfig = daoConfigMap.get(TopMsgDao.class).clone();
        topMsgDaoConfig.initIdentityScope(type);

        userRemarkDaoConfig = daoConfigMap.get(UserRemarkDao.class).clone();
        userRemarkDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        contactDataDaoConfig = daoConfigMap.get(ContactDataDao.class).clone();
        contactDataDaoConfig.initIdentityScope(type);

        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).clone();
        organizationDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        liveDataDaoConfig = daoConfigMap.get(LiveDataDao.class).clone();
        liveDataDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs have their identity scopes; passing this lets each
        // DAO reach back to the session that owns it.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        groupDao = new GroupDao(groupDaoConfig, this);
        groupRemarkDao = new GroupRemarkDao(groupRemarkDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        topMsgDao = new TopMsgDao(topMsgDaoConfig, this);
        userRemarkDao = new UserRemarkDao(userRemarkDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        contactDataDao = new ContactDataDao(contactDataDaoConfig, this);
        organizationDao = new OrganizationDao(organizationDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        liveDataDao = new LiveDataDao(liveDataDaoConfig, this);
        // registerDao ties an entity class to its DAO so the base session's generic calls can find
        // the right DAO from an entity's class; an entity class left out here cannot go through
        // those generic calls.
        registerDao(Conversation.class, conversationDao);
        registerDao(Group.class, groupDao);
        registerDao(GroupRemark.class, groupRemarkDao);
        registerDao(Message.class, messageDao);
        registerDao(TopMsg.class, topMsgDao);
        registerDao(UserRemark.class, userRemarkDao);
        registerDao(Contact.class, contactDao);
        registerDao(ContactData.class, contactDataDao);
        registerDao(Organization.class, organizationDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(LiveData.class, liveDataDao);
    }

    /**
     * Only the in-memory caches are emptied; rows on disk stay. The next load of any entity reads
     * it from the database again instead of returning a cached object.
     */
    public void clear() {
        conversationDaoConfig.clearIdentityScope();
        groupDaoConfig.clearIdentityScope();
        groupRemarkDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        topMsgDaoConfig.clearIdentityScope();
        userRemarkDaoConfig.clearIdentityScope();
        contactDaoConfig.clearIdentityScope();
        contactDataDaoConfig.clearIdentityScope();
        organizationDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        liveDataDaoConfig.clearIdentityScope();
    }

    /**
     * Plain accessor; no DAO is created lazily here.
     */
    public ContactDao getContactDao() {
        return contactDao;
    }

    public ContactDataDao getContactDataDao() {
        return contactDataDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public GroupRemarkDao getGroupRemarkDao() {
        return groupRemarkDao;
    }

    public LiveDataDao getLiveDataDao() {
        return liveDataDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public TopMsgDao getTopMsgDao() {
        return topMsgDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public UserRemarkDao getUserRemarkDao() {
        return userRemarkDao;
    }

}
