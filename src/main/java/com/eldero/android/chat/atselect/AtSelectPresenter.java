/*
 * Fetches group members for the mention picker, ten per page, and turns each page into rows with
 * letter headers. memberList collects the raw members across pages and is cleared on page 1. The
 * last member's ordernum shows whether the next page continues the same header group. The current
 * user and members with ordernum 0 are left out. Rows are marked selected when their id matches
 * one in the list shared by the view. Page 1 goes to showMembers and later pages to
 * showMembersMore. A failed or empty page 1 shows an empty list; later pages report through
 * showEmptyView.
 */
package com.eldero.android.chat.atselect;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AtSelectPresenter extends BasePresenter<AtSelectContarct.View, ActivityEvent> implements AtSelectContarct.Presenter{

    private final List<AtMemberBean> memberList = new ArrayList<>();

    private final UserModel userModel = new UserModel();

    /**
     * Replaced by setSelectedList with the activity's own list object.
     */
    private ArrayList<AtMemberBean> selectedList = new ArrayList<>();

    @Override
    public void getGroupMemberList(String groupid, String pageno, String keyword) {

        UserInfoBean uesrInfo = userModel.getUserInfo();

        HttpUtils.get("front/group/groupNotifyMemberList")
                .addParam("groupId",groupid)
                .addParam("myId",uesrInfo.getUuid())
                .addParam("pageNo",pageno)
                .addParam("pageSize","10")
                .addParam("keyword",keyword)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {

                // A failed first page still clears the rows; the activity adds only the
                // mention-everyone row.
                if("1".equals(pageno)){
                    getView().showMembers(new ArrayList<>());
                }else {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // The response is expected to hold data.list. If there is no data object, this
                    // line throws and the catch branch treats it like an empty page.
                    JSONArray jsonArray = JSON.parseObject(data).getJSONObject("data").getJSONArray("list");

                    if(jsonArray != null && jsonArray.size() > 0){

                        ArrayList<AtMemberBean> members = new ArrayList<>(jsonArray.toJavaList(AtMemberBean.class));

                        // Page "1" counts as a refresh, which resets the collected members.
                        groupingMembers(members,"1".equals(pageno));
                    }else {

                        if(getView() != null){
                            if("1".equals(pageno)){
                                getView().showMembers(new ArrayList<>());
                            }else {
                                getView().showEmptyView();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getView() != null){
                        if("1".equals(pageno)){
                            getView().showMembers(new ArrayList<>());
                        }else {
                            getView().showEmptyView();
                        }
                    }
                }

            }
        });

    }

    @Override
    public void setSelectedList(ArrayList<AtMemberBean> selectedList) {
        this.selectedList = selectedList;
    }

    private void groupingMembers(List<AtMemberBean> originalData, boolean isRefresh){
        List<AtMemberBean> newData = new ArrayList<>();

        if(isRefresh){
            memberList.clear();
        }

        // Taken from the last raw member of earlier pages, including ones skipped below. If the
        // previous page ended at ordernum 66, a new page starting at 66 gets no repeated header,
        // while one starting at 67 opens a new header.
        int lastGroupIndex = 0;
        if(memberList.size() > 0){
            AtMemberBean lastAtMemberBean = memberList.get(memberList.size() - 1);
            lastGroupIndex = lastAtMemberBean.getOrdernum();
        }

        // Added after the last ordernum is read, so that value comes from the earlier pages only.
        memberList.addAll(originalData);

        UserInfoBean uesrInfo = userModel.getUserInfo();
        for(AtMemberBean atMemberBean:originalData){
            if(uesrInfo != null && uesrInfo.getUuid().equals(atMemberBean.getId())){
            }else {
                // Members with ordernum 0 get neither a header nor a row.
                if(atMemberBean.getOrdernum() != 0){

                    if(lastGroupIndex != atMemberBean.getOrdernum()){

                        lastGroupIndex = atMemberBean.getOrdernum();

                        int tag = lastGroupIndex;
                        // The header text is the char with that code, so 65 becomes "A".
                        char grouping = (char) tag;
                        // The empty id makes the adapter draw this bean as a header.
                        newData.add(new AtMemberBean("",String.valueOf(grouping)));
                    }

                    // Reset, then set again from the shared list by id, so the flag follows the
                    // current selection and not the bean's earlier state.
                    atMemberBean.setSelected(false);

                    for(AtMemberBean def:selectedList){
                        if(atMemberBean.getId().equals(def.getId())){
                            atMemberBean.setSelected(true);
                            break;
                        }
                    }

                    newData.add(atMemberBean);
                }
            }
        }

        // If the view has detached, the built rows are dropped while memberList keeps the page.
        if(getView() != null){
            if(isRefresh){
                getView().showMembers(newData);
            }else {
                getView().showMembersMore(newData);
            }
        }
    }
}
