/*
 * Persists the signed-in user as one JSON string under one key of its own preferences file:
 * saveUserInfo writes it, getUserInfo parses it back and deleteUserInfo removes it.
 */
package com.eldero.android.chat.user;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;

/**
 * Keeps the signed-in user across runs; getUserInfo() is null when nobody is signed in.
 */
public class UserModel {

    private static final String SP_NAME = "chat_user";
    private static final String KEY_USER = "userInfo";

    public UserInfoBean getUserInfo() {
        String json = SPUtils.init(SP_NAME).getString(KEY_USER, "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, UserInfoBean.class);
        } catch (RuntimeException e) {
            // Stored text that fastjson cannot parse reads as signed out instead of throwing.
            return null;
        }
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            deleteUserInfo();
            return;
        }
        // Each save replaces the whole stored object rather than merging fields.
        SPUtils.init(SP_NAME).putString(KEY_USER, JSON.toJSONString(userInfo));
    }

    public void deleteUserInfo() {
        SPUtils.init(SP_NAME).remove(KEY_USER);
    }
}
