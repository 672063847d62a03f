package com.ixlevik.android.worklog.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StubServer;
import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.ixlevik.android.worklog.config.WorkLogConfig;
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding;
import com.ixlevik.android.worklog.databinding.ListJToFlowWorkLogBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The edit screen opened for a new to-do log: the time range comes in with the intent, the
 * percent and remark are filled in, and saving sends the log to the work-log gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWorkLogActivityTest {

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void savesNewToDoLog() {
        WorkLogDetail detail = new WorkLogDetail();
        detail.setCurrentDate("2026-12-14");
        detail.setStartTime("2026-12-14 09:00");
        detail.setEndTime("2026-12-14 10:30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkLogActivity.class)
                .putExtra("WORK_LOG_DETAIL", detail)
                .putExtra("J_To_DO_ID", "todo-7")
                .putExtra("J_To_DO_NAME", "整理本周周报")
                .putExtra("USER_ID", "u-worklog")
                .putExtra("FROM", "WorkLogActivity");
        EditWorkLogActivity activity = Robolectric.buildActivity(EditWorkLogActivity.class, intent).setup().get();

        ListJToDoWorkLogBinding form = ListJToDoWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_do_work_log));
        assertEquals("09:00", form.tvChooseStartTime.getText().toString());
        assertEquals("整理本周周报", form.tvToDoName.getText().toString());
        form.llChoosePercent.performClick();
        pick("60%");
        form.etRemarks.setText("整理了本周各项目的进度并写成周报，已提交主管审核。");
        activity.findViewById(R.id.btn_save).performClick();
        await(activity::isFinishing);

        JSONObject log = findLog("u-worklog", "2026-12-14");
        assertNotNull(log);
        assertEquals("jtodo", log.getString("serviceCode"));
        assertEquals("todo-7", log.getString("jtodoId"));
        assertEquals("10:30", log.getString("endTime"));
        assertEquals(60, log.getIntValue("percent"));
    }

    /** Opened for a workflow (FROM "workflow", as InternalMatterActivity starts the calendar): it logs against the flow. */
    @Test
    public void savesNewWorkflowLog() {
        WorkLogDetail detail = new WorkLogDetail();
        detail.setCurrentDate("2026-12-15");
        detail.setStartTime("2026-12-15 14:00");
        detail.setEndTime("2026-12-15 15:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkLogActivity.class)
                .putExtra("WORK_LOG_DETAIL", detail)
                .putExtra("J_To_DO_ID", "flow-3")
                .putExtra("J_To_DO_NAME", "采购合同审批")
                .putExtra("USER_ID", "u-flow")
                .putExtra("FROM", "workflow");
        EditWorkLogActivity activity = Robolectric.buildActivity(EditWorkLogActivity.class, intent).setup().get();

        ListJToFlowWorkLogBinding form = ListJToFlowWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_flow_work_log));
        assertEquals("采购合同审批", form.tvWorkFlowName.getText().toString());
        form.llChoosePercent.performClick();
        pick("100%");
        form.llChooseRoleType.performClick();
        pick("开发人员");
        form.etRemarks.setText("核对了采购合同的条款与报价，并提交了审批意见。");
        activity.findViewById(R.id.btn_save).performClick();
        await(activity::isFinishing);

        JSONObject log = findLog("u-flow", "2026-12-15");
        assertNotNull(log);
        assertEquals("workflow", log.getString("serviceCode"));
        assertEquals("flow-3", log.getString("transactUid"));
        assertEquals(100, log.getIntValue("percent"));
        assertEquals(3, log.getIntValue("roleType"));
    }

    /** A log may span 30 minutes to 3 hours: a longer one is refused and nothing is sent. */
    @Test
    public void logLongerThanThreeHoursIsRefused() {
        WorkLogDetail detail = new WorkLogDetail();
        detail.setCurrentDate("2026-12-16");
        detail.setStartTime("2026-12-16 09:00");
        detail.setEndTime("2026-12-16 12:30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkLogActivity.class)
                .putExtra("WORK_LOG_DETAIL", detail)
                .putExtra("J_To_DO_ID", "todo-8")
                .putExtra("J_To_DO_NAME", "季度预算")
                .putExtra("USER_ID", "u-long")
                .putExtra("FROM", "WorkLogActivity");
        EditWorkLogActivity activity = Robolectric.buildActivity(EditWorkLogActivity.class, intent).setup().get();
        ListJToDoWorkLogBinding form = ListJToDoWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_do_work_log));
        form.llChoosePercent.performClick();
        pick("50%");
        form.etRemarks.setText("汇总了各部门的季度预算申请并核对了往年数据。");
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("间隔不可小于 30 分钟或大于 3 小时！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(findLog("u-long", "2026-12-16"));
    }

    /** Picks a row of the bottom sheet that is showing. */
    private static void pick(String row) {
        View found = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
        assertNotNull(row, found);
        found.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private JSONObject findLog(String userId, String day) {
        String[] reply = new String[1];
        HttpUtils.post(WorkLogConfig.getWORK_LOG_URL() + "work_log/findMyLog")
                .upForms("userId", userId)
                .upForms("start", day)
                .upForms("end", day)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        reply[0] = s;
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        await(() -> reply[0] != null);
        JSONArray list = JSON.parseObject(reply[0]).getJSONObject("data").getJSONArray("workList");
        return list.isEmpty() ? null : list.getJSONObject(0);
    }
}
