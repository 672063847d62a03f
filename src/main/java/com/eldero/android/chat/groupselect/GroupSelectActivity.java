/*
 * Lets the user pick groups from the ones they created and the ones they joined, optionally
 * filtered by a search box. The picked groups are returned as a parcelable list in the result
 * intent. Two tabs host fragments in center_fl; each fragment is created on first use and then
 * hidden or shown. Typing swaps the tabs for a search list that the presenter fills. Toggling an
 * item flips the flag on its Group object and informs the presenter. An RxBus
 * "queryGroupSelectedList" event makes the activity ask the presenter for the current selection,
 * which comes back through showGroupSelectedList.
 */
package com.eldero.android.chat.groupselect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityGroupSelectBinding;
import com.eldero.android.chat.group.mine.GroupMineAdapter;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.group.mine.fragment.GroupCreatedFragment;
import com.eldero.android.chat.group.mine.fragment.GroupJionedFragment;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;

/**
 * 选择群聊
 */
public class GroupSelectActivity extends BaseActivity<GroupSelectPresenter,ActivityGroupSelectBinding> implements GroupSelectContract.View {

    /**
     * Each fragment is created on first display and then kept, so switching tabs hides or shows it
     * instead of recreating it.
     */
    private Fragment createdFragment;
    private Fragment joinedFragment;
    private GroupMineAdapter groupMineAdapter;

    /**
     * Set only by showGroupSelectedList and null until the presenter first reports. onConfirmClick
     * checks for that case.
     */
    public ArrayList<Group> selectedList;
    private io.reactivex.disposables.Disposable disposable;

    /**
     * The caller receives RESULT_OK and the "list" extra only through onBackPressed(list).
     */
    public static void intentActivity(Activity activity,String from,int requestCode) {
        Intent intent = new Intent(activity, GroupSelectActivity.class);
        intent.putExtra("from",from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivityGroupSelectBinding getBinding(LayoutInflater inflater) {
        return ActivityGroupSelectBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new GroupSelectPresenter();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        TabLayout centerTl = binding.centerTl;
        TabLayout.Tab createdTab = centerTl.newTab();
        createdTab.setText("我创建的");
        centerTl.addTab(createdTab);
        TabLayout.Tab joinedTab = centerTl.newTab();
        joinedTab.setText("我加入的");
        centerTl.addTab(joinedTab);
        centerTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The check uses the framework fragment manager, while the transaction below uses
                // the support manager.
                if (getFragmentManager() == null) {
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                //隐藏之前的界面
                if (createdFragment != null) {
                    transaction.hide(createdFragment);
                }
                if (joinedFragment != null) {
                    transaction.hide(joinedFragment);
                }
                // Position 0 is the created tab and 1 the joined tab, matching the order the tabs
                // were added above.
                switch (tab.getPosition()) {
                    case 0:
                        if (createdFragment == null) {
                            // Passes true and the current from value, which initData sets from the
                            // intent.
                            createdFragment = GroupCreatedFragment.newInstance(true,from);
                            transaction.add(R.id.center_fl, createdFragment);
                        } else {
                            //显示新的tab
                            transaction.show(createdFragment);
                        }
                        // Each branch commits its own transaction; the default case never commits,
                        // so the hides above are not applied.
                        transaction.commit();
                        break;
                    case 1:
                        if (joinedFragment == null) {
                            joinedFragment = GroupJionedFragment.newInstance(true,from);
                            transaction.add(R.id.center_fl, joinedFragment);
                        } else {
                            //显示新的tab
                            transaction.show(joinedFragment);
                        }
                        transaction.commit();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every edit reruns getSearch on the trimmed text; clearing the box brings the tabs back.
        binding.include.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = String.valueOf(s).trim();
                getSearch(content);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.searchRl.setLayoutManager(layoutManager);
        groupMineAdapter = new GroupMineAdapter();
        // Search results can be toggled; taps go to onGroupItemClick.
        groupMineAdapter.setSelectable(true);
        groupMineAdapter.setOnItemClickListener(this::onGroupItemClick);
        binding.searchRl.setAdapter(groupMineAdapter);
        binding.confirmBtn.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * The event's content is ignored; the event only triggers a fresh query, whose result arrives
     * in showGroupSelectedList. The throws clause lets this serve as the subscribe consumer.
     */
    private void onQuerySelectedEvent(RxEventMsg rxEventMsg) throws Exception{
        presenter.queryGroupSelectedList();
    }

    private void onGroupItemClick(Group data, int position) {
        // The 50-item cap applies only when from is "forward" and the tap would add a selection.
        // For example, with 50 selected, tapping an unselected group shows the toast, while
        // tapping a selected one still deselects it.
        if ("forward".equals(from) && !data.getSelected() && selectedList.size() == 50) {
            //限制选择数量
            ToastUtils.showShort("最多只能选择50个聊天");
            return;
        }

        // The flag is flipped on the shared Group object first; the updated object is then passed
        // to the presenter with 1 as its second argument.
        data.setSelected(!data.getSelected());
        presenter.updateGroup(data,1);
    }

    private void onConfirmClick(View v) {
        // The null check covers the case where the presenter has not yet reported any selection.
        if (selectedList == null || selectedList.size() == 0){
            ToastUtils.showShort("请选择群组");
            return;
        }
        onBackPressed(selectedList);
    }

    @Override
    public void initData() {
        // from is read here, then passed to each fragment and checked by the cap in
        // onGroupItemClick.
        from = getIntent().getStringExtra("from");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (createdFragment == null) {
            createdFragment = GroupCreatedFragment.newInstance(true,from);
            transaction.add(R.id.center_fl, createdFragment);
        } else {
            transaction.show(createdFragment);
        }
        transaction.commit();
        // Clears the selection held by the presenter before loading, so the screen opens with
        // nothing selected.
        presenter.clearSelectedList();
        presenter.getGroupByCreated();
        presenter.getGroupByJoined();
        // The subscription is bound to the lifecycle through bindToLifecycle and is also kept for
        // disposal in onDestroy.
        disposable = RxBus.getInstace().toObservable("queryGroupSelectedList")
                .compose(bindToLifecycle())
                .subscribe(this::onQuerySelectedEvent);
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

    @Override
    public void showGroupList(ArrayList<Group> list) {
        // Results of presenter.searchGroup land here and fill the search list.
        groupMineAdapter.notifyRefresh(list);
    }

    @Override
    public void showGroupSelectedList(ArrayList<Group> list) {
        selectedList = list;
        // The count sits between a 3-character prefix and a 2-character suffix, and the span
        // colours it blue. For example, with 3 groups the text "已选择3群聊" has length 6, so the span
        // covers indexes 3 to 4 and colours "3". With 12 groups the length is 7, the span covers 3
        // to 5 and colours "12".
        String content = "已选择" + selectedList.size() + "群聊";
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(span, 3, spannableString.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.selectedTv.setText(spannableString);
    }

    @Override
    public void notifyList() {
        // The Group objects are changed in place, so a full redraw is enough to show their new
        // selection state.
        groupMineAdapter.notifyDataSetChanged();
    }

    /**
     * Declared here but assigned in initData; it holds the empty string until then.
     */
    private String from = "";

    private void getSearch(String content){
        // All three views are hidden first, then one mode is made visible: tabs and fragments for
        // empty text, the search list otherwise.
        binding.centerTl.setVisibility(View.GONE);
        binding.centerFl.setVisibility(View.GONE);
        binding.searchRl.setVisibility(View.GONE);
        // The text was trimmed by the caller, so whitespace-only input also returns to the tab
        // view.
        if(StringUtils.isEmpty(content)){
            binding.centerTl.setVisibility(View.VISIBLE);
            binding.centerFl.setVisibility(View.VISIBLE);
        }else {
            binding.searchRl.setVisibility(View.VISIBLE);
            presenter.searchGroup(content);
        }
    }

    /**
     * This is an overload, not an override. A plain back press sets no result, so the caller then
     * gets the default RESULT_CANCELED.
     */
    public void onBackPressed(ArrayList<Group> list) {
        Intent i = new Intent();
        i.putParcelableArrayListExtra("list",list);
        setResult(RESULT_OK,i);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is null if initData never ran.
        if (null != disposable) disposable.dispose();
    }

    /**
     * Static bridges let outside code call the private handlers for a given activity instance.
     */
    public static void onGroupItemClick(GroupSelectActivity target, Group data, int position) {
        target.onGroupItemClick(data, position);
    }

    public static void onRxEvent(GroupSelectActivity target, RxEventMsg rxEventMsg) throws Exception {
        target.onQuerySelectedEvent(rxEventMsg);
    }
}
