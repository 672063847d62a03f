/*
 * Screen for picking group members to mention. It is started for a result with a group id and name
 * and loads members ten at a time through the presenter. It returns GROUPMEMBERALL true, a single
 * GROUPMEMBER, or a GROUPMEMBERLIST after multi-select. Search text restarts from page 1;
 * load-more requests the next page, and pageNo moves forward only when a page arrives. In
 * multi-select mode selectedList lives here and is handed to the presenter so later pages mark
 * chosen rows. It can also open AtSelectedActivity with request code 16 to remove picks.
 */
package com.eldero.android.chat.atselect;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityAtSelectBinding;
import com.eldero.android.complat.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AtSelectActivity extends BaseActivity<AtSelectPresenter, ActivityAtSelectBinding> implements AtSelectContarct.View, TextWatcher{

    private static final String GROUPID = "GROUPID";
    private static final String GROUPNAME = "GROUPNAME";

    private String groupid = "";
    private String groupname = "";
    private boolean selectable = false;
    private final ArrayList<AtMemberBean> selectedList = new ArrayList<>();
    private AtMemberAdapter atMemberAdapter;
    /**
     * Highest page shown so far; load-more asks for pageNo + 1, and a search resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Null until the first text change; the first load passes an empty keyword instead.
     */
    private String keyword;

    public static void inentActivity(Activity context, String groupid, String groupname, int requestCode){
        Intent intent = new Intent(context, AtSelectActivity.class);
        intent.putExtra(GROUPID,groupid);
        intent.putExtra(GROUPNAME,groupname);
        context.startActivityForResult(intent,requestCode);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 matches the request code used in onSelectedClick, and the returned list holds the
        // members to deselect.
        if(requestCode == 16 && resultCode == Activity.RESULT_OK && data != null){

            List<AtMemberBean> reList = data.getParcelableArrayListExtra("GROUPMEMBERLIST");
            if(reList != null && reList.size() > 0){
                for(AtMemberBean atMemberBean:reList){
                    // Each returned bean is looked up in mList by indexOf, so it has to be equal
                    // to the adapter's instance under AtMemberBean.equals. It may be absent from
                    // the current rows after a search.
                    int position = atMemberAdapter.mList.indexOf(atMemberBean);
                    if(position >= 0){
                        atMemberAdapter.mList.get(position).setSelected(false);
                    }
                    // Removal also goes by AtMemberBean.equals. The presenter holds this same list
                    // object, so the removals also affect how it marks later pages.
                    selectedList.remove(atMemberBean);
                }
                // A full refresh, because the deselected rows can be anywhere in the list.
                atMemberAdapter.notifyDataSetChanged();

                String selectedStr = "已选择:" + selectedList.size() + "人";
                binding.selectedTv.setText(selectedStr);
            }
        }
    }

    @Override
    public void initData() {
        binding.statusView.showLoading();
        // The first load is page 1 with an empty keyword; the loading state is cleared in
        // showMembers.
        presenter.getGroupMemberList(groupid,String.valueOf(pageNo),"");
    }

    @Override
    public void initView() {
        if(getIntent() != null){
            groupid = getIntent().getStringExtra(GROUPID);
            groupname = getIntent().getStringExtra(GROUPNAME);
        }
        binding.cancelTv.setOnClickListener(v -> onBackPressed());
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());

        binding.topToolbar.setTitle(groupname);
        binding.multipleTv.setOnClickListener(this::forwardMultipleClick);

        // Pull-to-refresh is off; the list grows only through load-more.
        binding.listRefresh.setEnableRefresh(false);
        binding.listRv.setLayoutManager(new LinearLayoutManager(this));
        atMemberAdapter = new AtMemberAdapter();
        binding.listRv.setAdapter(atMemberAdapter);

        binding.listRefresh.setOnLoadMoreListener(this::forwardLoadMore);

        atMemberAdapter.setListener(new AtMemberAdapter.OnItemClickListener() {
            @Override
            public void onAtAllClick() {
                Intent intent = new Intent();
                intent.putExtra("GROUPMEMBERALL",true);
                setResult(Activity.RESULT_OK,intent);
                onBackPressed();
            }

            @Override
            public void onItemClick(AtMemberBean atMemberBean, int position) {
                onMemberClick(atMemberBean,position);
            }
        });

        binding.search.searchEdit.addTextChangedListener(this);

        binding.selectedTv.setOnClickListener(v -> onSelectedClick());

        binding.confirmBtn.setOnClickListener(v -> onConfirm());

    }

    private void onConfirm(){
        // Confirming with nothing picked only shows a toast.
        if(selectedList.size() == 0){
            toastMessage("请选择人员");
        }else {

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("GROUPMEMBERLIST",selectedList);
            setResult(Activity.RESULT_OK,intent);
            onBackPressed();
        }
    }

    private void onMemberClick(AtMemberBean memberBean, int position){
        if(selectable){

            // The bean is the adapter's own instance, so toggling it here changes the row that
            // notifySelected redraws.
            memberBean.setSelected(!memberBean.isSelected());

            atMemberAdapter.notifySelected(position);

            if(memberBean.isSelected()){
                selectedList.add(memberBean);
            }else {
                selectedList.remove(memberBean);
            }

            // Passes the list object itself, so the presenter sees every later add or remove made
            // here.
            presenter.setSelectedList(selectedList);

            String selectedStr = "已选择:" + selectedList.size() + "人";
            binding.selectedTv.setText(selectedStr);

        }else {
            // In single mode, tapping a member returns it at once without a confirm step.
            Intent intent = new Intent();
            intent.putExtra("GROUPMEMBER",memberBean);
            setResult(Activity.RESULT_OK,intent);
            onBackPressed();
        }
    }

    private void onSelectedClick(){
        if(selectedList.size() == 0){
            toastMessage("请选择人员");
        }else {

            AtSelectedActivity.inentActivity(this,groupname,selectedList,16);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new AtSelectPresenter();
    }

    @Override
    public void showEmptyView() {
        // The presenter calls this for a later page that failed or came back empty. It only stops
        // the load-more spinner, and pageNo stays put, so the next load-more asks for the same
        // page.
        binding.listRefresh.finishLoadMore();
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showMembers(List<AtMemberBean> member) {
        binding.statusView.hideView();
        // Inserts the mention-everyone row at index 0 of the received list on every page-1 result,
        // including search results, which the adapter then draws as the at-all row.
        member.add(0,new AtMemberBean("all","所有人"));
        atMemberAdapter.notifyRefresh(member);
    }

    @Override
    public void showMembersMore(List<AtMemberBean> member) {
        // The page counter moves forward only after a page has really arrived.
        pageNo = pageNo + 1;
        binding.listRefresh.finishLoadMore();
        atMemberAdapter.notifyMore(member);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public ActivityAtSelectBinding getBinding(LayoutInflater inflater) {
        return ActivityAtSelectBinding.inflate(inflater);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Every text change reloads from page 1, and the result replaces all rows through
        // showMembers.
        keyword = String.valueOf(s).trim();
        pageNo = 1;
        presenter.getGroupMemberList(groupid,"1",keyword);
    }

    private void forwardMultipleClick(View v) {
        // A one-way switch: nothing on this screen sets selectable back to false.
        selectable = true;
        binding.multipleTv.setVisibility(View.GONE);
        binding.bottomLl.setVisibility(View.VISIBLE);
        if(atMemberAdapter != null){
            atMemberAdapter.notifyShowMulitSelect();
        }
    }

    /**
     * Static forwarder to the private click handler.
     */
    public static void forwardMultipleClick(AtSelectActivity target, View v) {
        target.forwardMultipleClick(v);
    }

    private void forwardLoadMore(RefreshLayout refreshLayout) {
        // Requests the page after the last one shown without changing pageNo; showMembersMore
        // advances it on arrival.
        presenter.getGroupMemberList(groupid,String.valueOf(pageNo + 1),keyword);
    }

    /**
     * Static forwarder to the private load-more handler.
     */
    public static void forwardLoadMore(AtSelectActivity target, RefreshLayout refreshLayout) {
        target.forwardLoadMore(refreshLayout);
    }
}
