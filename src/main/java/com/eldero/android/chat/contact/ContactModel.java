/*
 * Supplies contact data from two sources: local greenDAO tables for keyword search and selection
 * counts, and HTTP endpoints for the application count and recent contacts. The search is wrapped
 * in an Observable whose subscribe step is a ContactModelQueryListener with kind 0, which calls
 * back into queryContactListTo. That stream is bound to the caller's lifecycle event. The HTTP
 * methods read the JSON envelope's success and message fields and report through a RequestCallBack
 * that may be null.
 */
package com.eldero.android.chat.contact;

import io.reactivex.ObservableEmitter;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.ContactDao;
import com.eldero.android.chat.OrganizationDao;
import com.eldero.android.chat.contact.bean.ApplyNum;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.common.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * E is the lifecycle event type that callers pass along with their LifecycleProvider.
 */
public class ContactModel<E> {

    public ContactModel() {
    }

    /**
     * 联系人查询
     */
    public Observable<List<Contact>> queryContactList(final String keyWord, LifecycleProvider<E> transformer, E event) {
        // The database query only runs on subscription, and bindUntilEvent ends the stream once
        // the given lifecycle event fires.
        return Observable.create(new ContactModelQueryListener(keyWord, 0)).compose(transformer.bindUntilEvent(event)).compose(RxSchedulers.applySchedulers());
    }

    public static void queryContactListTo(String keyWord, ObservableEmitter o) {

        // Matches contacts whose UserName or Remark contains the keyword anywhere, using LIKE with
        // % on both sides. For example, "an" matches both "Dan" and a remark "Hannah". Any % or _
        // typed in the keyword also act as wildcards. One list is emitted, then the stream
        // completes.
        QueryBuilder<Contact> orgQueryBuilder = DbUtils.getInstance().contact().queryBuilder().
                whereOr(ContactDao.Properties.UserName.like("%" + keyWord + "%"),
                        ContactDao.Properties.Remark.like("%" + keyWord + "%"));

        final Query<Contact> orgQuery = orgQueryBuilder.build();
        List<Contact> contacts = orgQuery.list();
        o.onNext(contacts);
        o.onComplete();
    }

    /**
     * 申请消息数
     */
    public void requestApplyNum(String id, final RequestCallBack<ApplyNum> callBack, LifecycleProvider<E> transformer, E event) {
        // Sends the user id as a form field. A response whose success flag is false or absent
        // (getBooleanValue gives false) is reported as onFail with code -1 and the server's
        // message.
        HttpUtils.post("front/relation/applyNum").upForms("id", id).execute(transformer, event, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject root = JSON.parseObject(result);
                String message = root.getString("message");
                boolean success = root.getBooleanValue("success");
                if (!success) {
                    if (callBack != null) {
                        callBack.onFail(-1, message);
                    }
                    return;
                }

                if (callBack != null) {
                    // The data field is mapped to ApplyNum. If data is absent, null may reach
                    // onSuccess.
                    ApplyNum applyNum = root.getObject("data", ApplyNum.class);
                    callBack.onSuccess(applyNum);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callBack != null) {
                    callBack.onFail(code, msg);
                }
            }
        });
    }

    /**
     * 获取最近联系人
     */
    public void requestRecentUser(String myId, final RequestCallBack<List<Contact>> callBack, LifecycleProvider<E> transformer, E event) {
        HttpUtils.post("front/user/getRecentUser").upForms("myId", myId).execute(transformer, event, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Any exception while parsing, such as a body that is not JSON, is only printed,
                // so the callback then gets neither onSuccess nor onFail.
                try {
                    JSONObject root = JSON.parseObject(result);
                    String message = root.getString("message");
                    boolean success = root.getBooleanValue("success");
                    if (!success) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    JSONObject data = root.getJSONObject("data");

                    // The contact array sits one level deeper, at data.data.
                    JSONArray list = data.getJSONArray("data");
                    // A missing inner array is reported as an empty list, so callers see success
                    // with no contacts rather than a failure.
                    if (list == null) {
                        if (callBack != null) {
                            callBack.onSuccess(new ArrayList<>());
                            return;
                        }
                    }

                    if (callBack != null) {
                        List<Contact> contacts = list.toJavaList(Contact.class);
                        callBack.onSuccess(contacts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callBack != null) {
                    callBack.onFail(code, msg);
                }
            }
        });
    }

    /**
     * 已选择用户数量
     */
    public int selectedContactCount() {
        // Counts rows flagged Selected by loading them all and taking the list size.
        List<Contact> list = DbUtils.getInstance().contact().queryBuilder()
                .where(ContactDao.Properties.Selected.eq(true))
                .build().list();
        return list.size();
    }

    /**
     * 通信录已选择用户数量
     */
    public int selectedContactCountNew() {
        // The two where clauses are combined with AND, so only rows flagged both Selected and
        // Enselected are counted.
        List<Contact> list = DbUtils.getInstance().contact().queryBuilder()
                .where(ContactDao.Properties.Selected.eq(true))
                .where(ContactDao.Properties.Enselected.eq(true))
                .build().list();
        return list.size();
    }

    /**
     * 查询已选择的群列表（全部）
     */

    public List<Organization> selectedUCenterGroupList(){
        // Returns every Organization row whose Selected flag is true.
        List<Organization> list = DbUtils.getInstance().organization().queryBuilder()
                .where(OrganizationDao.Properties.Selected.eq(true))
                .build().list();
        return list;
    }

}
