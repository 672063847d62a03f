/*
 * Presenter for the contact-picking screens that loads group members, recent users, users of a
 * group and the user's own groups from the server, and keeps the picked contacts and organizations
 * in local storage through MyFriendModel. Each network call needs a non-null userInfo, passes the
 * lifecycle with ActivityEvent.DESTROY, and reports to the view only when getView() is non-null.
 * setSelected writes a pick into the store or removes it, and the query methods read the store
 * back to hand lists to the view or to sum a head count.
 */
package com.eldero.android.chat.selectcontact;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contact.ContactModel;
import com.eldero.android.chat.group.member.GroupMemberModel;
import com.eldero.android.chat.message.bean.GroupRemark;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectContactPresenter extends BasePresenter<SelectContactContract.View, ActivityEvent>
        implements SelectContactContract.Presenter {
    private final ContactModel<ActivityEvent> contactModel = new ContactModel<>();//通讯录，含接口获取数据
    private final MyFriendModel<ActivityEvent> myFriendModel = new MyFriendModel<>();
    private final GroupMemberModel<ActivityEvent> groupMemberModel = new GroupMemberModel<>();

    /**
     * Read once when the presenter is built; when it is null, getGroupMemberList and
     * getUserByGroupId return silently, while getRecentUser and groupByToken show the empty view.
     */
    public UserInfoBean userInfo = new UserModel().getUserInfo();

    /**
     * Passing true starts from an empty selection by wiping the stored contacts and departments;
     * false keeps whatever is already stored.
     */
    public SelectContactPresenter(boolean create) {
        super();
        if (create) {
            myFriendModel.deleteAllContact();//清空联系人
            myFriendModel.deleteAllUCenterGroup();//清空部门
        }
    }

    @Override
    public void getGroupMemberList(String id,String groupId,String seach,String page) {
        if(userInfo==null){
            return;
        }
        groupMemberModel.groupMemberListNew(id,userInfo.getUuid(), groupId, seach,page,
                new RequestCallBack<List<Contact>>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(List<Contact> list) {//获取成员数据
                        if (getView() != null) {
                            if (list!=null&&list.size()>0) {
                                getView().showGroupMemberList(list);
                            } else {
                                getView().showEmptyView();
                            }

                        }
                    }
                }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getRecentUser() {
        if(userInfo==null){
            if(getView()!=null){
                getView().showEmptyView();
            }
            return;
        }
        contactModel.requestRecentUser(userInfo.getUuid(), new RequestCallBack<List<Contact>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showErrorView();//接口返回错误显示错误界面
                }
            }

            @Override
            public void onSuccess(List<Contact> list) {//数据通讯录列表数据
                if(list==null||list.size()==0){
                    if(getView()!=null){
                        getView().showEmptyView();
                    }
                }else{
                    if (getView() != null) {
                        getView().showRecentUser(list);
                    }
                }

            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void getUserByGroupId(String groupId) {
        if(userInfo==null){
            return;
        }
        myFriendModel.requestUserByGroupId(userInfo.getUuid(), groupId, new RequestCallBack<List<Contact>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showContactList(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(List<Contact> list) {//数据通讯录列表数据
                if (list == null) {
                    if (getView() != null) {
                        getView().showContactList(new ArrayList<>());
                    }
                } else {
                    if (getView() != null) {
                        //和已选人员合并（这里直接比较id，保证新号保持选中状态）
                        for (Contact contact : list) {
                            // One local lookup per fetched contact: a stored contact with the same
                            // id copies its selected and enselected flags over, so an earlier pick
                            // stays ticked; contacts not in the store keep the flags they came
                            // with.
                            Contact contact1 = myFriendModel.queryContact(contact.getId());
                            if (contact1 != null) {
                                contact.setSelected(contact1.getSelected());
                                contact.setEnselected(contact1.getEnselected());
                            }
                        }
                        getView().showContactList(list);
                    }
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);
    }

    @Override
    public void groupByToken(String message){
        if(userInfo==null){
            if(getView()!=null){
                getView().showEmptyView();
            }
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("access-token",userInfo.getToken());
        HttpUtils.get("manager/group/getMyGroupList",headers)
                .addParam("keyword",message)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        // A failed request both toasts and shows the empty view.
                        ToastUtils.showShort(R.string.data_fail);
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject result = JSON.parseObject(json);
                            // A null parse result only toasts; the view is left as it was.
                            if(result==null){
                                ToastUtils.showShort(R.string.data_exception);
                                return;
                            }
                            result.getString("message");
                            boolean success = result.getBoolean("success");
                            // success being false shows the empty view without a toast.
                            if(!success){
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            JSONArray dataarray = result.getJSONArray("data");

                            if(dataarray!=null&&dataarray.size()>0){
                                // Each data entry is converted to a GroupRemark; a missing or
                                // empty data array shows the empty view instead.
                                ArrayList<GroupRemark> entries = new ArrayList<>(dataarray.toJavaList(GroupRemark.class));
                                if (getView() != null) {
                                    getView().showMyGroupList(entries);
                                }
                            }else{
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body only toasts and logs, leaving the view unchanged.
                            ToastUtils.showShort(R.string.data_exception);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void querySelectedContactAndUcenterGroup() {
        ArrayList<Contact> contactList = (ArrayList) myFriendModel.selectedContactListNew();
        ArrayList<Organization> groupList = (ArrayList) myFriendModel.selectedUcenterGroupList();
        if (getView() != null) {
            getView().intentOrganizeContactActivity(contactList, groupList);
        }
    }

    @Override
    public void querySelectedContactList() {
        ArrayList<Contact> contacts = (ArrayList)myFriendModel.selectedContactListNew();
        if (getView() != null) {
            getView().showSelectedContactList(contacts);
        }
    }

    @Override
    public int querySelectedCount() {
        int count = 0;
        count += contactModel.selectedContactCount();
        ArrayList<Organization> ucenterList = (ArrayList) contactModel.selectedUCenterGroupList();
        for (Organization ucentergroup : ucenterList) {
            count += ucentergroup.getMemberNum();
        }
        return count;
    }
    @Override
    public int querySelectedCountNew() {
        int count = 0;
        count += contactModel.selectedContactCountNew();
        ArrayList<Organization> ucenterList = (ArrayList) contactModel.selectedUCenterGroupList();
        for (Organization ucentergroup : ucenterList) {
            count += ucentergroup.getMemberNum();
        }
        return count;
    }
    @Override
    public void querySelectedList() {
        ArrayList<Contact> contacts = (ArrayList) myFriendModel.selectedContactList();
        ArrayList<Organization> ucenterList = (ArrayList) myFriendModel.selectedUcenterGroupList();
        for (Organization ucentergroup : ucenterList) {
            ucentergroup.getMemberNum();
        }
    }

    @Override
    public boolean setSelected(Contact contact) {
        if (contact.getSelected()) {
            return myFriendModel.insertContact(contact);
        } else {
            return myFriendModel.deleteContact(contact);
        }
    }

    @Override
    public boolean setSelected(Organization ucenterGroup) {
        if (ucenterGroup.getSelected()) {
            return myFriendModel.insertUCenterGroup(ucenterGroup);
        } else {
            return myFriendModel.deleteUCenterGroup(ucenterGroup);
        }
    }

}
