/*
 * Keeps the local chat list, group remark table and user remark table in step with the chat
 * server, and wraps the server's other chat endpoints. Database reads and writes run inside
 * Observables that emit one result and complete, and most are bound to a lifecycle event the
 * caller passes in. Each remark sync sends a stored hash and saves the hash the server returns,
 * but writes rows only when needRefresh is 1. requestChatList gives every Message its Iid key, and
 * updateMessage uses that key to drop local rows missing from a new list. The disturb request
 * marks special attention only on user remarks already stored, so the user remark sync must run
 * before it.
 */
package com.eldero.android.chat.message;

import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.GroupRemarkDao;
import com.eldero.android.chat.MessageDao;
import com.eldero.android.chat.R;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.message.bean.Message;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.common.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.Property;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.Observable;
/**
 * E is the event type of the LifecycleProvider that callers pass in. The class has no fields, so
 * each method works only from its arguments, the database and the SPUtils keys.
 */
public class MessageModel<E> {


    /**
     * 获取首页聊天记录列表
     */
    public Observable<List<Message>> queryMessageList(LifecycleProvider<E> t, E e) {
        // bindUntilEvent from rxlifecycle ends the stream once the provider reaches event e, so a
        // result that arrives after that point is dropped.
        return Observable.<List<Message>>create(emitter -> {
            // Sorting descending on IsTop puts pinned rows first. Within each group, rows are
            // ordered by Time, newest first. For example, a pinned row at time 5 comes before an
            // unpinned row at time 9.
            List<Message> messageList = DbUtils.getInstance().message().queryBuilder()
                    .orderDesc(MessageDao.Properties.IsTop, MessageDao.Properties.Time).build().list();
            emitter.onNext(messageList);
            emitter.onComplete();
        }).compose(t.bindUntilEvent(e)).compose(RxSchedulers.applySchedulers());
    }
    /**
     * 按照名称搜索聊天列表
     */
    public Observable<List<Message>> queryMessageByName(String name, LifecycleProvider<E> t, E e) {
        return Observable.<List<Message>>create(emitter -> {
            // The name is wrapped as %name%, so "an" matches a Name of "Dan" or a GroupName of
            // "Plan". An empty name becomes %%, which matches every row whose Name or GroupName is
            // not null.
            List<Message> messageList = DbUtils.getInstance().message().queryBuilder().whereOr(MessageDao.Properties.Name.like("%" + name + "%"), MessageDao.Properties.GroupName.like("%" + name + "%"))
                    .orderDesc(MessageDao.Properties.IsTop, MessageDao.Properties.Time).build().list();
            emitter.onNext(messageList);
            emitter.onComplete();
        }).compose(t.bindUntilEvent(e)).compose(RxSchedulers.applySchedulers());
    }
    /**
     * 按消息类型搜索聊天列表
     */
    public Observable<List<Message>> queryMessageByChatType(LifecycleProvider<E> t, E e) {
        return Observable.<List<Message>>create(emitter -> {
            // 排除 chatType 为 0 和 3 的消息
            Property chatType = MessageDao.Properties.ChatType;
            // greenDAO joins the two conditions with AND, so a row stays only if its chatType is
            // neither excluded value. Rows with chatType 1 or 2 pass, for example. Order is pinned
            // first, then newest first.
            List<Message> messageList = DbUtils.getInstance().message().queryBuilder().where(chatType.notEq(0), chatType.notEq(3))
                    .orderDesc(MessageDao.Properties.IsTop, MessageDao.Properties.Time).build().list();
            emitter.onNext(messageList);
            emitter.onComplete();
        }).compose(t.bindUntilEvent(e)).compose(RxSchedulers.applySchedulers());
    }
    /**
     * 同步保存一般从网络服务器返回的所有聊天列表
     */
    public Observable<Boolean> updateAllMessage(List<Message> messages) {
        // This Observable is not bound to any lifecycle, so a bulk save runs to its end even if
        // the caller's screen goes away.
        return Observable.<Boolean>create(n -> {
            // Rows with the same key are overwritten and all other rows are left alone. Nothing is
            // deleted here, which is the difference from updateMessage.
            Boolean b = DbUtils.getInstance().message().insertOrReplaceInTx(messages);
            n.onNext(b);
            n.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
    /**
     * 更新聊天列表
     */
    public Observable<Boolean> updateMessage(String userId, List<Message> messages, LifecycleProvider<E> t, E e) {
        return Observable.<Boolean>create(emitter -> {
            // All stored rows are loaded so the stale ones can be found. A row is stale when its
            // Iid is absent from the new list.
            List<Message> oldlist = DbUtils.getInstance().message().loadAll();
            List<Message> dellist = new ArrayList<>();
            if (messages != null && messages.size() > 0) {
                if (oldlist != null && oldlist.size() > 0) {
                    for (Message tempold : oldlist) {
                        boolean isdele = true;
                        for (Message tempnew : messages) {
                            // Each new message must carry a non-null Iid, as requestChatList sets
                            // it. Stale rows are found by a nested scan, which costs old size
                            // times new size comparisons.
                            if (tempnew.getIid().equals(tempold.getIid())) {
                                isdele = false;
                                break;
                            }
                        }
                        // Example: stored rows A, B and C with a new list of B and D mark A and C
                        // for deletion.
                        if (isdele) {
                            dellist.add(tempold);
                        }
                    }
                }
                if (dellist.size() > 0) {
                    // The stale rows are deleted in a single transaction, and only when at least
                    // one was found.
                    DbUtils.getInstance().message().deleteInTx(dellist);
                }
            } else {
                // A null or empty new list means the server has no chats, so the whole table is
                // cleared.
                if (oldlist != null && oldlist.size() > 0) {
                    DbUtils.getInstance().message().deleteAll();
                }
            }

            Boolean aboolean = false;
            if (messages != null && messages.size() > 0) {
                // Continuing the example, B is replaced and D is inserted, which leaves the table
                // holding exactly B and D. With an empty list the table ends up empty and false is
                // emitted.
                aboolean = DbUtils.getInstance().message().insertOrReplaceInTx(messages);
            }
            emitter.onNext(aboolean);
            emitter.onComplete();
        }).compose(t.bindUntilEvent(e)).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 删除所有聊天列表
     */
    public Observable<Boolean> deleteAllMessage() {
        return Observable.<Boolean>create(n -> {
            // The table is cleared and true is emitted unconditionally.
            DbUtils.getInstance().message().deleteAll();
            n.onNext(true);
            n.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    //************************************  groupRemark 群备注表 *** 开始 ****************************************

    public void insertGroupRemark(List<GroupRemark> groupRemarklist) {
        // The list must not be null. An empty list skips the database write entirely.
        if (groupRemarklist.size() > 0) {
            DbUtils.getInstance().groupremark().insertOrReplaceInTx(groupRemarklist);
        }
    }

    public GroupRemark queryGroupRemark(String id) {
        // An empty id returns null without querying the database.
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        // unique() returns null when no row has this Iid. It throws if more than one row matches,
        // so Iid is expected to be unique in the table.
        return DbUtils.getInstance().groupremark().queryBuilder().where(GroupRemarkDao.Properties.Iid.eq(id)).build().unique();
    }

    public Observable<Boolean> requestAllGroupById(String userid, LifecycleProvider<E> t, E e) {
        // The hash saved by the last call goes to the server under allgroupHash. It defaults to
        // "0" when nothing is stored yet or after a failure cleared it.
        return Observable.<Boolean>create(emitter -> HttpUtils.post("front/group/getAllGroupById").upForms("myId", userid).upForms("hash", SPUtils.init().getString("allgroupHash", "0"))
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String returnstring) {
                        // Every early exit below emits false, which tells the subscriber that no
                        // group remarks were written.
                        JSONObject object = JSON.parseObject(returnstring);
                        if (object == null) {
                            emitter.onNext(false);
                            return;
                        }
                        // A reply with no success field is treated the same as a reply where
                        // success is false.
                        if (object.get("success") == null || !object.getBooleanValue("success")) {
                            emitter.onNext(false);
                            return;
                        }
                        JSONObject data = object.getJSONObject("data");
                        if (data == null) {
                            emitter.onNext(false);
                            return;
                        }
                        String domain = data.getString("domain");
                        long hash = data.getLongValue("hash");
                        // The new hash is saved before needRefresh is checked, so a reply that
                        // asks for no refresh still updates the stored hash. fastjson returns 0
                        // when the hash field is missing, so "0" gets stored in that case.
                        SPUtils.init().put("allgroupHash", String.valueOf(hash));
                        int refresh = data.getIntValue("needRefresh");
                        // A missing needRefresh reads as 0, so only an explicit 1 leads on to
                        // parsing and storing the groups.
                        if (refresh != 1) {
                            emitter.onNext(false);
                            return;
                        }

                        JSONObject group = data.getJSONObject("group");
                        if (group == null) {
                            emitter.onNext(false);
                            return;
                        }
                        List<GroupRemark> groupremarklist = new ArrayList<>();
                        // Each key of the group object is a group id and each value is one remark.
                        // The key becomes the row's Iid, which queryGroupRemark looks up.
                        for (String groupid : group.keySet()) {
                            GroupRemark temp = group.getObject(groupid, GroupRemark.class);
                            // Only a non-empty groupNick gets the domain prefix: domain "img/"
                            // with groupNick "a.png" gives "img/a.png". If domain is missing, Java
                            // string concatenation prefixes the text null.
                            if (temp != null && !StringUtils.isEmpty(temp.getGroupNick())) {
                                temp.setGroupNick(domain + temp.getGroupNick());
                            }
                            if (temp != null) {
                                temp.setIid(groupid);
                                groupremarklist.add(temp);
                            }
                        }

                        // An empty group object produces an empty list, so nothing is written, yet
                        // true is still emitted.
                        insertGroupRemark(groupremarklist);
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        // The stored hash is cleared on failure, so the next call sends "0".
                        SPUtils.init().remove("allgroupHash");
                        emitter.onNext(false);
                    }
                })).compose(RxSchedulers.applySchedulers());
    }

    //************************************  groupRemark 群备注表 *** 结束 ****************************************


    //************************************  UserRemark 人备注表 *** 开始 ****************************************

    public void insertUserRemark(List<UserRemark> groupRemarklist) {
        // The list must not be null. An empty list is ignored.
        if (groupRemarklist.size() > 0) {
            DbUtils.getInstance().userremark().insertOrReplaceInTx(groupRemarklist);
        }
    }

    public UserRemark queryUserRemark(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        // User remarks are keyed by Id, not by Iid as group remarks are. A lookup with no match
        // returns null.
        return DbUtils.getInstance().userremark().queryBuilder().where(UserRemarkDao.Properties.Id.eq(id)).build().unique();
    }

    public Observable<Boolean> requestAllUserRemarkAndIcon(String userid, LifecycleProvider<E> t, E e) {
        // This mirrors requestAllGroupById but keeps its own hash under alluserHash, so the two
        // syncs never overwrite each other's state.
        return Observable.<Boolean>create(emitter -> HttpUtils.post("front/user/getAllUserRemarkAndIcon").upForms("myId", userid).upForms("hash", SPUtils.init().getString("alluserHash", "0"))
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String returnstring) {
                        JSONObject object = JSON.parseObject(returnstring);
                        if (object == null) {
                            emitter.onNext(false);
                            return;
                        }
                        if (object.get("success") == null || !object.getBooleanValue("success")) {
                            emitter.onNext(false);
                            return;
                        }
                        JSONObject data = object.getJSONObject("data");
                        if (data == null) {
                            emitter.onNext(false);
                            return;
                        }
                        String domain = data.getString("domain");
                        long hash = data.getLongValue("hash");
                        // As with groups, the hash is saved before the needRefresh check.
                        SPUtils.init().put("alluserHash", String.valueOf(hash));
                        int refresh = data.getIntValue("needRefresh");
                        if (refresh != 1) {
                            emitter.onNext(false);
                            return;
                        }
                        // The user map sits one level deeper than the group map, in data.data
                        // rather than data.group.
                        JSONObject group = data.getJSONObject("data");
                        if (group == null) {
                            emitter.onNext(false);
                            return;
                        }


                        List<UserRemark> groupremarklist = new ArrayList<>();
                        for (String groupid : group.keySet()) {
                            UserRemark temp = group.getObject(groupid, UserRemark.class);
                            // Here the domain prefix goes on the icon rather than on a nickname:
                            // domain "img/" with icon "u.png" gives "img/u.png".
                            if (temp != null && !StringUtils.isEmpty(temp.getIcon())) {
                                temp.setIcon(domain + temp.getIcon());
                            }
                            if (temp != null) {
                                // The map key becomes the row Id. queryUserRemark and the special
                                // attention step in requestAllDisturbId both rely on this key.
                                temp.setId(groupid);
                                groupremarklist.add(temp);
                            }
                        }
                        insertUserRemark(groupremarklist);
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        // Clearing alluserHash makes the next call send "0".
                        SPUtils.init().remove("alluserHash");
                        emitter.onNext(false);
                    }
                })).compose(RxSchedulers.applySchedulers());

    }

    // 接口请求，获取所有免打扰id列表
    public void requestAllDisturbId(String myId, RequestCallBack<String> callBack, LifecycleProvider<E> t, E e) {
        // This request is bound to the caller's lifecycle event. The callback only hears about
        // failures, because the success path writes straight to SPUtils and the user remark table.
        HttpUtils.post("front/app/getAllDisturbId")
                .upForms("myId", myId)
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            String msg = object.getString("message");
                            // fastjson reads a missing success field as false, so such a reply is
                            // reported through onFail with the server message, which may be null.
                            if (!object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            JSONObject data = object.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            // 处理免打扰信息
                            SPUtils.init().remove("disturb");

                            JSONArray groupArray = data.getJSONArray("groupIds");
                            Set<String> ids = new HashSet<>();
                            // Group ids and user ids go into one shared set. The set is saved
                            // after every addition, so the stored value ends as the union;
                            // groupIds g1 plus userIds u1 and u2 store g1, u1 and u2. Because it
                            // is a set, an id that appears in both arrays is kept once.
                            for (int i = 0; groupArray != null && i < groupArray.size(); i++) {
                                ids.add(groupArray.get(i).toString());
                                SPUtils.init().putStringSet("disturb", ids);
                            }

                            JSONArray userIdsArray = data.getJSONArray("userIds");
                            for (int i = 0; userIdsArray != null && i < userIdsArray.size(); i++) {
                                ids.add(userIdsArray.get(i).toString());
                                SPUtils.init().putStringSet("disturb", ids);
                            }
                            JSONArray specialIdsArray = data.getJSONArray("attentionUserIds");
                            //处理特别关注
                            for (int i = 0; specialIdsArray != null && i < specialIdsArray.size(); i++) {
                                // Each attention entry is an object, and only its acceptId field
                                // is read.
                                String id = specialIdsArray.getJSONObject(i).getString("acceptId");
                                // Ids with no locally stored user remark are skipped. This is why
                                // the user remark sync needs to have run first for these flags to
                                // land.
                                UserRemark userremark = queryUserRemark(id);
                                if (userremark != null) {
                                    userremark.setSpecialAttention(1);
                                    // Only the specialAttention field of the stored row changes
                                    // before it is written back. This step never sets the flag
                                    // back to 0.
                                    DbUtils.getInstance().userremark().insertOrReplace(userremark);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or database error is printed and swallowed, and the
                            // callback is not told about it.
                            e.printStackTrace();
                        }
                    }
                });
    }
    //************************************  UserRemark 人备注表 *** 结束 ****************************************


    // 接口请求，获取聊天列表
    public void requestChatList(String userId, String token, RequestCallBack<List<Message>> callBack, LifecycleProvider<E> t, E e) {
        // This is the only request here that sends the token, as an access-token header.
        Map<String, String> headers = new HashMap<>();
        headers.put("access-token", token);
        HttpUtils.post("front/app/getChatListByClientType", headers)
                .upForms("userId", userId)//用户ID
                .upForms("clientType", "1")//客户端ID
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String returnstring) {
                            // A reply that does not parse into a JSON object is reported with
                            // BaseConfig.MSG_REQUEST_ERROR instead of a server message.
                            JSONObject object = JSON.parseObject(returnstring);
                            if (object == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                                }
                                return;
                            }
                            String msg = object.getString("message");
                            if (object.get("success") == null || !object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            // An empty data array still succeeds, with an empty list. Passing that
                            // list to updateMessage clears the local table.
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            List<Message> messageList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each element is converted to text and parsed again into a
                                // Message.
                                Message message = JSON.parseObject(jsonArray.get(i).toString(), Message.class);
                                // Iid is the key that updateMessage diffs on. For chatType 1 the
                                // key is the groupId; for any other type it is the message's own
                                // id. For example, chatType 1 with groupId g7 gives Iid g7.
                                message.setIid(message.getChatType() == 1 ? message.getGroupId() : message.getId());
                                // Only a topMessage of exactly 1 marks the chat as pinned. This
                                // feeds the IsTop ordering used by the local queries.
                                message.setIsTop(message.getTopMessage() == 1);
                                messageList.add(message);
                            }
                            if (callBack != null) {
                                callBack.onSuccess(messageList);
                            }
                    }
                });
    }

    // 接口请求，获取对方用户是否在线
    @Deprecated
    public void requestIsOnline(String userId, RequestCallBack<Boolean> callBack) {
        // This call uses the execute overload without a lifecycle, so its callback can fire after
        // the caller's screen is gone.
        HttpUtils.post("front/app/isOnline")
                .upForms("userId", userId)//用户id
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            String msg = object.getString("message");
                            if (!object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            JSONObject data = object.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                // The online flag is read from data.data. A missing field yields
                                // false.
                                callBack.onSuccess(data.getBooleanValue("data"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }
                });
    }

    // 接口请求,设置和取消设置置顶操作
    public void requestTopMsg(String muserId, String objectId, String type, String chatType) {
        // This is fire-and-forget. Success is silent, and failures only show a toast, because
        // there is no callback to return to.
        HttpUtils.post("front/app/topMessage").upForms("userId", muserId).upForms("objectId", objectId)
                .upForms("type", type)
                .upForms("chatType", chatType)//信息类型
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            if (object == null) {
                                // A reply that parses to null shows the generic data_exception
                                // text.
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            String msg = object.getString("message");
                            if (!object.getBooleanValue("success")) {
                                // The server message is preferred when it is present. Otherwise
                                // the generic data_exception text is shown.
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showShort(msg);
                                } else {
                                    ToastUtils.showShort(R.string.data_exception);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here, and it leads to the
                            // data_exception toast.
                            ToastUtils.showShort(R.string.data_exception);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        // Transport failures show data_fail, whatever the error code and message
                        // were.
                        ToastUtils.showShort(R.string.data_fail);
                    }
                });
    }

    // 接口请求，移除聊天列表中某个聊天
    public void removeChatList(String toId, String userId, long timestamp, int chatType,
                               RequestCallBack<String> callBack, LifecycleProvider<E> t, E e) {
        // The chat to remove goes to the server in the msgId field, together with the chatType and
        // timestamp as strings.
        HttpUtils.post("front/app/removeChatList").upForms("msgId", toId).upForms("userId", userId)
                .upForms("chatType", String.valueOf(chatType))
                .upForms("time", String.valueOf(timestamp))
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            String msg = object.getString("message");
                            if (!object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                // On success the callback receives the server message, not any
                                // data.
                                callBack.onSuccess(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }
                });
    }

    // 接口调用(移除未读消息)
    public void removeRedTipById(String toId, String userId, int chatType, long timestamp, RequestCallBack<String> callBack, LifecycleProvider<E> t, E e) {
        // Here the user id goes in the from field, while removeRedTipByUserId names its fields
        // fromId and toId.
        HttpUtils.post("front/app/removeRedTipById").upForms("msgId", toId).upForms("from", userId)
                .upForms("chatType", String.valueOf(chatType))
                .upForms("time", String.valueOf(timestamp))
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            String msg = object.getString("message");
                            // As above, a failed success flag goes to onFail with code -1 and the
                            // server message.
                            if (!object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 接口调用(移除未读消息)
    public void removeRedTipByUserId(String userId, String toId, RequestCallBack<String> callBack, LifecycleProvider<E> t, E e) {
        // Unlike removeRedTipById, this call sends no chatType or time, only the two ids.
        HttpUtils.post("front/app/removeRedTipByUserId").upForms("fromId", userId).upForms("toId", toId)
                .execute(t, e, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            String msg = object.getString("message");
                            if (!object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                // On success the callback again receives the server's message
                                // text.
                                callBack.onSuccess(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void requestNoticeWork(String userId, String ltype, RequestCallBack<String> callBack) {
        // This request goes through jpaasPost to ChatConfig.NOTICE_WORK_JPAAS_URL rather than
        // through the front endpoints. The userId is sent as serviceId, and no lifecycle is bound.
        HttpUtils.jpaasPost(ChatConfig.NOTICE_WORK_JPAAS_URL, "jmsnzyywpimp", "h5Page", "", false)
                .upForms("serviceId", userId)
                .upForms("type", ltype)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int erroecode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(erroecode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String returnstring) {
                        try {
                            JSONObject object = JSON.parseObject(returnstring);
                            String msg = object.getString("message");
                            if (!object.getBooleanValue("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            JSONObject data = object.getJSONObject("data");
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            if (callBack != null) {
                                // The callback receives data.url, which is null if the field is
                                // absent.
                                callBack.onSuccess(data.getString("url"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // called by ContactModelQueryListener: the search of queryMessageByName
    public static void emitQuery(String name, io.reactivex.ObservableEmitter emitter) {
        // This runs the same filter and ordering as queryMessageByName, but synchronously on the
        // caller's thread, writing into an emitter the caller supplies.
        List<Message> messageList = DbUtils.getInstance().message().queryBuilder().whereOr(MessageDao.Properties.Name.like("%" + name + "%"), MessageDao.Properties.GroupName.like("%" + name + "%"))
                .orderDesc(MessageDao.Properties.IsTop, MessageDao.Properties.Time).build().list();
        // The emitter is raw, so the list goes out unchecked and the stream is completed right
        // after.
        emitter.onNext(messageList);
        emitter.onComplete();
    }
}
