/*
 * Fetches one page of message search hits from the server, decrypts each message body, fills in
 * display names and avatars, and hands the list to the view. The current user's info is loaded
 * once at construction. It serves both as a request field and to tell sent messages from received
 * ones. Names come from the current user, the group name passed in, or the local UserRemark table
 * looked up by peer id. Page 1 goes to showDetail and later pages go to showMoreDetail.
 */
package com.eldero.android.chat.search.detail;

import com.eldero.android.http.HttpUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.search.bean.SearchDetailBean;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class SearchDetailPresenter extends BasePresenter<SearchDetailConstract.View, ActivityEvent> implements SearchDetailConstract.Presenter {

    /**
     * Supplies the uuid sent as userId and compared with each hit's fromId, plus the name shown
     * for the user's own side.
     */
    private final UserInfoBean userInfo;

    public SearchDetailPresenter() {
        userInfo = new UserModel().getUserInfo();
    }

    /**
     * 查询备注名
     */
    private UserRemark queryUserRemark(String userId) {
        // An empty id returns null without querying the database, and callers treat null as "no
        // remark".
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        return DbUtils.getInstance().userremark().queryBuilder().where(UserRemarkDao.Properties.Id.eq(userId)).build().unique();
    }

    @Override
    public void requestSearchDetail(String keyword, String oppositeId, String sname, int chatType, int pageNo) {
        // The page size is fixed at 10, and chatType and pageNo are sent as form strings.
        HttpUtils.post("front/app/searchDetail").upForms("keyword", keyword).upForms("oppositeId", oppositeId)
                .upForms("userId", userInfo.getUuid())
                .upForms("chatType", String.valueOf(chatType))
                .upForms("pageNo", String.valueOf(pageNo))
                .upForms("pageSize", "10")
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The decryption key is read from the "attribute" preference, falling
                            // back to BaseConfig, once per response.
                            String attribute = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
                            JSONObject json = JSON.parseObject(result);
                            JSONArray jsonArray = json.getJSONArray("data");
                            List<SearchDetailBean> list = new ArrayList<>();
                            String ownerIcon = SPUtils.init().getString("ownerIcon", "");
                            // A missing data array yields an empty list, which is still delivered
                            // to the view.
                            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Each element carries the bean as a nested JSON string under
                                // "data" and its id under "pkValue".
                                SearchDetailBean bean = (SearchDetailBean) JSON.parseObject(obj.getString("data"), SearchDetailBean.class);
                                bean.setId(obj.getString("pkValue"));
                                bean.setMessageContent(SmCryptoUtil.sm2Decode(bean.getMessageContent(), attribute));
                                // For a message the current user sent, the sender is the user's
                                // own name and cached ownerIcon. The receiver is the group name
                                // for chatType 1, otherwise the remark real name of toId; with no
                                // remark, toName stays as parsed.
                                if (userInfo.getUuid().equals(bean.getFromId())) {
                                    bean.setFromName(userInfo.getName());
                                    bean.setIcon(ownerIcon);
                                    if (chatType == 1) {
                                        bean.setToName(sname);
                                    } else {
                                        UserRemark userRemark = queryUserRemark(bean.getToId());
                                        if (userRemark != null) {
                                            bean.setToName(userRemark.getRealName());
                                        }
                                    }
                                } else {
                                    // For a received message, the sender's name and icon come from
                                    // the remark if one exists; the receiver is the group name for
                                    // chatType 1, otherwise the current user.
                                    UserRemark userRemark = queryUserRemark(bean.getFromId());
                                    if (userRemark != null) {
                                        bean.setFromName(userRemark.getRealName());
                                        bean.setIcon(userRemark.getIcon());
                                    }
                                    if (chatType == 1) {
                                        bean.setToName(sname);
                                    } else {
                                        bean.setToName(userInfo.getName());
                                    }
                                }
                                list.add(bean);
                            }
                            // The view may have detached before the response arrived, so the list
                            // is delivered only while a view is attached.
                            if (null != getView()) {
                                // pageNo alone decides between replacing and appending, so the
                                // caller must pass 1 for a new search.
                                if (pageNo == 1) {
                                    getView().showDetail(list);
                                } else {
                                    getView().showMoreDetail(list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request also produces no view call.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
