/*
 * Drives the workbench screen. It loads the current user once, sends requests through
 * WorkBenchModel or directly through HttpUtils, and passes the decoded bean lists to the view if
 * one is still attached. Banners take two chained calls, getBannerId and then getBannerList. Cases
 * and industry news each merge two column queries run one after the other, then sort the combined
 * items newest first. Most request methods stop at once when there is no user info, and most
 * failures are ignored rather than shown. isLoadUrl is a separate, blocking reachability check.
 */
package com.eldero.android.chat.workbench;

import android.annotation.SuppressLint;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.workbench.bean.WBInfoBean;
import com.eldero.android.chat.workbench.bean.WBWorkBean;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.common.RxSchedulers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ke.l_2;
import ke.s_2;

public class WorkBenchPresenter extends BasePresenter<WorkBenchContract.View, uc.b_2>
        implements WorkBenchContract.Presenter {

    /**
     * Created once per presenter; WorkBenchModel keeps no fields of its own.
     */
    private final WorkBenchModel workBenchModel;
    protected UserInfoBean userInfo;

    /**
     * User info is read once, when the presenter is built, and this class never reads it again.
     * Methods that send the user ID return early while it is null.
     */
    public WorkBenchPresenter() {
        workBenchModel = new WorkBenchModel();
        userInfo = new UserModel().getUserInfo();
    }

    //获取首页的轮播栏目ID参数
    public void getBannerId() {

        // Asks the config service for the COLUMN_ID item, and on a good reply passes its itemValue
        // straight to getBannerList, so banners load only after this call succeeds. There is no
        // user check here because getBannerList makes its own.
        HttpUtils.jpaasPost(ChatConfig.JMPORTAL_JPAAS_URL,
                "jcms", "xtcsszhq", "", false)
                .upForms("configType", "CMS")
                .upForms("itemId", "COLUMN_ID")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            a5.e_2 object = a5.a_2.q(data);
                            a5.e_2 dataObject = null;
                            // A false success flag or a missing data object ends the chain
                            // silently, and network failures below are ignored too, so the view
                            // gets neither banners nor an error.
                            boolean success = object.C("success");
                            if (!success)
                                return;
                            dataObject = object.H("data");
                            if (dataObject == null)
                                return;
                            String columnIds = dataObject.K("itemValue");
                            getBannerList(columnIds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }

    //获取首页的轮播栏目
    public void getBannerList(String ids) {
        if (userInfo == null) {
            return;
        }
        // Requests items for the column IDs that getBannerId produced, sending number 1,
        // permission 0, a fixed site ID and the user ID as form values.
        HttpUtils.jpaasPost(ChatConfig.JMPORTAL_JPAAS_URL,
                "jcms", "chan8JcmsSearchQuantitativeInfoRpcService", "", false)
                .upForms("webId", "2bdebd6aee3f40668668dbddbee2e15f")
                .upForms("number", 1)
                .upForms("permission", 0)
                .upForms("columnIds", ids)
                .upForms("userId", userInfo.getUserId())
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // An absent or empty result shows nothing. Results are delivered under a
                        // fixed column ID rather than under the ids argument, so the view tells
                        // banner data apart by that constant.
                        a5.b_2 array = a5.a_2.n(data);
                        if (array != null && array.size() > 0) {
                            List<WBInfoBean> beanList = array.D(WBInfoBean.class);
                            if (getView() != null) {
                                getView().showInfoBeanList("f68d93b9c6df4c328c07110a0b2ab11d", beanList);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }

    //获取典型案例
    @SuppressLint("CheckResult")
    public void getCasesList(int pageNo, int pageSize) {
        if (userInfo == null) {
            return;
        }
        // A new list is made on each call, so pages from earlier calls never mix in. The onNext
        // handler appends replies from both requests to it, and onComplete sorts and shows it.
        List<WBInfoBean> infoBeans = new ArrayList<>();

        // 创建请求1
        HashMap<String, Object> param1 = new HashMap<>();
        // The two maps differ only in columnId. pageNo and pageSize apply to each column
        // separately, so a page size of 10 can give up to 20 merged items.
        param1.put("columnId", "47b86c3daa3d409c8399697328404843");
        param1.put("webId", "2bdebd6aee3f40668668dbddbee2e15f");
        param1.put("permission", "true");
        param1.put("userId", userInfo.getUserId());
        param1.put("pageNo", pageNo);
        param1.put("pageSize", pageSize);
        param1.put("sortType", "2");

        l_2<String> request1 = HttpUtils.custom()
                .create(WorkApiService.class)
                .postForm(ChatConfig.GET_INFOBEAN_LIST_URL, param1);//请求参数
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("columnId", "a8beea2e9075455a91055d2527c0f04e");
        param2.put("webId", "2bdebd6aee3f40668668dbddbee2e15f");
        param2.put("permission", "true");
        param2.put("userId", userInfo.getUserId());
        param2.put("pageNo", pageNo);
        param2.put("pageSize", pageSize);
        param2.put("sortType", "2");

        // 创建请求2
        l_2<String> request2 = HttpUtils.custom()
                .create(WorkApiService.class)
                .postForm(ChatConfig.GET_INFOBEAN_LIST_URL, param2);//请求参数

        // 使用concat实现先后执行
        l_2.concat(request1, request2)
                .compose(this.<String>getLifecycle().bindUntilEvent(uc.b_2.DESTROY))
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new s_2<String>() {

                    @Override
                    public void onSubscribe(me.b_2 d) {
                    }

                    @Override
                    public void onNext(String data) {
                        try {
                            // Each reply is expected as {data:{data:{list:[...]}}}. A missing
                            // level or empty list just skips that reply, and a parse error is
                            // printed, so one bad column still lets the other's items through.
                            a5.e_2 dataObject = a5.a_2.q(data).H("data");
                            if (dataObject == null)
                                return;
                            a5.e_2 object = dataObject.H("data");
                            if (object == null)
                                return;
                            a5.b_2 listArray = object.G("list");
                            if (listArray != null && listArray.size() > 0) {
                                List<WBInfoBean> beans = listArray.D(WBInfoBean.class);
                                infoBeans.addAll(beans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are swallowed, so a failed request shows neither an error nor an
                    // empty state.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        //合并栏目列表，按时间降序排列合并两个请求的栏目
                        if (infoBeans.size() > 0) {
                            // Merged items are ordered by deployTime, newest first: deploy times
                            // 300, 100 and 200 from the two columns become 300, 200, 100. Nothing
                            // is shown when both columns returned no items.
                            Collections.sort(infoBeans, (b1, b2) -> Long.compare(b2.getDeployTime(), b1.getDeployTime()));
                            if (getView() != null) {
                                getView().showCasesList(infoBeans);
                            }
                        }
                    }
                });
    }

    //获取最新行业应用要闻
    @SuppressLint("CheckResult")
    public void getIndustryList(int pageNo, int pageSize) {
        if (userInfo == null) {
            return;
        }
        List<WBInfoBean> infoBeans = new ArrayList<>();

        // 创建请求1
        HashMap<String, Object> param1 = new HashMap<>();
        // Same flow as getCasesList, with two other column IDs, and the results go to
        // showIndustryList.
        param1.put("columnId", "7c24e5c9b30a43c09373810a1de75020");
        param1.put("webId", "2bdebd6aee3f40668668dbddbee2e15f");
        param1.put("permission", "true");
        param1.put("userId", userInfo.getUserId());
        param1.put("pageNo", pageNo);
        param1.put("pageSize", pageSize);
        param1.put("sortType", "2");

        l_2<String> request1 = HttpUtils.custom()
                .create(WorkApiService.class)
                .postForm(ChatConfig.GET_INFOBEAN_LIST_URL, param1);//请求参数

        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("columnId", "3b036887c9724350b26dd37eddc8d24b");
        param2.put("webId", "2bdebd6aee3f40668668dbddbee2e15f");
        param2.put("permission", "true");
        param2.put("userId", userInfo.getUserId());
        param2.put("pageNo", pageNo);
        param2.put("pageSize", pageSize);
        param2.put("sortType", "2");

        // 创建请求2
        l_2<String> request2 = HttpUtils.custom()
                .create(WorkApiService.class)
                .postForm(ChatConfig.GET_INFOBEAN_LIST_URL, param2);//请求参数

        // 使用concat实现先后执行
        l_2.concat(request1, request2).compose(this.<String>getLifecycle().bindUntilEvent(uc.b_2.DESTROY))
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new s_2<String>() {

                    @Override
                    public void onSubscribe(me.b_2 d) {
                    }

                    @Override
                    public void onNext(String data) {
                        try {
                            a5.e_2 dataObject = a5.a_2.q(data).H("data");
                            if (dataObject == null)
                                return;
                            a5.e_2 object = dataObject.H("data");
                            if (object == null)
                                return;
                            a5.b_2 listArray = object.G("list");
                            if (listArray != null && listArray.size() > 0) {
                                List<WBInfoBean> beans = listArray.D(WBInfoBean.class);
                                infoBeans.addAll(beans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        //合并栏目列表，按时间降序排列合并两个请求的栏目
                        if (infoBeans.size() > 0) {
                            Collections.sort(infoBeans, (b1, b2) -> Long.compare(b2.getDeployTime(), b1.getDeployTime()));
                            if (getView() != null) {
                                getView().showIndustryList(infoBeans);
                            }
                        }
                    }
                });
    }

    @Override
    public void getInfoBeanList(String columnId, int pageNo, int pageSize) {
        // Unlike the case and industry queries, this one goes through WorkBenchModel. A reply with
        // success false or a missing data level therefore reaches onFail, and the view switches to
        // its empty state.
        if (userInfo == null) {
            return;
        }
        workBenchModel.requestInfoBeanList(columnId, userInfo.getUserId(),
                "2bdebd6aee3f40668668dbddbee2e15f", pageNo, pageSize, new RequestCallBack<List<WBInfoBean>>() {
                    @Override
                    public void onSuccess(List<WBInfoBean> beanList) {
                        // The requested columnId is passed back with the list so that replies for
                        // different columns can be told apart. An empty list is still passed on.
                        if (beanList != null) {
                            if (getView() != null) {
                                getView().showInfoBeanList(columnId, beanList);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void getWorkList() {
        if (userInfo == null) {
            return;
        }
        workBenchModel.reqeustWorkList(new RequestCallBack<List<WBWorkBean>>() {
            @Override
            public void onSuccess(List<WBWorkBean> workBeanList) {
                // Only a non-empty list reaches the view. Failures are ignored here, and the model
                // drops empty replies without calling back at all.
                if (workBeanList != null && workBeanList.size() > 0) {
                    if (getView() != null) {
                        getView().showWorkList(workBeanList);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }

    /**
     * 判断链接地址是否可用
     */
    public boolean isLoadUrl(String address) {
        // Sends a HEAD request with 2-second connect and read timeouts and treats any status from
        // 100 to 399 as reachable: 200 or 302 gives true, while 404 or 500 gives false. It blocks
        // on network I/O, so it needs a background thread on Android, where a network call on the
        // main thread throws and would end up as false here.
        try {
            URL url = new URL(address);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setUseCaches(false);
            // HttpURLConnection follows redirects here within the same protocol. A malformed URL
            // and a failed connect both return false.
            con.setInstanceFollowRedirects(true);
            con.setConnectTimeout(2000);
            con.setReadTimeout(2000);
            con.setRequestMethod("HEAD");
            try {
                con.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            final int code = con.getResponseCode();
            if (code >= 100 && code < 400) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @Override
    public void reqeustAnalytics(String url, String appName) {
        if (userInfo == null) {
            return;
        }
        // Builds one analytics record from fixed event and site IDs, the given url and app name,
        // and the user's ID, name and job number. WorkBenchModel then adds the time, version and
        // channel fields and uploads it.
        a5.e_2 json = new a5.e_2();
        json.put("eid", "a388077e3ccb4924b7c576e36d863100");
        json.put("userid", userInfo.getUserId());
        json.put("actionTime", TimeUtils.formatDate4(System.currentTimeMillis()));
        json.put("webid", "56d9845db19a44d2b5a8418160cb3261");
        json.put("appname", appName);
        json.put("url", url);
        json.put("username", userInfo.getName());
        json.put("workid", userInfo.getJobNumber());
        StringBuilder stringBuilder = new StringBuilder();
        a5.b_2 array = a5.a_2.n(userInfo.getHierarchicalOrganization());
        // Joins the user's organization levels with dashes and no trailing dash, so entries A, B
        // and C give A-B-C. A null or empty list leaves developname out of the record.
        for (int i = 0; array != null && i < array.size(); i++) {
            if (i == array.size() - 1) {
                stringBuilder.append(array.C(i));
            } else {
                stringBuilder.append(array.C(i)).append("-");
            }
        }
        if (!StringUtils.isEmpty(stringBuilder.toString())) {
            json.put("developname", stringBuilder.toString());
        }
        // Both callbacks are empty, and the model never invokes them, so upload results are not
        // observed.
        workBenchModel.reqeustAnalytics(json, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }
}
