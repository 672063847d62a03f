package com.ixlevik.android.worklog.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StubServer;
import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.ixlevik.android.worklog.config.WorkLogConfig;
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        System.setProperty("worklog.gateway", StubServer.url() + "/api-gateway/");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("worklog.gateway");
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
        form.tvChoosePercent.setText("60%");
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
