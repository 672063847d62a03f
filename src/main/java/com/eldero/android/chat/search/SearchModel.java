/*
 * Wraps four backend calls for chat search: paged searches for app users, contacts and groups, and
 * a lookup of another user's page by keyword. Each sends its request through HttpUtils, parses the
 * returned JSON string with fastjson and hands typed beans to the caller's RequestCallBack. All
 * four share one envelope rule: a false success flag becomes onFail with code -1 and the server
 * message, and the payload sits under data, as list for searches and mainPage for the lookup. The
 * three searches pass a lifecycle provider and tag to execute; the page lookup does not.
 */
package com.eldero.android.chat.search;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.http.HttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * E is the event type of the rxlifecycle provider that each search hands on to execute together
 * with its tag.
 */
public class SearchModel<E> {
    /**
     * Page size is fixed at 12, so pageNo 1 covers results 1 to 12 and pageNo 2 covers 13 to 24;
     * this is the only search that URL-encodes the keyword before adding it.
     */
    public void requestAppSearch(String searchContent, int pageNum, String userId, RequestCallBack<List<UserPage>> callBack, LifecycleProvider<E> transformer, E tag) {
        HttpUtils.get("front/app/search").addParam("keyword", URLEncoder.encode(searchContent)).addParam("pageNo", String.valueOf(pageNum)).addParam(
                "pageSize", "12").addParam("userId", userId).execute(transformer, tag, new RequestCallBack<String>() {
            @Override
            public void onFail(int statusCode, String errMsg) {
                // A null callback is accepted in every branch; results are then simply dropped.
                if (callBack != null) {
                    callBack.onFail(statusCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                try {
                    JSONObject obj = JSON.parseObject(bean);

                    String msg = obj.getString("message");
                    // getBooleanValue reads a missing flag as false, so a reply without success is
                    // reported as a failure with code -1.
                    if (!obj.getBooleanValue("success")) {
                        if (callBack != null) {
                            callBack.onFail(-1, msg);
                        }
                        return;
                    }
                    JSONObject dataObj = obj.getJSONObject("data");

                    JSONArray array = dataObj.getJSONArray("list");
                    // A missing list is delivered as an empty list, so callers see no results
                    // rather than a failure.
                    if (array == null) {
                        if (callBack != null) {
                            callBack.onSuccess(new ArrayList<>());
                        }
                        return;
                    }

                    if (callBack != null) {
                        // toJavaList maps each array element to a UserPage by matching field
                        // names.
                        callBack.onSuccess(array.toJavaList(UserPage.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same envelope handling as requestAppSearch against the user search endpoint; the keyword is
     * sent as given and entries map to Contact.
     */
    public void requestUserSearch(String searchContent, int pageNum, String userId, RequestCallBack<List<Contact>> callBack, LifecycleProvider<E> transformer, E tag) {
        HttpUtils.get("front/user/search").addParam("keyword", searchContent).addParam("pageNo", String.valueOf(pageNum)).addParam("pageSize", "12").addParam(
                "userId", userId).execute(transformer, tag, new RequestCallBack<String>() {
            @Override
            public void onFail(int statusCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(statusCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                try {
                    JSONObject obj = JSON.parseObject(bean);

                    String msg = obj.getString("message");

                    if (!obj.getBooleanValue("success")) {
                        if (callBack != null) {
                            callBack.onFail(-1, msg);
                        }
                        return;
                    }

                    JSONObject dataObj = obj.getJSONObject("data");

                    // Nested under data; only the list field is read, so any paging totals in the
                    // reply are ignored here.
                    JSONArray array = dataObj.getJSONArray("list");

                    if (array == null) {
                        if (callBack != null) {
                            callBack.onSuccess(new ArrayList<>());
                        }
                        return;
                    }

                    if (callBack != null) {
                        callBack.onSuccess(array.toJavaList(Contact.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Group counterpart of the user search, with the same fixed page size of 12 and each entry
     * mapped to Group.
     */
    public void requestGroupSearch(String searchContent, int pageNum, String userId, RequestCallBack<List<Group>> callBack, LifecycleProvider<E> transformer, E tag) {
        HttpUtils.get("front/group/search").addParam("keyword", searchContent).addParam("pageNo", String.valueOf(pageNum)).addParam("pageSize", "12").addParam(
                "userId", userId).execute(transformer, tag, new RequestCallBack<String>() {
            @Override
            public void onFail(int statusCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(statusCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                try {
                    JSONObject obj = JSON.parseObject(bean);

                    String msg = obj.getString("message");

                    if (!obj.getBooleanValue("success")) {
                        if (callBack != null) {
                            callBack.onFail(-1, msg);
                        }
                        return;
                    }

                    JSONObject dataObj = obj.getJSONObject("data");

                    JSONArray array = dataObj.getJSONArray("list");

                    if (array == null) {
                        if (callBack != null) {
                            callBack.onSuccess(new ArrayList<>());
                        }
                        return;
                    }
                    if (callBack != null) {
                        callBack.onSuccess(array.toJavaList(Group.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the keyword and the caller's id as form fields and returns one UserPage from
     * data.mainPage instead of a list.
     */
    public void requestOtherPage(String keyword, String myId, RequestCallBack<UserPage> callBack) {
        HttpUtils.post("front/user/otherPage").upForms("keyword", keyword).upForms("myId", myId).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int statusCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(statusCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                try {
                    JSONObject obj = JSON.parseObject(bean);

                    String msg = obj.getString("message");

                    if (!obj.getBooleanValue("success")) {
                        if (callBack != null) {
                            callBack.onFail(-1, msg);
                        }
                        return;
                    }

                    JSONObject dataObj = obj.getJSONObject("data");

                    if (callBack != null) {
                        // getObject returns null when mainPage is absent, so onSuccess can receive
                        // null here.
                        callBack.onSuccess((UserPage) dataObj.getObject("mainPage", UserPage.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
