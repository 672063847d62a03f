/*
 * Loads the user's created or joined groups and shows them, always going through the local
 * database. A request's response is parsed from JSON as Result, then Data, then a group list, and
 * that list replaces the stored rows of type 0 (created) or 1 (joined). Only after that save does
 * queryGroupList read the same type back and hand it to the view, so the view shows stored data
 * and never the raw response. Each subscription is bound to the fragment's DESTROY event, and
 * every view call is null-checked because the view may already be detached. A missing user, a
 * failed request, a missing field or an empty result all lead to showEmptyView.
 */
package com.eldero.android.chat.group.mine;

import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.mine.bean.Data;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.group.mine.bean.Result;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.RxBus;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;

import java.util.List;

import com.trello.rxlifecycle2.android.FragmentEvent;

public class GroupMinePresenter extends BasePresenter<GroupMineContract.View, FragmentEvent> implements GroupMineContract.Presenter {

    private final GroupMineModel groupMineModel = new GroupMineModel();
    private final UserModel userModel = new UserModel();

    /**
     * 查询本地最新数据
     */
    private void queryGroupList(int groupType) {
        // A failed read and an empty read both show the empty view, so showMineGroupList never
        // gets an empty list.
        groupMineModel.queryGroupList(groupType)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<Group>>() {
                    @Override
                    public void onFail(ApiException e) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(List<Group> list) {
                        if (list == null || list.size() == 0) {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        } else {
                            if (getView() != null) {
                                getView().showMineGroupList(list);
                            }
                        }
                    }
                });
    }

    /**
     * 更新本地数据
     */
    private void updateGroupList(List<Group> list, int groupType) {
        groupMineModel
                .insertGroupList(list, groupType)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // Reloading the same type means the view gets the rows as they were just
                        // saved, with the reset selection flags.
                        queryGroupList(groupType);
                    }
                });
    }


    @Override
    public void requestGroupByCreated() {
        // Without a logged-in user no request is sent and the empty view is shown at once.
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        groupMineModel.groupByCreated(userInfo.getUuid())
                .execute(getLifecycle(), FragmentEvent.DESTROY,new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(String source) {
                        // An exception thrown while parsing or saving is only printed, and the
                        // view keeps whatever it was showing.
                        try {
                            Result result = JSON.parseObject(source, Result.class);
                            if (result == null || result.getData() == null) {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            Data data = result.getData();
                            if(data == null || data.getGroup() == null){
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            // 0 marks created groups, so this replaces only the stored created
                            // groups.
                            updateGroupList(data.getGroup(), 0);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void requestGroupByJoined() {
        UserInfoBean userInfo = userModel.getUserInfo();
        if (userInfo == null) {
            if (getView() != null) {
                getView().showEmptyView();
            }
            return;
        }
        groupMineModel.groupByJoined(userInfo.getUuid())
                .execute(getLifecycle(),FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(String source) {
                        try {
                            // This parses the same shape as the created-groups response.
                            Result result = JSON.parseObject(source, Result.class);
                            if (result == null || result.getData() == null) {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            Data data = result.getData();
                            if(data == null || data.getGroup() == null){
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                                return;
                            }
                            // 1 marks joined groups, so this refresh leaves the created groups
                            // untouched.
                            updateGroupList(data.getGroup(), 1);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void updateGroup(Group group, int groupType) {
        // Saves the group's current flags, which is how a toggled selection is kept.
        groupMineModel.updateGroup(group)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        queryGroupList(groupType);
                        // After the list is reloaded, the "queryGroupSelectedList" event is posted
                        // with a null payload so that its subscribers can read the selected groups
                        // again.
                        RxBus.getInstace().post("queryGroupSelectedList", null);
                    }
                });
    }


}
