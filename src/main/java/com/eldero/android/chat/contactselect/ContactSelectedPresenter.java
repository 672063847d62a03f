/*
 * Drives the contact-picking screen. It loads organization groups and the users in a group from
 * the network, searches contacts, and keeps the current picks of contacts and groups in the
 * selection store held by MyFriendModel. The setSelected overloads write to that store.
 * getUserByGroupId reads it back to restore checkmarks, and querySelectedList reads it to build
 * the summary with summed member counts. The store is emptied when the presenter is built, so each
 * new presenter starts with no picks. Results reach the view only while one is attached, and
 * network callbacks are bound to the lifecycle until DESTROY.
 */
package com.eldero.android.chat.contactselect;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.contact.ContactModel;
import com.eldero.android.chat.myfriend.MyFriendModel;
import com.eldero.android.chat.myfriend.bean.Contact;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class ContactSelectedPresenter extends BasePresenter<ContactSelectedContract.View, ActivityEvent> implements ContactSelectedContract.Presenter {

    private final ContactModel<ActivityEvent> contactModel;
    private final MyFriendModel<ActivityEvent> myFriendModel;
    private final UserModel userModel;

    public ContactSelectedPresenter() {
        this.contactModel = new ContactModel<>();
        this.myFriendModel = new MyFriendModel<>();
        this.userModel = new UserModel();
        // 清理遗留数据
        myFriendModel.deleteAllContact();
        myFriendModel.deleteAllUCenterGroup();
    }

    /**
     * Requests the child groups of pid for the logged-in user. When no user info is stored,
     * nothing happens, not even an error view. The flag b is passed through to the view unchanged
     * and also suppresses the empty view.
     */
    @Override
    public void getUcenterGroup(String pid,boolean b) {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) return;
        myFriendModel.requestUCenterGroup(userInfoBean.getUserId(),pid, new RequestCallBack<List<Organization>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null)
                    getView().showErrorView();
            }

            @Override
            public void onSuccess(List<Organization> list) {
                // An empty result shows the empty view only when b is false. With size 0 and b
                // true, an empty list still goes to showUcenterGroupList.
                if (list.size() == 0 &&!b) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }else {
                    ArrayList<Organization> arrayList = new ArrayList<>();
                    // For the root id "0", only groups whose iid equals the stored organization_id
                    // are kept. For example, three root groups with one match keep just that one.
                    // If none matches, or no id is stored and the default "" is used, the view
                    // receives an empty list, even though the empty view was skipped.
                    if ("0".equals(pid)){
                        String  goverId = SPUtils.init().getString("organization_id", "");
                        for (Organization organization:list){
                            if (organization.getIid().equals(goverId)){
                                arrayList.add(organization);
                            }
                        }
                    }else {
                        arrayList.addAll(list);
                    }
                    if (getView() != null) {
                        getView().showUcenterGroupList(arrayList,b);
                    }
                }



            }
        }, getLifecycle(), ActivityEvent.DESTROY);

    }

    /**
     * Loads the users of group id, keyed by getUuid (getUcenterGroup uses getUserId). A failure is
     * shown as an empty contact list rather than an error view.
     */
    @Override
    public void getUserByGroupId(String id) {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) return;
        myFriendModel.requestUserByGroupId(userInfoBean.getUuid(), id, new RequestCallBack<List<Contact>>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null)
                    getView().showContactList(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<Contact> list) {
                if (list == null) {
                    if (getView() != null) {
                        getView().showContactList(new ArrayList<>());
                    }
                } else {
                    if (getView() != null) {
                        // Copies the selected and enselected flags from the stored pick with the
                        // same id, so users picked earlier keep their state when a group is
                        // reopened. Users not in the store keep the flags the server sent.
                        for (Contact contact : list) {
                            Contact temp = myFriendModel.queryContact(contact.getId());
                            if (temp != null) {
                                contact.setSelected(temp.getSelected());
                                contact.setEnselected(temp.getEnselected());
                            }
                        }
                        getView().showContactList(list);
                    }
                }
            }
        }, getLifecycle(), ActivityEvent.DESTROY);

    }

    /**
     * Searches contacts through ContactModel. A null result or a failure leaves the view
     * unchanged.
     */
    @Override
    public void queryContactList(String query) {
        contactModel.queryContactList(query, getLifecycle(), ActivityEvent.DESTROY).subscribe(new BaseObserver<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> value) {
                if (value == null) return;
                if (getView() != null) {
                    getView().showContactSearchList(value);
                }
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    /**
     * Delegates the count of selected contacts to ContactModel.
     */
    @Override
    public int querySelectedCount() {
        return contactModel.selectedContactCount();
    }

    @Override
    public void querySelectedList() {
        // Both casts require the model to return ArrayList instances; any other List type throws
        // ClassCastException here.
        ArrayList<Contact> contactList = (ArrayList<Contact>) myFriendModel.selectedContactList();
        ArrayList<Organization> ucenterGroupList = (ArrayList<Organization>) myFriendModel.selectedUcenterGroupList();

        // The member total sums each picked group's getMemberNum, so groups of 5 and 12 give 17.
        // The contact figure is just the number of picked contacts.
        int selectedMemberCount = 0;
        for (Organization item : ucenterGroupList) {
            selectedMemberCount += item.getMemberNum();
        }
        if (getView() != null) {
            getView().showSelectedList(contactList, ucenterGroupList, contactList.size(), selectedMemberCount);
        }
    }

    /**
     * Mirrors the contact's selected flag into the store: true inserts, false deletes, and the
     * model's result is returned.
     */
    @Override
    public boolean setSelected(Contact contact) {
        if (contact.getSelected()) {
            return myFriendModel.insertContact(contact);
        } else {
            // 自己不可取消选中
            UserInfoBean userInfo = userModel.getUserInfo();
            // Returns true without deleting, so the caller sees success. The check applies only
            // when user info, the contact id and the uuid are all non-null; otherwise the delete
            // goes ahead.
            if (userInfo != null && contact.getId() != null && userInfo.getUuid() != null && contact.getId().equals(userInfo.getUuid())) {
                return true;
            }
            return myFriendModel.deleteContact(contact);
        }
    }

    @Override
    public void setSelectedList(ArrayList<Contact> contactList, ArrayList<Organization> ucenterGroupList, final String from) {
        if (contactList != null) {
            for (Contact contact : contactList) {
                // 联系人详情、建群过来的，默认全部选中
                if ("ContactDetialActivity".equals(from) || "GroupCreateActivity".equals(from)) {
                    contact.setSelected(true);
                    contact.setEnselected(true);
                }
                // 群管理过来的，默认全部选中
                else if ("GroupMemberActivity".equals(from) || "GroupCenterActivity".equals(from) || "FriendSelectActivity".equals(from)) {
                    contact.setSelected(true);
                    // This branch clears enselected, unlike the branch above, which sets it.
                    contact.setEnselected(false);
                }
                // Contacts from any other source keep their own flags, so one that arrives
                // unselected is deleted rather than inserted.
                setSelected(contact);
            }
        }
        if (ucenterGroupList != null) {
            for (Organization ucenterGroup : ucenterGroupList) {
                // Every group passed in is forced to selected and stored, whatever its incoming
                // flag.
                ucenterGroup.setSelected(true);
                setSelected(ucenterGroup);
            }
        }
    }

    /**
     * Same insert-or-delete rule as for contacts, with no exception for any group.
     */
    @Override
    public boolean setSelected(Organization ucenterGroup) {
        if (ucenterGroup.getSelected()) {
            return myFriendModel.insertUCenterGroup(ucenterGroup);
        } else {
            return myFriendModel.deleteUCenterGroup(ucenterGroup);
        }
    }
}
