package com.ixlevik.android.worklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.ixlevik.android.worklog.bean.enum_.ServiceCode;
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity;
import com.ixlevik.android.worklog.pages.WorkLogActivity;
import com.ixlevik.android.worklog.pages.WorkLogContentActivity;
import com.ixlevik.android.worklog.widget.WorkLogItem;
import com.ixlevik.android.worklog.widget.WorkLogView;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.worklog.EditWorkLogPresenter;

/** The work-log jobs as the app joins them, against the gateway on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogJobsTest {
    private static final String USER = "u1";
    private WorkLogGateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter compares the app's versionName when it starts; the manifest sets none
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ARouter.init(app);
        gateway = new WorkLogGateway();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    /** A log sent through the edit presenter, as the form sends it. */
    private long createLog(String day, String spec) throws InterruptedException {
        JSONObject log = new JSONObject();
        log.put("currentDate", day);
        log.put("startTime", "09:00");
        log.put("endTime", "10:30");
        log.put("workTypeName", "项目管理");
        log.put("spec", spec);
        log.put("serviceCode", "workLog");
        log.put("userId", USER);
        int before = gateway.logs.size();
        new EditWorkLogPresenter().addWorkLog(log.toJSONString());
        await(() -> gateway.logs.size() == before + 1);
        return gateway.logs.get(before).getLongValue("iid");
    }

    private static WorkLogItem firstItem(WorkLogView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof WorkLogItem) return (WorkLogItem) view.getChildAt(i);
        }
        return null;
    }

    @Test
    public void createdLogIsListedOnItsDayAndOpens() throws Exception {
        long iid = createLog(new LocalDate().toString(), "整理本周的工作日志");
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        await(() -> firstItem(view) != null);
        WorkLogItem item = firstItem(view);
        assertEquals("整理本周的工作日志", item.getTvTitle().getText().toString());

        item.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkLogContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(iid, opened.getLongExtra("WORK_LOG_ID", 0));
    }

    @Test
    public void otherDaysLogIsNotListed() throws Exception {
        createLog(new LocalDate().minusDays(1).toString(), "昨天的日志");
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        await(() -> "无日志信息！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(firstItem(activity.findViewById(R.id.workLog_view)));
    }

    @Test
    public void logsOfTheLastFiveDaysStayEditable() throws Exception {
        WorkLogContentActivity activity = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        assertTrue(activity.isDateAllowed(new LocalDate().toDate()));
        assertTrue(activity.isDateAllowed(new LocalDate().minusDays(5).toDate()));
        assertFalse(activity.isDateAllowed(new LocalDate().minusDays(6).toDate()));
        assertFalse(activity.isDateAllowed(new LocalDate().plusDays(1).toDate()));
    }

    @Test
    public void openedLogIsShownAndDeleted() throws Exception {
        long iid = createLog(new LocalDate().toString(), "与客户沟通需求");
        WorkLogContentActivity activity = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("WORK_LOG_ID", iid).putExtra("USER_ID", USER)
                        .putExtra("WORK_LOG_SERVICE_CODE", ServiceCode.workLog)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_work_log_content);
        await(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView firstTitle = ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.tv_title);
        assertEquals("日期", firstTitle.getText().toString());

        WorkLogContentActivity.deleteWorkLog(activity, iid, USER, "");
        await(activity::isFinishing);
        assertTrue(gateway.logs.isEmpty());
    }

    @Test
    public void servicePickerReturnsTheChosenService() throws Exception {
        JSONObject service = new JSONObject();
        service.put("name", "运维服务");
        service.put("serviceName", "运维服务");
        service.put("serviceId", "s1");
        gateway.services.add(service);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkChoiceServiceActivity.start(caller, "", 707);
        Intent start = shadowOf(caller).getNextStartedActivity();
        WorkChoiceServiceActivity picker = Robolectric.buildActivity(WorkChoiceServiceActivity.class, start).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_work_choice);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.item_work_choice_ll).performClick();
        assertEquals(0x2CD, shadowOf(picker).getResultCode());
        WorkServiceBean bean = shadowOf(picker).getResultIntent().getParcelableExtra("workServiceBean");
        assertEquals("s1", bean.getServiceId());
    }
}
