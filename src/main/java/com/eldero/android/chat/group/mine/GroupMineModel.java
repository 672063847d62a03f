/*
 * Builds the HTTP requests for the groups a user created or joined, and wraps work on the local
 * group table in Observables whose threads are set by RxSchedulers.applySchedulers. Rows are split
 * by groupType, and the presenter passes 0 for created groups and 1 for joined ones. Each database
 * Observable does its work when subscribed, emits a single value and then completes.
 */
package com.eldero.android.chat.group.mine;

import io.reactivex.ObservableEmitter;

import com.eldero.android.chat.GroupDao;
import com.eldero.android.chat.group.mine.bean.Group;
import com.eldero.android.chat.utils.DbUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.common.HttpCommonUtils;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class GroupMineModel {

    /**
     * This only builds the GET request with userId as a parameter and sends nothing. The caller
     * must execute it.
     */
    public GetRequest groupByCreated(String userId) {
        HashMap paramsMap = HttpCommonUtils.singletonMap("userId", userId);
        return HttpUtils.get("front/group/groupByMySelf")
                .addParams(paramsMap);
    }

    public GetRequest groupByJoined(String userId) {
        HashMap paramsMap = HttpCommonUtils.singletonMap("userId", userId);
        return HttpUtils.get("front/group/groupByJoined")
                .addParams(paramsMap);
    }

    /**
     * Before saving, every incoming group is stamped with the given type and reset to enselected
     * true and selected false, so a refresh clears any earlier selection.
     */
    public Observable<Boolean> insertGroupList(List<Group> list, int groupType) {
        return Observable.<Boolean>create(emitter -> {
            for (Group group : list) {
                group.setGroupType(groupType);
                group.setEnselected(true);
                group.setSelected(false);
            }
            // Only the rows of this type are loaded and deleted, so the other type's rows stay as
            // they are. Groups the server no longer returns are dropped from the table before the
            // new list is written.
            List<Group> groupList = DbUtils.getInstance()
                    .group()
                    .queryBuilder()
                    .where(GroupDao.Properties.GroupType.eq(groupType))
                    .build()
                    .list();
            DbUtils.getInstance().group().deleteInTx(groupList);
            DbUtils.getInstance().group().insertOrReplaceInTx(list);
            ObservableEmitter createEmitter = (ObservableEmitter) emitter;
            createEmitter.onNext(Boolean.TRUE);
            createEmitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Emits the stored rows of one type. When there are none, it emits the list returned by the
     * query rather than nothing.
     */
    public Observable<List<Group>> queryGroupList(int groupType) {
        return Observable.<List<Group>>create(emitter -> {
            List<Group> list = DbUtils.getInstance()
                    .group()
                    .queryBuilder()
                    .where(GroupDao.Properties.GroupType.eq(groupType))
                    .build()
                    .list();
            ObservableEmitter createEmitter = (ObservableEmitter) emitter;
            createEmitter.onNext(list);
            createEmitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Resets each given group to enselected true and selected false, then writes it back with
     * update, so the groups must already exist in the table.
     */
    public Observable<Boolean> updateGroupList(List<Group> list) {
        return Observable.<Boolean>create(emitter -> emitGroups(list, emitter)).compose(RxSchedulers.applySchedulers());
    }

    public Observable<Boolean> updateGroup(Group group) {
        return Observable.<Boolean>create(emitter -> updateGroup2(group, emitter)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Collects selected rows across both group types, because the query filters only on Selected.
     */
    public Observable<ArrayList<Group>> queryGroupSelectedList() {
        return Observable.<ArrayList<Group>>create(emitter -> {
            ArrayList<Group> list = (ArrayList<Group>) DbUtils.getInstance()
                    .group()
                    .queryBuilder()
                    .where(GroupDao.Properties.Selected.eq(Boolean.TRUE))
                    .build()
                    .list();
            ObservableEmitter createEmitter = (ObservableEmitter) emitter;
            createEmitter.onNext(list);
            createEmitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 根据群名，模糊查询本地群列表
     */
    public Observable<ArrayList<Group>> queryGroupByName(String name) {
        // The name is wrapped in % on both sides, so "abc" becomes the pattern "%abc%" and matches
        // any group name that contains it.
        return Observable.<ArrayList<Group>>create(emitter -> emitGroups(name, emitter)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * This overload takes a list and writes rows, while the String overload below only reads. Both
     * finish by emitting one value and completing.
     */
    public static void emitGroups(List<Group> list, ObservableEmitter emitter) {
        for (Group group : list) {
            group.setEnselected(true);
            group.setSelected(false);
            DbUtils.getInstance().group().update(group);
        }
        ObservableEmitter createEmitter = (ObservableEmitter) emitter;
        createEmitter.onNext(Boolean.TRUE);
        createEmitter.onComplete();
    }

    public static void emitGroups(String name, ObservableEmitter emitter) {
        ArrayList<Group> list = (ArrayList<Group>) DbUtils.getInstance()
                .group()
                .queryBuilder()
                .where(GroupDao.Properties.GroupName.like("%" + name + "%"))
                .build()
                .list();
        ObservableEmitter createEmitter = (ObservableEmitter) emitter;
        createEmitter.onNext(list);
        createEmitter.onComplete();
    }

    /**
     * Writes the group exactly as passed, so any selected or enselected change the caller made is
     * saved.
     */
    public static void updateGroup2(Group group, ObservableEmitter emitter) {
        DbUtils.getInstance()
                .group()
                .update(group);
        ObservableEmitter createEmitter = (ObservableEmitter) emitter;
        createEmitter.onNext(Boolean.TRUE);
        createEmitter.onComplete();
    }
}
