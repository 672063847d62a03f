/*
 * Drives the group selection screen: it loads the signed-in user's created and joined groups from
 * the server into local storage through GroupMineModel, reads back the stored selected groups,
 * searches by name and saves edits, then pushes results to the contract view. Every request is
 * bound to the activity lifecycle until DESTROY, so callbacks stop once the screen is gone. Each
 * view call is guarded because getView() may be null. Server fetches end in an insert tagged 0 for
 * created or 1 for joined groups, and local edits end in a fresh queryGroupSelectedList so the
 * shown list reflects storage.
 */
package com.eldero.android.chat.groupselect;

import com.alibaba.fastjson.JSON;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.group.mine.GroupMineModel;
import com.eldero.android.chat.group.mine.bean.Data;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.group.mine.bean.Result;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class GroupSelectPresenter extends BasePresenter<GroupSelectContract.View, ActivityEvent> implements GroupSelectContract.Presenter {

    /**
     * Single source for every group read and write in this presenter.
     */
    private final GroupMineModel groupMineModel = new GroupMineModel();

    private final UserModel userModel = new UserModel();

    @Override
    public void clearSelectedList() {
        // Reads the stored selected groups and, when there are any, writes them back through the
        // one-argument updateGroupList, whose success re-queries and shows the list. An empty
        // result is shown as is, and a failed read shows an empty list.
        groupMineModel.queryGroupSelectedList().compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<ArrayList<Group>>() {
            @Override
            public void onFail(ApiException e) {
                if (getView() != null) {
                    getView().showGroupSelectedList(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(ArrayList<Group> groups) {
                if (groups.size() > 0) {
                    updateGroupList(groups);
                } else {
                    if (getView() != null) {
                        getView().showGroupSelectedList(groups);
                    }
                }
            }
        });
    }

    @Override
    public void getGroupByCreated() {
        // Without a signed-in user no request is made and the view is left unchanged rather than
        // switched to the empty view.
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        groupMineModel.groupByCreated(userInfoBean.getUuid()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(String result) {
                // The body is parsed with fastjson into Result; a missing payload and a missing
                // data object both end in the empty view.
                Result dataResult = JSON.parseObject(result, Result.class);
                if (dataResult == null || dataResult.getData() == null) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                Data data = dataResult.getData();
                if (data != null && data.getGroup() != null) {
                    // Type 0 tags these rows as groups the user created; getGroupByJoined stores
                    // the same shape with type 1.
                    updateGroupList(data.getGroup(), 0);
                } else {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }
        });
    }

    @Override
    public void getGroupByJoined() {
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        groupMineModel.groupByJoined(userInfoBean.getUuid()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(String result) {
                Result dataResult = JSON.parseObject(result, Result.class);
                if (dataResult == null || dataResult.getData() == null) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                Data data = dataResult.getData();
                if (data != null && data.getGroup() != null) {
                    // Type 1 marks joined groups, matching the 0 used for created ones.
                    updateGroupList(data.getGroup(), 1);
                } else {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }
        });
    }

    @Override
    public void queryGroupSelectedList() {
        groupMineModel.queryGroupSelectedList().compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<ArrayList<Group>>() {
            @Override
            public void onFail(ApiException e) {
                if (getView() != null) {
                    getView().showGroupSelectedList(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(ArrayList<Group> groups) {
                // A null list is turned into an empty one so the view always receives a list.
                if (groups == null) {
                    if (getView() != null) {
                        getView().showGroupSelectedList(new ArrayList<>());
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showGroupSelectedList(groups);
                }
            }
        });
    }

    @Override
    public void searchGroup(String searchStr) {
        // Matches go to showGroupList, which is separate from the selected list; a failed search
        // changes nothing on screen.
        groupMineModel.queryGroupByName(searchStr).compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<ArrayList<Group>>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(ArrayList<Group> groups) {
                if (getView() != null) {
                    getView().showGroupList(groups);
                }
            }
        });
    }

    @Override
    public void updateGroup(Group group, int position) {
        groupMineModel.updateGroup(group).compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // The re-query is asynchronous, so notifyList runs at once on the current data and
                // the refreshed selected list arrives later through showGroupSelectedList.
                queryGroupSelectedList();
                if (getView() != null) {
                    getView().notifyList();
                }
            }
        });
    }

    /**
     * Rewrites groups that are already stored. On success it reloads the selected list so the view
     * shows what storage now holds; on failure it shows an empty list.
     */
    private void updateGroupList(List<Group> groups) {
        groupMineModel.updateGroupList(groups).compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                if (getView() != null) {
                    getView().showGroupSelectedList(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                queryGroupSelectedList();
            }
        });
    }

    /**
     * Inserts server groups tagged with type (0 created, 1 joined); only a failure reaches the
     * view, as the empty view.
     */
    private void updateGroupList(List<Group> groups, int type) {
        groupMineModel.insertGroupList(groups, type).compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
            }
        });
    }
}
