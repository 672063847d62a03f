/*
 * Posts the phone numbers and the user's id to the register-item endpoint and turns the JSON reply
 * into ContactFriend objects for the caller. The reply's success flag picks the path: true reads
 * data.mail, while false reports code -1 with the server's message. Transport failures pass
 * through with their own code, and a null callBack is tolerated on every path.
 */
package com.eldero.android.chat.contactfriend;

import com.eldero.android.http.HttpUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.eldero.android.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 类描述：通讯录朋友
 * Class: ContactFriendModel
 */

public class ContactFriendModel<E> {

    //通讯录联系人列表
    public  void requestRegisterItem(String phones, String uuid, RequestCallBack<List<ContactFriend>> callBack, LifecycleProvider<E> liveTransformer, E member){
       // phones goes out as a single form value, which ContactFriendPresenter builds as a JSON
       // array string.
       HttpUtils.post("front/user/registerItem").upForms("mobiles", phones).upForms("myId", uuid)
                .execute(liveTransformer, member, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject user = JSON.parseObject(result);
                        String msg = user.getString("message");
                        //状态码是否成功
                        boolean success = user.getBoolean("success");
                        if(success){
                            JSONObject data = user.getJSONObject("data");
                            JSONArray datas = data.getJSONArray("mail");
                            // An absent mail array means no matches and is reported as success
                            // with an empty list, not as a failure.
                            if(datas == null){
                                if(callBack != null){
                                    callBack.onSuccess(new ArrayList<>());
                                }
                                return;
                            }
                            // fastjson maps each array element onto a ContactFriend by field name.
                            List<ContactFriend> list = datas.toJavaList(ContactFriend.class);
                            if(callBack != null){
                                callBack.onSuccess(list);
                            }
                        }else{
                            if(callBack != null){
                                callBack.onFail(-1, msg);
                            }
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if(callBack != null){
                            callBack.onFail(code, message);
                        }
                    }
                });
    }
}
