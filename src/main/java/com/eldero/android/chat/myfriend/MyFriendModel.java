/*
 * Fetches organization, member and group data from the server and reads and writes the local
 * organization and contact tables. Each request sends a GET through HttpUtils, passing the
 * lifecycle provider and tag on unchanged. It parses the returned string with fastjson, checks its
 * "success" flag and reports to the caller's RequestCallBack, which may be null and is checked
 * before each call. Transport failures reach the caller with their code and error unchanged.
 * requestUCenterGroup also reads the local organization table so each fetched organization keeps
 * its stored selected flag.
 */
package com.eldero.android.chat.myfriend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.google.gson.Gson;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.ContactDao;
import com.eldero.android.chat.OrganizationDao;
import com.eldero.android.chat.main.MyGroupEntity;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

public class MyFriendModel<E> {

    /**
     * An unparseable body gives onFail(-1, MSG_REQUEST_ERROR), and a false or absent success gives
     * onFail(-1, message). A true success gives onSuccess with the parsed list, which is empty
     * when data is missing or conversion throws JSONException.
     */
    public void requestUCenterGroup(String userId, String pid, final RequestCallBack<List<Organization>> requestCallBack, LifecycleProvider<E> rt, E tag) {
        HttpUtils.get("front/mechanism/getMechanismList")
                .addParam("userId", userId)
                .addParam("pid", pid)
                .execute(rt, tag, new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject;
                        // A parse error and a null parse result share the one failure path below.
                        try {
                            jsonObject = JSON.parseObject(result);
                        } catch (JSONException e) {
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = jsonObject.getString("message");
                        // Testing for the key first makes a missing "success" count as failure
                        // instead of unboxing a null Boolean.
                        if (jsonObject.get("success") != null && jsonObject.getBoolean("success")) {
                            try {
                                JSONArray mechanismArray = jsonObject.getJSONArray("data");
                                List<Organization> list = new ArrayList<>();
                                // The null test in the loop condition turns a missing "data" array
                                // into an empty list reported as success.
                                for (int i = 0; mechanismArray != null && i < mechanismArray.size(); i++) {
                                    JSONObject mechanismJsonObject = mechanismArray.getJSONObject(i);

                                    // Each element is written back to a JSON string and read with
                                    // Gson, so Organization's fields are mapped by Gson's rules.
                                    Gson jsonBeanMapper = new Gson();
                                    Organization organization = jsonBeanMapper.fromJson(mechanismJsonObject.toJSONString(), Organization.class);

                                    // A row already stored under this iid overrides the server's
                                    // selected flag; every other field keeps the server value.
                                    Organization temp = queryUCenterGroup(organization.getIid());
                                    if (temp != null){
                                        organization.setSelected(temp.getSelected());
                                    }
                                    list.add(organization);
                                }
                                if (requestCallBack != null) {
                                    requestCallBack.onSuccess(list);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (requestCallBack != null) {
                                    requestCallBack.onSuccess(new ArrayList<>());
                                }
                            }
                        } else {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (requestCallBack != null) {
                            requestCallBack.onFail(code, error);
                        }
                    }
                });
    }

    /**
     * Parses and checks "success" like requestUCenterGroup does. Here, though, a missing "data"
     * array is a failure carrying the server message, and elements become Contact through
     * fastjson's toJavaList.
     */
    public void requestUserByGroupId(String userId, String pid, final RequestCallBack<List<Contact>> requestCallBack, LifecycleProvider<E> rt, E tag) {
        HttpUtils.get("front/mechanism/getUserByMechanismId")
                .addParam("userId", userId)
                .addParam("pid", pid)
                .execute(rt, tag, new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String result) {

                        JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(result);
                        } catch (JSONException e) {
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = jsonObject.getString("message");
                        if (jsonObject.get("success") != null && jsonObject.getBoolean("success")) {

                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray == null) {
                                if (requestCallBack != null) {
                                    requestCallBack.onFail(-1, message);
                                }
                                return;
                            }

                            if (requestCallBack != null) {
                                requestCallBack.onSuccess(dataArray.toJavaList(Contact.class));
                            }


                        } else {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(-1, message);
                            }
                        }

                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (requestCallBack != null) {
                            requestCallBack.onFail(code, error);
                        }
                    }
                });
    }

    /**
     * Unlike the two requests above, an unparseable response or a JSONException ends with no
     * callback at all. An empty or missing data array counts as failure.
     */
    public void requestMyGroupIdAndName(String userId, final RequestCallBack<List<MyGroupEntity>> requestCallBack, LifecycleProvider<E> rt, E tag) {
        HttpUtils.get("front/user/getMyGroupIdAndName")
                .addParam("userId", userId)
                .execute(rt, tag, new RequestCallBack<String>(){
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject == null) {
                                return;
                            }
                            String message = jsonObject.getString("message");
                            // getBooleanValue gives false for a missing flag, so an absent
                            // "success" is treated as failure.
                            boolean success = jsonObject.getBooleanValue("success");
                            if (!success) {
                                if (requestCallBack != null) {
                                    requestCallBack.onFail(-1, message);
                                }
                                return;
                            }
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data == null || data.size() <= 0) {
                                if (requestCallBack != null) {
                                    requestCallBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (requestCallBack != null) {
                                requestCallBack.onSuccess(data.toJavaList(MyGroupEntity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (requestCallBack != null) {
                            requestCallBack.onFail(code, error);
                        }
                    }
                });
    }

    /**
     * On success the server's message string is passed to onSuccess; a false success passes it to
     * onFail.
     */
    public void requestRemoveRedTipByUserId(String fromId, String toId, final RequestCallBack<String> requestCallBack, LifecycleProvider<E> rt, E tag) {
        HttpUtils.get("front/app/removeRedTipByUserId")
                .addParam("fromId", fromId)
                .addParam("toId", toId)
                .execute(rt, tag, new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String result) {
                        // Any exception while reading the body, such as from a null parse result
                        // or a missing "success" flag being unboxed, is printed and no callback
                        // runs.
                        try {
                            JSONObject jsonObject = JSON.parseObject(result);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                if (requestCallBack != null) {
                                    requestCallBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (requestCallBack != null) {
                                requestCallBack.onSuccess(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int code, String error) {
                        if (requestCallBack != null) {
                            requestCallBack.onFail(code, error);
                        }
                    }
                });

    }

    /**
     * The write helpers return whatever the DAO from DbUtils reports; nothing here checks that
     * result.
     */
    public boolean insertUCenterGroup(Organization organization) {
        return DbUtils.getInstance().organization().insertOrReplace(organization);
    }

    public boolean insertContact(Contact contact) {
        return DbUtils.getInstance().contact().insertOrReplace(contact);
    }

    public boolean deleteAllUCenterGroup() {
        return DbUtils.getInstance().organization().deleteAll();
    }

    public boolean deleteAllContact() {
        return DbUtils.getInstance().contact().deleteAll();
    }

    public boolean deleteUCenterGroup(Organization organization) {
        return DbUtils.getInstance().organization().delete(organization);
    }

    public boolean deleteContact(Contact contact) {
        return DbUtils.getInstance().contact().delete(contact);
    }

    /**
     * Organizations whose Selected column is true.
     */
    public List<Organization> selectedUcenterGroupList() {
        return DbUtils.getInstance().organization().queryBuilder()
                .where(OrganizationDao.Properties.Selected.eq(true))
                .build()
                .list();
    }

    /**
     * Contacts with both Selected and Enselected true; selectedContactListNew drops the Enselected
     * condition.
     */
    public List<Contact> selectedContactList() {
        return DbUtils.getInstance().contact().queryBuilder()
                .where(ContactDao.Properties.Selected.eq(true))
                .where(ContactDao.Properties.Enselected.eq(true))
                .build()
                .list();
    }

    public List<Contact> selectedContactListNew() {
        return DbUtils.getInstance().contact().queryBuilder()
                .where(ContactDao.Properties.Selected.eq(true))
                .build()
                .list();
    }

    /**
     * Single organization by iid; requestUCenterGroup treats a null result as no stored row.
     */
    public Organization queryUCenterGroup(String iid) {
        return DbUtils.getInstance().organization().queryBuilder()
                .where(OrganizationDao.Properties.Iid.eq(iid))
                .build()
                .unique();
    }

    /**
     * Single contact by id, built the same way as queryUCenterGroup.
     */
    public Contact queryContact(String id) {
        return DbUtils.getInstance().contact().queryBuilder()
                .where(ContactDao.Properties.Id.eq(id))
                .build()
                .unique();
    }

}
