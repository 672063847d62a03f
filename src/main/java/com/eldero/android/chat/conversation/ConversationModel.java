/*
 * Gathers the conversation screen's data work in one place. Local conversation and user-remark
 * rows are read and written through DbUtils, outgoing message JSON is built, and chat-server calls
 * are made as form or JSON posts. Every getSendMsg, getForwardMsg and getSendMeetingMsg variant
 * fills an extras object and passes it to getSendMessage, which encrypts the content, stamps an id
 * and time, and reads ConversationActivity's static live-sync fields. History from
 * requestChatRecord becomes Conversation rows through parserChatList, which decrypts content and
 * attaches remarks from queryUserRemark.
 */
package com.eldero.android.chat.conversation;

import com.alibaba.fastjson.JSONArray;
import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.ImageView;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.ConversationDao;
import com.eldero.android.chat.R;
import com.eldero.android.chat.UserRemarkDao;
import com.eldero.android.chat.conversation.bean.Chat;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Data;
import com.eldero.android.chat.conversation.bean.Extras;
import com.eldero.android.chat.message.bean.UserRemark;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.request.PostRequest;
import com.eldero.android.http.request.UploadRequest;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import io.reactivex.Observable;
import com.trello.rxlifecycle2.LifecycleProvider;
/**
 * Data access for the conversation screen. It reads and writes conversations and user remarks
 * through DbUtils, builds outgoing message JSON and wraps the chat server's form requests. E is
 * the listener type passed with a LifecycleProvider to each request's execute call.
 */
public class ConversationModel<E> {

    /**
     * 删除 数据库
     *
     * @param conversation
     */
    public void deleteConversation(Conversation conversation) {
        // greenDAO deletes the row that has this entity's key, so the object passed in must carry
        // the id it was stored with.
        DbUtils.getInstance().conversation().delete(conversation);
    }

    /**
     * 删除全部会话
     */
    public void deleteConversation() {
        // Clears the whole conversation table, not one chat. Drafts go too, because queryDraft
        // reads the same table.
        DbUtils.getInstance().conversation().deleteAll();
    }

    /**
     * 清空历史消息
     */
    public PostRequest emptyConversationList(String fromId, String toId, String groupId, int chatType) {
        // The map is only sent once the caller executes the returned PostRequest; nothing goes to
        // the server here. chatType is stored as an Integer, and the form encoder turns it into
        // text.
        Map<String, Object> map = new HashMap<>();
        map.put("fromId", fromId);
        map.put("toId", toId);
        map.put("groupId", groupId);
        map.put("chatType", chatType);
        return HttpUtils.post("front/app/emptyList").upForms(map);
    }

    /**
     * 获取黑名单提示消息体
     * @param conversation 消息的json
     * @param content      提示内容
     */
    public Conversation getBlockMsg(String conversation, String content) {
        // One timestamp serves as both id and createTime, so the two always match for this notice.
        // Fields that are not overridden below keep the values parsed from the conversation JSON.
        long now = System.currentTimeMillis();
        Conversation bean = JSON.parseObject(conversation, Conversation.class);
        // Speaker "server" and msgType 7 are the same pair parserGropMsg sets for its local notice
        // rows.
        bean.setSpeaker("server");
        bean.setMsgType(7);
        bean.setId(String.valueOf(now));
        bean.setCreateTime(now);
        bean.setContent(content);
        return bean;
    }

    /**
     * 获取转发消息的消息体
     *
     * @param content        消息内容
     * @param sendName       发送者姓名
     * @param showContent    对应条消息的showContent
     * @param forwardIds     消息的Id集合
     */
    public String getForwardMsg(String from, String to, String content, int msgType, int chatType,
                                String groupId, String sendName, String showContent, JSONArray forwardIds, String fromName, String toName, int forwardChatType) {
        // forwardChatType goes into extras under chatType. It is kept apart from the top-level
        // chatType of the new message, which getSendMessage writes separately.
        JSONObject extras = new JSONObject();
        extras.put("sendName", sendName);
        extras.put("fromName", fromName);
        extras.put("showContent", showContent);
        extras.put("forwardIds", forwardIds);
        extras.put("toName", toName);
        extras.put("chatType", forwardChatType);
        return getSendMessage(from, to, content, msgType, chatType, groupId, extras);
    }

    /**
     * 拼接发送的会议消息体
     */
    public String getSendMeetingMsg(String from, String to, String content, int msgType, int chatType,
                                    String groupId, String sendName, String liveId, String liveName,
                                    int liveType, String sponsorName, String joinLiveTime) {
        // sponsorName is stored under the key liveSponsorName and joinLiveTime under time, so
        // readers of these extras must use those keys, not the parameter names.
        JSONObject extras = new JSONObject();
        extras.put("sendName", sendName);
        extras.put("liveId", liveId);
        extras.put("liveName", liveName);
        extras.put("liveType", liveType);
        extras.put("liveSponsorName", sponsorName);
        extras.put("time", joinLiveTime);
        return getSendMessage(from, to, content, msgType, chatType, groupId, extras);
    }

    /**
     * All message builders end here. The extras object passed in is changed in place, because
     * live-sync keys may be added to it.
     */
    public String getSendMessage(String from, String to, String content, int msgType, int chatType,
                                 String groupId, JSONObject extras) {
        // Null or empty content skips encryption and is sent as it came.
        if (!StringUtils.isEmpty(content)) {
            // The public key comes from SPUtils under aesKey. The literal given here is used only
            // when no value is stored.
            String cryptKey = SPUtils.init().getString("aesKey", "YOUR_SM2_PUBLIC_KEY");
            try {
                content = SmCryptoUtil.sm2Encode(content, cryptKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A single timestamp drives both the id and createTime, so a message's id always matches
        // its time. For example, now 1000 and from "u1" give the MD5 of "1000chatu1". Two messages
        // from one sender in the same millisecond therefore get the same id.
        long now = System.currentTimeMillis();
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("from", from);
        sendMsgMap.put("to", to);
        sendMsgMap.put("content", content);
        sendMsgMap.put("id", EncryptUtils.encryptMD5ToString(now + "chat" + from));
        sendMsgMap.put("msgType", msgType);
        sendMsgMap.put("chatType", chatType);
        sendMsgMap.put("group_id", groupId);
        sendMsgMap.put("createTime", now);
        // cmd is fixed at 11 for every message built here.
        sendMsgMap.put("cmd", 11);
        // The flag is static state in ConversationActivity, so while it is set, every message from
        // any builder is tagged with syncTag live and the current liveSyncId.
        if (ConversationActivity.isLiveing) {
            extras.put("syncTag", "live");
            extras.put("liveSyncId", ConversationActivity.liveSyncId);
        }
        sendMsgMap.put("extras", extras);
        // A HashMap gives no key order in the output. With fastjson's default settings, entries
        // whose value is null, such as a null groupId, are left out.
        return JSON.toJSONString(sendMsgMap);
    }

    /**
     * 拼接发送的消息体
     *
     * @param sendName 发送者姓名
     */
    public String getSendMsg(String from, String to, String content, int msgType, int chatType,
                             String groupId, String sendName) {
        JSONObject extras = new JSONObject();
        extras.put("sendName", sendName);
        return getSendMessage(from, to, content, msgType, chatType, groupId, extras);
    }

    /**
     * 以已有的附加信息拼接发送的消息体
     */
    public String getSendMsg(String from, String to, String content, int msgType, int chatType,
                             String groupId, String sendName, Extras extras) {
        // Serialising the Extras and parsing the result back gives a JSONObject that can take new
        // keys without touching the passed Extras. Any sendName or ding already in it is
        // overwritten; ding always becomes -1.
        JSONObject extrasJson = (JSONObject) JSON.parseObject(JSON.toJSONString(extras));
        // These puts run after the copy, so they override any sendName or ding the Extras already
        // held.
        extrasJson.put("sendName", sendName);
        extrasJson.put("ding", -1);
        return getSendMessage(from, to, content, msgType, chatType, groupId, extrasJson);
    }

    /**
     * 拼接发送的消息体，带回复信息
     */
    public String getSendMsg(String from, String to, String content, int msgType, int chatType,
                             String groupId, String sendName, String replyId, String replyName, String replyContent) {
        // The reply fields are added only when both replyId and replyContent are non-empty. For
        // example, replyId "m1" with an empty replyContent sends no reply keys at all. replyName
        // alone does not trigger them.
        JSONObject extras = new JSONObject();
        extras.put("sendName", sendName);
        if (!StringUtils.isEmpty(replyId) && !StringUtils.isEmpty(replyContent)) {
            extras.put("replyId", replyId);
            extras.put("replyName", replyName);
            extras.put("replyContent", replyContent);
        }
        return getSendMessage(from, to, content, msgType, chatType, groupId, extras);
    }

    /**
     * Builds the same message as the reply variant, and also always writes isRedirect into extras,
     * whether or not reply fields are added.
     */
    public String getSendMsg(String from, String to, String content, int msgType, int chatType,
                             String groupId, String sendName, String replyId, String replyName, String replyContent, int isRedirect) {
        // isRedirect is written before the reply check, so it is present even when there is no
        // reply.
        JSONObject extras = new JSONObject();
        extras.put("sendName", sendName);
        extras.put("isRedirect", isRedirect);
        if (!StringUtils.isEmpty(replyId) && !StringUtils.isEmpty(replyContent)) {
            extras.put("replyId", replyId);
            extras.put("replyName", replyName);
            extras.put("replyContent", replyContent);
        }

        return getSendMessage(from, to, content, msgType, chatType, groupId, extras);
    }

    /**
     * 插入数据
     *
     * @param conversation
     */
    public void insertConversation(Conversation conversation) {
        // insertOrReplace makes repeated saves of one message safe. A row with the same key is
        // overwritten rather than duplicated.
        DbUtils.getInstance().conversation().insertOrReplace(conversation);
    }

    /**
     * 解析聊天记录列表
     *
     * @param groupId 群ID，
     */
    public List<Conversation> parserChatList(String from, String to, String groupId, List<Chat> chats) {
        // Each Chat becomes one Conversation in the same order. An empty chats list yields an
        // empty list.
        List<Conversation> list = new ArrayList<>();
        // The decryption key is read once per call from SPUtils under attribute, falling back to
        // BaseConfig.SM2_PRIVATE_KEY, and is reused for every entry.
        String attribute = SPUtils.init().getString("attribute", BaseConfig.SM2_PRIVATE_KEY);
        for (Chat chat : chats) {
            Conversation conversation = new Conversation();
            conversation.setId(chat.getMsgId());
            //群
            if(!StringUtils.isEmpty(groupId)) {
                conversation.setChatType(1);
                conversation.setGroupId(groupId);
                conversation.setFrom(chat.getUserid());
                // Server-spoken rows take their name and icon from the sender, so the remark is
                // looked up by the chat's userid. That means one database query per server
                // message.
                if("server".equals(chat.getSpeaker())) {
                    UserRemark remark = queryUserRemark(chat.getUserid());
                    if(chat.getExtras() != null) {
                        conversation.setName(chat.getExtras().getSendName());
                    }
                    if(remark != null) {
                        conversation.setRemark(remark.getRemark());
                        conversation.setToicon(remark.getIcon());
                    }
                } else {
                    // Messages not spoken by the server are treated as the owner's own, so they
                    // show the stored owner icon, which is an empty string if none is saved.
                    conversation.setToicon(SPUtils.init().getString("ownerIcon", ""));
                }
            }
            //单聊
            else if (!StringUtils.isEmpty(to)) {
                conversation.setChatType(2);
                conversation.setFrom(from);
                conversation.setTo(to);
                // In a one-to-one chat the other side is always to, so the remark is looked up by
                // to rather than by the message. The display name comes from extras replyName, not
                // sendName as in groups.
                if("server".equals(chat.getSpeaker())) {
                    if (chat.getExtras() != null) {
                        conversation.setName(chat.getExtras().getReplyName());
                    }
                    UserRemark remark = queryUserRemark(to);
                    if (remark != null) {
                        conversation.setRemark(remark.getRemark());
                        conversation.setToicon(remark.getIcon());
                    }
                } else {
                    // A non-null icon sent with the message wins. The owner icon is used only when
                    // the chat has no icon.
                    conversation.setToicon(chat.getIcon() == null ? SPUtils.init().getString("ownerIcon", "") : chat.getIcon());
                }
            }
            conversation.setMsgId(chat.getMsgId());
            conversation.setMsgType(chat.getMsgType());
            String content = chat.getContent();
            // Empty content is kept as it is. Anything else is replaced by its SM2-decoded form.
            if (!StringUtils.isEmpty(chat.getContent())) {
                content = SmCryptoUtil.sm2Decode(content, attribute);
            }
            conversation.setContent(content);
            // time is used when non-zero, otherwise createTime. For example, time 0 with
            // createTime 500 gives 500.
            conversation.setCreateTime(chat.getTime() != 0 ? chat.getTime() : chat.getCreateTime());
            conversation.setSpeaker(chat.getSpeaker());
            // History rows are already on the server, so they are marked sent and successful and
            // no resend state applies.
            conversation.setSent(true);
            conversation.setSuccess(true);
            conversation.setUnReadNum(chat.getUnReadNum());
            conversation.setIsWithdraw(chat.getIsWithdraw());
            conversation.setWithdrawName(chat.getWithdrawName());
            conversation.setReadIds(chat.getReadIds());
            conversation.setConfirmInfoList(chat.getConfirmInfoList());
            conversation.setExtras(chat.getExtras());
            conversation.setShowCheckBox(true);

            conversation.setTitle(chat.getTitle());
            conversation.setLink(chat.getLink());
            conversation.setAppLink(chat.getAppLink());
            conversation.setMsg(chat.getMsg());
            conversation.setDing(chat.getDing());
            conversation.setExtra(chat.getExtra());
            conversation.setFileState(chat.getFileState());
            conversation.setExpireDayNum(chat.getExpireDayNum());
            list.add(conversation);
        }
        return list;
    }


    /**
     * 将接收到的群消息解析成Conversation对象
     */
    public Conversation parserGropMsg(String groupId, String content) {
        // Builds an in-memory notice only; it is not saved. Speaker "server" and msgType 7 match
        // getBlockMsg's notices.
        Conversation conversation = new Conversation();
        conversation.setSpeaker("server");
        conversation.setContent(content);
        // currentTimeMillis is read twice, so id and createTime can differ by a millisecond.
        conversation.setId(String.valueOf(System.currentTimeMillis()));
        conversation.setCreateTime(System.currentTimeMillis());
        conversation.setGroupId(groupId);
        conversation.setMsgType(7);
        return conversation;
    }

    /**
     * 查询所有备注用户，以用户id为键
     */
    @SuppressLint("CheckResult")
    public Observable<Map<String, UserRemark>> queryAllUserRemark() {
        // Observable.create is lazy, so the table is read only when the returned Observable is
        // subscribed, on whatever scheduler RxSchedulers.applySchedulers sets.
        return Observable.<List<UserRemark>>create(e -> {
            List<UserRemark> userRemarks = DbUtils.getInstance().userremark().loadAll();
            e.onNext(userRemarks);
            e.onComplete();
        }).<Map<String, UserRemark>>map(userRemarks -> {
            // An empty table short-circuits to a new empty map.
            if (userRemarks.size() == 0) {
                return new HashMap<>();
            }
            // On API 24 and up the stream collector is used. Collectors.toMap throws
            // IllegalStateException on two remarks with the same id, while the loop below keeps
            // the last one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return userRemarks.stream().collect(Collectors.toMap(UserRemark::getId, UserRemark -> UserRemark));
            }
            Map<String, UserRemark> userRemarkMap = new HashMap<>();
            for (UserRemark remark : userRemarks) {
                userRemarkMap.put(remark.getId(), remark);
            }
            return userRemarkMap;
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 查询某条草稿
     *
     * @param id
     */
    public Conversation queryDraft(String id, String from) {
        // id is tried first. from is used only when id is empty, and it is matched against the
        // same Id column. Both empty returns null.
        if (!StringUtils.isEmpty(id)) {
            // greenDAO's unique returns null when nothing matches and throws DaoException when
            // more than one row does.
            return DbUtils.getInstance().conversation().queryBuilder().where(ConversationDao.Properties.Id.eq(id)).unique();
        } else if (!StringUtils.isEmpty(from)) {
            return DbUtils.getInstance().conversation().queryBuilder().where(ConversationDao.Properties.Id.eq(from)).unique();
        }
        return null;
    }

    /**
     * 查询聊天对象的备注信息
     *
     * @param userId
     */
    public UserRemark queryUserRemark(String userId) {
        // An empty or null userId returns null without touching the database, which parserChatList
        // relies on when a chat has no userid.
        if (StringUtils.isEmpty(userId)) {
            return null;

        } else {
            UserRemarkDao userremark = DbUtils.getInstance().userremark();
            // Id is the remark's key column, so at most one row is expected. unique returns null
            // when there is none.
            QueryBuilder<UserRemark> qb = userremark.queryBuilder().where(UserRemarkDao.Properties.Id.eq(userId));
            UserRemark remark = qb.build().unique();
            return remark;
        }
    }

    /**
     * 根据id 查询某条消息
     *
     * @param conversationId
     */
    public Conversation queryConversation(String conversationId) {
        // An empty id returns null rather than querying for an empty key.
        if (StringUtils.isEmpty(conversationId)) {
            return null;
        }
        return DbUtils.getInstance().conversation().queryBuilder().where(ConversationDao.Properties.Id.eq(conversationId)).build().unique();
    }


    /**
     * Fetches one page of history before endtime. endtime and chatType are sent as decimal
     * strings, and the Data result is usually passed to parserChatList.
     */
    public void requestChatRecord(int chatType, String from, String to, String groupId, long endtime, String isFirstScreen, String loadType, final RequestCallBack<Data> callBack, LifecycleProvider<E> transformer, E listener) {
        HttpUtils.post("front/app/getChatRecord")
                .upForms("from", from)
                .upForms("to", to)
                .upForms("groupId", groupId)
                .upForms("chatType", String.valueOf(chatType))
                .upForms("endTime", String.valueOf(endtime))
                .upForms("isFirstScreen", isFirstScreen)
                .upForms("loadType", loadType)
                .execute(transformer, listener, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorcode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A null parse result means the body was empty, and it is reported as
                            // -1 with the generic request-error text.
                            JSONObject result = (JSONObject) JSON.parseObject(s);
                            if (result == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                                }
                                return;
                            }
                            String message = result.getString("message");
                            // A missing success flag counts as failure, so the server's message is
                            // passed to onFail with code -1.
                            if (result.get("success") == null || !result.getBoolean("success")) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess((Data) result.getObject("data", Data.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 确认消息接口
     */
    public void requestConfirmMessage(String groupId, String msgId, String userId, String username
            , String chattype, String type, final RequestCallBack<String> callBack, LifecycleProvider<E> transformer, E listener) {
        // chattype is sent under the form key type, and type under confirmType.
        HttpUtils.post("front/app/confirmMessage")
                .upForms("groupId", groupId)
                .upForms("msgId", msgId)
                .upForms("userId", userId)
                .upForms("userName", username)
                .upForms("type", chattype)
                .upForms("confirmType", type)
                .execute(transformer, listener, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorcode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(s);
                        String message = jsonObject.getString("message");
                        // When the server reports failure, its message goes to onFail with code
                        // -1. On success the same message field is what onSuccess receives.
                        if (!jsonObject.getBoolean("success")) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }
                });
    }

    /**
     * 发布钉
     */
    public void requestDingMessage(JSONObject jsonObject, final RequestCallBack<String> callBack, LifecycleProvider<E> transformer, E listener) {
        // The ding is posted as a JSON body, not as form fields.
        HttpUtils.post("front/app/createDing")
                .upJson(jsonObject.toJSONString())
                .execute(transformer, listener, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorcode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        JSONObject result = (JSONObject) JSON.parseObject(s);
                        result.getString("message");
                        // 失败时不回调
                        if (result.get("success") == null || !result.getBoolean("success")) {
                            return;
                        }
                        // On success the caller gets the request JSON it sent, re-serialised, not
                        // the server's reply.
                        if (callBack != null) {
                            callBack.onSuccess(jsonObject.toJSONString());
                        }
                    }
                });
    }

    /**
     * 读取未读消息
     *
     * @param friendId  联系人的id
     * @param myId      自己的id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void requestReadPrivateMsg(String friendId, String myId,
                                      long startTime, long endTime, String msgId, final RequestCallBack<String> callBack, LifecycleProvider<E> transformer, E listener) {
        // Times go out as decimal strings under start and end. msgId is sent as msgIds, so it may
        // hold several ids in one string.
        HttpUtils.post("front/app/readPrivateMsg")
                .upForms("friendId", friendId)
                .upForms("myId", myId)
                .upForms("start", String.valueOf(startTime))
                .upForms("end", String.valueOf(endTime))
                .upForms("msgIds", msgId)
                .execute(transformer, listener, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorcode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(s);
                        String message = jsonObject.getString("message");
                        // As with the other read and confirm calls, onSuccess gets the server's
                        // message text, not a parsed object.
                        if (!jsonObject.getBoolean("success")) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(message	);
                        }
                    }
                });
    }

    /**
     * 读取公共消息
     *
     * @param groupId   群ID
     * @param myId      自己ID
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void requestReadPublicMsg(String groupId, String myId, long startTime, long endTime,
                                     String msgIds, final RequestCallBack<String> callBack, LifecycleProvider<E> transformer, E listener) {
        // Both the ids sent and the raw reply are logged under the chat tag at verbose level.
        JLog.vTag("chat", msgIds);
        HttpUtils.post("front/app/readPublicMsg")
                .upForms("groupId", groupId)
                .upForms("myId", myId)
                .upForms("start", String.valueOf(startTime))
                .upForms("end", String.valueOf(endTime))
                .upForms("msgIds", msgIds)
                .execute(transformer, listener, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorcode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        JLog.vTag("chat", s);
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(s);
                        String message = jsonObject.getString("message");
                        // When the server reports failure, its message goes to onFail with code
                        // -1. Otherwise the same message field is what onSuccess receives.
                        if (!jsonObject.getBoolean("success")) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }
                });
    }

    /**
     * 文件上传接口
     */
    public UploadRequest uploadFile(File uploadFile, String chatType, String groupId) {
        // Returns the request unexecuted, so the caller must run it. groupId is sent under the
        // parameter name userId and chatType under type.
        return HttpUtils.upload("front/app/uploadFile")
                .addFile("file", uploadFile)
                .addParam("type", chatType)
                .addParam("userId", groupId);
    }

    /**
     * 撤回消息
     */
    public void withDrawMessage(int chatType, String from, String fromName, String groupId, String id,
                                String to, long createTime, final RequestCallBack<String> callBack, LifecycleProvider<E> transformer, E listener) {
        // createTime is sent as a decimal string under time, and id under msgId.
        HttpUtils.post("front/app/withDrawMessage")
                .upForms("chatType", String.valueOf(chatType))
                .upForms("from", from)
                .upForms("fromName", fromName)
                .upForms("groupId", groupId)
                .upForms("msgId", id)
                .upForms("to", to)
                .upForms("time", String.valueOf(createTime))
                .execute(transformer, listener, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorcode, String errormsg) {
                        if (callBack != null) {
                            callBack.onFail(errorcode, errormsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(s);
                        String message = jsonObject.getString("message");
                        // When the server reports failure, its message goes to onFail with code
                        // -1. On success the same message field is what onSuccess receives.
                        if (!jsonObject.getBoolean("success")) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }
                });
    }

    /***
     * 根据文件名显示对应的文件图片
     *
     * @param imgFile 图片
     * @param text    文件名称
     */
    public static void setFileTypeImg(ImageView imgFile, String text) {
        // A null name, or one without a dot, returns early and leaves whatever image the view
        // already shows.
        if (StringUtils.isEmpty(text) || !text.contains(".")) {
            return;
        }
        // Only the text after the last dot decides the icon. For example, Report.PDF gives pdf. A
        // name ending in a dot splits to one part, because trailing empty strings are dropped, so
        // it falls to the default icon.
        String[] split = text.split("\\.");
        String result = split.length > 1 ? split[split.length - 1] : "";
        // Lower-casing makes the match case-insensitive, so PNG and png pick the same image icon.
        result = result.toLowerCase();
        switch (result) {
            case "zip":
            case "tgz":
            case "7z":
            case "rar":
            case "war":
            case "tar":
            case "jar":
            case "iso":
            case "bz2":
            case "tar.xz":
            case "pak":
            case "tar.gz":
            case "rpm":
                imgFile.setImageResource(R.drawable.ic_file_zip);
                break;
            case "xls":
            case "xlsx":
                imgFile.setImageResource(R.drawable.ic_file_xls);
                break;
            case "jpg":
            case "png":
            case "gif":
            case "jpeg":
            case "svg":
            case "bmp":
            case "tiff":
            case "tif":
                imgFile.setImageResource(R.drawable.ic_file_img);
                break;
            case "doc":
            case "docx":
                imgFile.setImageResource(R.drawable.ic_file_doc);
                break;
            case "ppt":
            case "pptx":
                imgFile.setImageResource(R.drawable.ic_file_ppt);
                break;
            case "pdf":
                imgFile.setImageResource(R.drawable.ic_file_pdf);
                break;
            case "psd":
                imgFile.setImageResource(R.drawable.ic_file_psd);
                break;
            case "avi":
            case "rmvb":
            case "mpg":
            case "rm":
            case "mov":
            case "wmv":
            case "mp4":
            case "flv":
            case "3gp":
            case "asf":
                imgFile.setImageResource(R.drawable.ic_file_video);
                break;
            case "mp3":
            case "wav":
            case "ra":
            case "m4a":
                imgFile.setImageResource(R.drawable.ic_file_audio);
                break;
            case "txt":
                imgFile.setImageResource(R.drawable.ic_file_txt);
                break;
            case "xd":
                imgFile.setImageResource(R.drawable.ic_file_xd);
                break;
            case "sketch":
                imgFile.setImageResource(R.drawable.ic_file_sketch);
                break;
            case "xmind":

                imgFile.setImageResource(R.drawable.ic_file_xmind);
                break;
            case "ai":
                imgFile.setImageResource(R.drawable.ic_file_ai);
                break;
            case "exe":
            case "msi":
            case "apk":
            case "ipa":
                imgFile.setImageResource(R.drawable.ic_file_package);
                break;
            // Any extension not listed, including an empty one, gets the generic file icon.
            default:
                imgFile.setImageResource(R.drawable.ic_file_file);
                break;
        }
    }

}
