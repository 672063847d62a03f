/*
 * Shows a list of members handed in by the caller, lets the user drop entries, and returns the
 * dropped ones as the activity result. The caller starts the screen through inentActivity, which
 * puts the group name and member list into Intent extras. initView reads those extras and wires
 * the adapter's remove callback. initData then sets the title and gives the sorted list to the
 * adapter, so it depends on listAdapter already being created by initView. onConfirm sends back
 * only removeList, using the same key as the input list.
 */
package com.eldero.android.chat.atselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.databinding.ActivityAtSelectedBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 描述：已选
 */
public class AtSelectedActivity extends BaseActivity<BasePresenter, ActivityAtSelectedBinding> {

    private static final String GROUPNAME = "GROUPNAME";
    /**
     * This key is used both for the incoming member list and for the outgoing list of removed
     * members.
     */
    private static final String GROUPMEMBERLIST = "GROUPMEMBERLIST";

    private String groupname = "";
    private ArrayList<AtMemberBean> groupmemberlist = null;
    /**
     * Collects every member the user removed, in click order; it is the only data returned on
     * confirm.
     */
    private final ArrayList<AtMemberBean> removeList = new ArrayList<>();
    private AtSelectedListAdapter listAdapter;

    public static void inentActivity(Activity activityy, String groupName, ArrayList<AtMemberBean> groupMemberList, int requestCode) {
        Intent intent = new Intent(activityy, AtSelectedActivity.class);
        intent.putExtra(GROUPNAME, groupName);
        intent.putParcelableArrayListExtra(GROUPMEMBERLIST, groupMemberList);
        activityy.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            groupname = getIntent().getStringExtra(GROUPNAME);
            groupmemberlist = getIntent().getParcelableArrayListExtra(GROUPMEMBERLIST);
        }

        binding.confirmTv.setOnClickListener(v -> onConfirm());
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        listAdapter = new AtSelectedListAdapter();
        listAdapter.setOnRemoveContactListener((bean, position) -> {
            // The member is taken out of the working list and also recorded, so the caller can
            // learn what was dropped.
            groupmemberlist.remove(bean);
            removeList.add(bean);
            listAdapter.notifyItemRemoved(position);
        });
        binding.listRv.setLayoutManager(new LinearLayoutManager(this));
        binding.listRv.setAdapter(listAdapter);
    }

    private void onConfirm() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(GROUPMEMBERLIST, removeList);
        setResult(RESULT_OK, intent);
        // Leaving through the toolbar or back button skips setResult, so the caller gets no
        // removed list.
        onBackPressed();
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra was never put, so the title keeps its
        // default.
        if (groupname != null) {
            binding.topToolbar.setTitle(groupname);
        }
        if (groupmemberlist != null) {
            // Comparator.comparingInt needs API 24 (N); older devices show members in the order
            // received. Example: ordernums 3, 1, 2 become 1, 2, 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(groupmemberlist, Comparator.comparingInt(AtMemberBean::getOrdernum));
            }
            listAdapter.notifyRefresh(groupmemberlist);
        }
    }

    @Override
    public ActivityAtSelectedBinding getBinding(LayoutInflater inflater) {
        return ActivityAtSelectedBinding.inflate(inflater);
    }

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
    public void toastMessage(String msg) {

    }
}
