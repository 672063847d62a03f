/*
 * Adds the chat login's own fields to the shared account bean, each a plain field with a getter
 * and a setter and no checks. UserModel turns the whole object into JSON and back, so any field
 * given an accessor pair here travels with it.
 */
package com.eldero.android.chat.user;

/**
 * The signed-in user of the chat: the account data of bean.UserInfoBean plus the IM login's own
 * fields (user id and name, job number, organisation path, session length and login time).
 */
public class UserInfoBean extends com.eldero.android.bean.UserInfoBean {

    /**
     * The strings start empty rather than null, so a new object, or one parsed from JSON that
     * lacks these keys, reads as empty text; a setter can still store null.
     */
    private String userId = "";
    private String userName = "";
    private String jobNumber = "";
    private String hierarchicalOrganization = "";
    /**
     * sessionTime and expire start at 0; nothing here checks them, converts them or compares them
     * against the clock.
     */
    private int sessionTime;
    private long expire;

    public UserInfoBean() {
        super();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getHierarchicalOrganization() {
        return hierarchicalOrganization;
    }

    public void setHierarchicalOrganization(String hierarchicalOrganization) {
        this.hierarchicalOrganization = hierarchicalOrganization;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
