/*
 * Runs the search screen's requests through SearchModel, turns contact, group and chat-record
 * results into Search rows, and hands them to the view. getSearch chains three requests in a fixed
 * order: contacts, then groups, then chat records. Each step's success or failure starts the next
 * step, and a shared list collects one section per non-empty result, so only the last callback
 * updates the view. getSearchList runs a single paged request, chosen by a category label. Every
 * request is tied to the lifecycle through destroyEvent().
 */
package com.eldero.android.chat.search;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.search.bean.Search;
import com.eldero.android.chat.search.bean.SearchData;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 搜索页--业务类
 */
public class SearchPresenter extends BasePresenter<SearchConstract.View, Object> implements SearchConstract.Presenter {

    /**
     * Each helper below binds its request to the presenter lifecycle until DESTROY of the screen
     * that holds it: the search activity or one of the search fragments.
     */
    private final SearchModel<Object> searchModel = new SearchModel<>();
    /**
     * Supplies the logged-in user; each public method returns early, without touching the view,
     * when getUserInfo() gives null.
     */
    private final UserModel userModel = new UserModel();

    /**
     * Loads another user's page by uuid, sending the current user's uuid along with it; a failure
     * shows the error view and a null page shows the empty view.
     */
    @Override
    public void getOtherPage(String uuid) {

        UserInfoBean infoBean = userModel.getUserInfo();
        if (infoBean == null) {
            return;
        }
        searchModel.requestOtherPage(uuid, infoBean.getUuid(), new RequestCallBack<UserPage>() {
            @Override
            public void onFail(int code, String message) {
                // Every view call is guarded, so a callback that arrives when no view is attached
                // does nothing.
                if (getView() != null) {
                    getView().showErrorView();
                }
            }

            @Override
            public void onSuccess(UserPage userPage) {
                if (userPage != null) {
                    if (getView() != null) {
                        getView().showMainPage(userPage);
                    }
                } else {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }
        });
    }

    /**
     * Combined search across all three categories; type only decides whether chat records are kept
     * (0) or requested and then discarded.
     */
    @Override
    public void getSearch(String keyword, int pageNo, int type) {

        UserInfoBean infoBean = userModel.getUserInfo();
        if (infoBean == null) {
            return;
        }
        // Shared by the three chained callbacks; sections are appended in chain order, so the view
        // shows contacts, then groups, then chat records.
        List<SearchData> list = new ArrayList<>();

        // Last link of the chain and the only one that shows results; on failure it still shows
        // whatever earlier steps collected, e.g. 2 contacts found with groups and chats failing
        // gives one "联系人" section and no empty view.
        RequestCallBack<List<Search>> chatResultList = new RequestCallBack<List<Search>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showSearchData(list);
                }
                if (list.size() == 0 && getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(List<Search> msgList) {

                if (type == 0 && msgList.size() > 0) {
                    list.add(new SearchData("聊天记录", msgList));
                }
                if (getView() != null) {
                    getView().showSearchData(list);
                }
                if (list.size() == 0 && getView() != null) {
                    getView().showEmptyView();
                }
            }
        };

        // Middle link; both branches go on to the chat-record search, so a failed group request
        // only drops the group section.
        RequestCallBack<List<Search>> groupResultList = new RequestCallBack<List<Search>>() {
            @Override
            public void onFail(int code, String msg) {
                getAppSearch(keyword, pageNo, infoBean.getUuid(), chatResultList);
            }

            @Override
            public void onSuccess(List<Search> groupList) {
                if (groupList != null && groupList.size() > 0) {
                    list.add(new SearchData("群组", groupList));
                }
                getAppSearch(keyword, pageNo, infoBean.getUuid(), chatResultList);
            }
        };

        // First link; both branches go on to the group search.
        RequestCallBack<List<Search>> resultList = new RequestCallBack<List<Search>>() {
            @Override
            public void onFail(int code, String msg) {
                getGroupSearch(keyword, pageNo, infoBean.getUuid(), groupResultList);
            }

            @Override
            public void onSuccess(List<Search> contactList) {
                if (contactList != null && contactList.size() > 0) {
                    list.add(new SearchData("联系人", contactList));
                }
                getGroupSearch(keyword, pageNo, infoBean.getUuid(), groupResultList);
            }
        };

        getUserSearch(keyword, pageNo, infoBean.getUuid(), resultList);
    }

    /**
     * Single-category paged search; type must equal one of the three labels exactly, and any other
     * value sends no request and leaves the view unchanged.
     */
    @Override
    public void getSearchList(String keyword, String type, int pageNo) {

        UserInfoBean infoBean = userModel.getUserInfo();
        if (infoBean == null) {
            return;
        }

        RequestCallBack<List<Search>> resultList = new RequestCallBack<List<Search>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showErrorView();
                }
            }

            @Override
            public void onSuccess(List<Search> list) {

                if (getView() != null) {
                    getView().showSearchList(list);
                }
                // An empty page means different things by page: page 1 empty shows the empty view,
                // while page 3 empty shows "no more data" after the earlier pages.
                if (list.size() == 0 && getView() != null) {
                    if (pageNo == 1) {
                        getView().showEmptyView();
                    } else {
                        getView().showNoMoreData();
                    }
                }
            }
        };

        if ("联系人".equals(type)) {
            getUserSearch(keyword, pageNo, infoBean.getUuid(), resultList);
        } else if ("群组".equals(type)) {
            getGroupSearch(keyword, pageNo, infoBean.getUuid(), resultList);
        } else if ("聊天记录".equals(type)) {
            getAppSearch(keyword, pageNo, infoBean.getUuid(), resultList);
        }
    }

    /**
     * Maps contacts to Search rows with chatType 2 before passing them to the caller's callback;
     * failures are forwarded unchanged.
     */
    private void getUserSearch(String keyword, int pageNo, String uuid, RequestCallBack<List<Search>> resultList) {

        searchModel.requestUserSearch(keyword, pageNo, uuid, new RequestCallBack<List<Contact>>() {
            @Override
            public void onFail(int code, String msg) {
                resultList.onFail(code, msg);
            }

            @Override
            public void onSuccess(List<Contact> beans) {
                List<Search> list = new ArrayList<>();
                for (Contact bean : beans) {
                    String name = bean.getRemark();
                    if (StringUtils.isEmpty(name)) {
                        name = bean.getUserName();
                    }
                    // Display name is the remark, or the user name when no remark is set, followed
                    // by the user name in brackets: remark "Tom" with user name "tli" gives
                    // "Tom(tli)", and no remark gives "tli(tli)".
                    name = name + "(" + bean.getUserName() + ")";

                    Search e = new Search();
                    e.setId(bean.getId());
                    e.setChatType(2);
                    e.setIcon(bean.getIcon());
                    e.setName(name);
                    e.setRelaName(bean.getName());
                    e.setUserPosition(bean.getUserPosition());
                    e.setHighLightWord(bean.getHighLightWord());
                    e.setJobNumber(bean.getJobNumber());
                    // The organization path is a JSON array of strings joined with "-", e.g.
                    // ["A","B","C"] gives "A-B-C"; if parsing fails the subtext stays unset and
                    // the contact is still listed.
                    if (!StringUtils.isEmpty(bean.getHierarchicalOrganization())) {
                        StringBuilder org = new StringBuilder();
                        try {
                            JSONArray array = JSON.parseArray(bean.getHierarchicalOrganization());
                            for (int i = 0; i < array.size(); i++) {
                                if (i == array.size() - 1) {
                                    org.append(array.getString(i));
                                } else {
                                    org.append(array.getString(i)).append("-");
                                }
                            }
                            e.setSubText(org.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    e.setSpecialAttention(bean.getSpecialAttention());
                    list.add(e);
                }
                if (resultList != null) {
                    resultList.onSuccess(list);
                }
            }
        }, getLifecycle(), destroyEvent());
    }

    /**
     * Maps groups to Search rows with chatType 1, using the group nick as the icon.
     */
    private void getGroupSearch(String keyword, int pageNo, String uuid, RequestCallBack<List<Search>> resultList) {

        searchModel.requestGroupSearch(keyword, pageNo, uuid, new RequestCallBack<List<Group>>() {
            @Override
            public void onFail(int code, String msg) {
                resultList.onFail(code, msg);
            }

            @Override
            public void onSuccess(List<Group> beans) {
                List<Search> list = new ArrayList<>();

                for (Group bean : beans) {
                    Search e = new Search();
                    e.setId(bean.getIid());
                    e.setChatType(1);
                    e.setIcon(bean.getGroupNick());
                    e.setName(bean.getGroupName());
                    e.setHighLightWord(bean.getHighLightWord());
                    list.add(e);
                }
                if (resultList != null) {
                    resultList.onSuccess(list);
                }
            }
        }, getLifecycle(), destroyEvent());
    }

    /**
     * Maps chat-record matches to rows; chatNum is the number of matching messages in that
     * conversation.
     */
    private void getAppSearch(String keyword, int pageNo, String uuid, RequestCallBack<List<Search>> resultList) {

        searchModel.requestAppSearch(keyword, pageNo, uuid, new RequestCallBack<List<UserPage>>() {
            @Override
            public void onFail(int code, String msg) {
                resultList.onFail(code, msg);
            }

            @Override
            public void onSuccess(List<UserPage> beans) {
                List<Search> list = new ArrayList<>();
                // The decode key is read once per response and reused for every row.
                String attribute = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);

                for (UserPage bean : beans) {
                    String name = bean.getRemark();
                    if (StringUtils.isEmpty(name)) {
                        name = bean.getName();
                    }
                    Search e = new Search();
                    e.setId(bean.getId());
                    e.setChatType(bean.getChatType());
                    e.setIcon(bean.getIcon());
                    e.setName(name);
                    e.setRelaName(bean.getName());
                    e.setMsgId(bean.getMsgId());
                    e.setExtra(bean.getExtra());
                    e.setSpecialAttention(bean.getSpecialAttention());
                    e.setChatNum(bean.getChatNum());
                    e.setTime(bean.getTime());

                    // With exactly one match the decoded message itself is the subtext; otherwise
                    // a count is shown, e.g. chatNum 4 gives "4条相关聊天记录" and 12 gives "10+条相关聊天记录".
                    if (1 == bean.getChatNum()) {
                        String content = bean.getContent();
                        content = SmCryptoUtil.sm2Decode(content, attribute);
                        e.setSubText(content);
                    } else {
                        if (10 > bean.getChatNum()) {
                            e.setSubText(bean.getChatNum() + "条相关聊天记录");
                        } else {
                            e.setSubText("10+条相关聊天记录");
                        }
                    }
                    list.add(e);
                }
                if (resultList != null) {
                    resultList.onSuccess(list);
                }
            }
        }, getLifecycle(), destroyEvent());
    }


    /**
     * Picks the DESTROY event that matches the lifecycle owner: the fragment event when it is a
     * Fragment, otherwise the activity event.
     */
    private Object destroyEvent() {
        return getLifecycle() instanceof Fragment ? FragmentEvent.DESTROY : ActivityEvent.DESTROY;
    }
}
