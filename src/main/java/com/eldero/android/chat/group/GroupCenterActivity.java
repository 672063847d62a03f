/*
 * Shows two tabs of groups, those the user created and those the user joined, plus a button that
 * opens contact selection to create a group. The fragments are created only when first needed,
 * placed in center_fl and kept in f1 and f2. Switching tabs hides both and then shows or adds the
 * chosen one, so each fragment keeps its state. initData supplies the first tab's fragment, and
 * the tab listener handles later switches. The userId extra passed to start becomes the only
 * preselected contact.
 */
package com.eldero.android.chat.group;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.tabs.TabLayout;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contactselect.ContactSelectedActivity2;
import com.eldero.android.chat.databinding.ActivityGroupCenterBinding;
import com.eldero.android.chat.group.mine.fragment.GroupCreatedFragment;
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment;
import com.eldero.android.chat.myfriend.bean.Contact;

import java.util.ArrayList;

public class GroupCenterActivity extends BaseActivity<BasePresenter, ActivityGroupCenterBinding> {

    public static final String TAG = "GroupCenterActivity";
    /**
     * f1 belongs to tab 0 (created groups) and f2 to tab 1 (joined groups); each is null until
     * first shown.
     */
    private Fragment f1, f2;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, GroupCenterActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mTransaction = fm.beginTransaction();
        // On a fresh start f1 is null, so the fragment is added rather than shown.
        if (f1 == null) {
            f1 = new GroupCreatedFragment();
            mTransaction.add(R.id.center_fl, f1, null);
        } else {
            mTransaction.show(f1);
        }
        mTransaction.commit();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(v -> finish());
        binding.createGroupTv.setOnClickListener(v -> {
            createGroup(v);
        });
        TabLayout navigation = binding.centerTl;
        // Tabs are added in this order so that position 0 matches f1 and position 1 matches f2.
        // The first tab added to an empty TabLayout becomes selected before the listener below is
        // registered, so no callback fires for it; initData covers that case.
        TabLayout.Tab tab = navigation.newTab();
        tab.setText("我创建的");
        navigation.addTab(tab);
        tab = navigation.newTab();
        tab.setText("我加入的");
        navigation.addTab(tab);

        binding.centerTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This guard checks the platform fragment manager, while the transaction below
                // uses the support manager.
                if (getFragmentManager() == null) {
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Both fragments are hidden first so only the chosen one stays visible. Example:
                // the first tap on tab 1 hides f1, creates f2 and adds it.
                if (f1 != null) {
                    transaction.hide(f1);
                }
                if (f2 != null) {
                    transaction.hide(f2);
                }

                switch (tab.getPosition()) {
                    case 0:
                        if (f1 == null) {
                            f1 = new GroupCreatedFragment();
                            transaction.add(R.id.center_fl, f1);
                        } else {
                            transaction.show(f1);
                        }
                        transaction.commit();
                        break;
                    case 1:
                        if (f2 == null) {
                            f2 = new GroupJionedFragment();
                            transaction.add(R.id.center_fl, f2);
                        } else {
                            transaction.show(f2);
                        }
                        transaction.commit();
                        break;
                }
            }

            // Leaving or reselecting a tab does nothing; all switching happens in onTabSelected.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds a one-item list holding a Contact with only its id set from the userId extra, then
     * opens contact selection with this class's TAG and null as the other arguments.
     */
    private void createGroup(View v) {
        ArrayList<Contact> contactList = new ArrayList<>();
        Contact contact = new Contact();
        contact.setId(getIntent().getStringExtra("userId"));
        contactList.add(contact);
        ContactSelectedActivity2.intentActivity(GroupCenterActivity.this, TAG, contactList, null);
    }

    /**
     * There is no presenter, and the empty callbacks below mean toasts and empty or error views
     * have no effect on this screen.
     */
    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String str) {

    }

    @Override
    public ActivityGroupCenterBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupCenterBinding.inflate(inflater);
    }
}
