/*
 * Shows which phone contacts are registered users, grouped by region, after asking for the
 * contacts permission. initData requests READ_CONTACTS through RxPermissions. onPermissionResult
 * takes a granted flag, then shows loading and asks the presenter to fetch; the presenter answers
 * through showContactFriend, showEmptyView or showErrorView. The list uses a vlayout
 * DelegateAdapter. Its friend-count header is added once in initView, while the region and contact
 * adapters held in mAdapters are replaced on every refresh.
 */
package com.eldero.android.chat.contactfriend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.contactfriend.adapter.ContactFriendListAdapter;
import com.eldero.android.chat.contactfriend.adapter.ContactFriendNumAdapter;
import com.eldero.android.chat.databinding.ActivityContactFriendBinding;
import com.eldero.android.chat.friendverify.FriendVerifyActivity;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.adapter.MyRegionAdapter;

import java.util.LinkedList;
import java.util.List;

import app.dispatch2.CallbackRouter;
import app.dispatch2.ListenerDispatcher2;
import app.dispatch2.MultiListener;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 类描述：通讯录朋友
 * Class: ContactFriendActivity
 */

public class ContactFriendActivity extends BaseActivity<ContactFriendPresenter, ActivityContactFriendBinding> implements ContactFriendContract.View{

    private DelegateAdapter delegateAdapter;
    private Disposable disposable;

    private ContactFriendNumAdapter friendNumAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;

    public static void intentActivity(Activity contex) {
        Intent intent = new Intent(contex, ContactFriendActivity.class);
        contex.startActivity(intent);
    }

    @Override
    public void initData() {
        // The subscription is kept so onDestroy can dispose it and stop a late permission result
        // from reaching a destroyed activity.
        disposable = new RxPermissions(this)
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(new CallbackRouter(6, this));
    }

    public static void onPermissionResult(ContactFriendActivity contactFriendActivity, Boolean aBoolean) {
        // A denied permission leaves the status view untouched, so no loading, empty or error
        // state appears.
        if (aBoolean) {//success
            contactFriendActivity.binding.statusView.showLoading();
            contactFriendActivity.presenter.getContactList();
        }
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(new MultiListener(10, ContactFriendActivity.this));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        binding.listRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled holders of view type 0 in this list's pool.
        viewPool.setMaxRecycledViews(0, 20);
        binding.listRv.setRecycledViewPool(viewPool);

        //创建DelegateAdapter对象
        delegateAdapter = new DelegateAdapter(layoutManager);
        //设置到RecyclerView上
        binding.listRv.setAdapter(delegateAdapter);

        //顶部朋友数Adapter
        friendNumAdapter = new ContactFriendNumAdapter();
        // This header is added once and never removed, because showContactFriend removes only
        // mAdapters, so the count stays first across refreshes.
        delegateAdapter.addAdapter(friendNumAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null)
            disposable.dispose();
    }

    @Override
    public void setPresenter() {
        presenter = new ContactFriendPresenter();
    }

    @Override
    public void toastMessage(String message) {

    }

    //显示通讯录联系朋友(页面展示数据)
    @Override
    public void showContactFriend(List<ContactFriend> contactFriends) {
        binding.statusView.hideView();
        delegateAdapter.removeAdapters(mAdapters); //第一次调用的时候，adapters集合为空
        mAdapters = new LinkedList<>();
        // Clearing child views and setting the adapter again discards views still bound to the
        // adapters just removed.
        binding.listRv.removeAllViews();
        binding.listRv.setAdapter(delegateAdapter);
        int friendsize = 0;
        //通讯地区集合
        for(ContactFriend contactFriend : contactFriends){
            // Each region adds a header adapter, followed by a list adapter when its friend list
            // is non-null, so mAdapters follows the input order.
            MyRegionAdapter myRegionAdapter = new MyRegionAdapter(contactFriend.getRegion()); //有地市名
            mAdapters.add(myRegionAdapter);
            //朋友集合
            List<UserPage> list = contactFriend.getBrands();
            if (list != null) {
                // Example: regions with 3 and 2 friends produce four adapters (header, list,
                // header, list) and a friendsize of 5.
                friendsize += list.size();
                showContactList(list);  //有按钮
            }
        }
        // Regions whose friend list is null add nothing to the count. The new adapters are
        // appended after the count header.
        friendNumAdapter.notifyNum(friendsize);
        delegateAdapter.addAdapters(mAdapters);
    }
    //组装联系人数据
    private void showContactList(List<UserPage> list){
        ContactFriendListAdapter adapter = new ContactFriendListAdapter();
        adapter.notifyRefresh(list);
        mAdapters.add(adapter);
        // Each contact list adapter gets its own add-friend dispatcher bound to this activity.
        adapter.setOnAddListener(new ListenerDispatcher2(6, this));
    }
   //添加朋友
    public static void onAddFriend(ContactFriendActivity contactFriendActivity, UserPage contact, int position) {
        // Opens friend verification with this contact's id, so contact must be non-null.
        FriendVerifyActivity.intentActivity(contactFriendActivity, contact.getId());
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }
    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }
    @Override
    public ActivityContactFriendBinding getBinding(LayoutInflater inflater) {
        return ActivityContactFriendBinding.inflate(inflater);
    }
}
