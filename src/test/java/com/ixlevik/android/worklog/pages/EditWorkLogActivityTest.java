/*
 * Drives the work-log edit screen under Robolectric against a local StubServer. Each test opens
 * EditWorkLogActivity, either directly through openForm with intent extras or from the main screen
 * through WorkLogActivity's time line. It then fills the form through bottom-sheet picks and text,
 * taps save, and waits for the activity to finish. Outcomes are checked by querying the server's
 * findMyLog endpoint through findLog, or by opening the listed log's detail. setUp must run before
 * anything touches the network, and all waiting goes through await, which pumps the main looper
 * until a condition holds or ten seconds pass.
 */
package com.ixlevik.android.worklog.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StubServer;
import com.ixlevik.android.worklog.R;
import com.ixlevik.android.worklog.WorkLogJobsTest;
import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.ixlevik.android.worklog.config.WorkLogConfig;
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding;
import com.ixlevik.android.worklog.databinding.ListJToFlowWorkLogBinding;
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding;
import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.ixlevik.android.worklog.widget.WorkLogView;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The edit screen opened for a new to-do log: the time range comes in with the intent, the
 * percent and remark are filled in, and saving sends the log to the work-log gateway stand-in;
 * and new logs written from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWorkLogActivityTest {

    @Before
    public void setUp() throws Exception {
        // Trampoline handlers make Rx work that the screens schedule on the io and main schedulers
        // run on the calling thread, instead of on threads the test never idles.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The base URL is read only after the server has started, so ConfigUtil points at wherever
        // the server is listening.
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        // Resetting the plugins restores the default schedulers, so later tests don't inherit the
        // trampoline handlers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void savesNewToDoLog() {
        // FROM "WorkLogActivity" makes the screen show the to-do form, which is why the binding
        // below attaches to ll_j_to_do_work_log.
        EditWorkLogActivity activity = openForm("2026-12-14", "09:00", "10:30", "todo-7", "整理本周周报", "u-worklog", "WorkLogActivity");

        // bind only attaches the generated binding to views the activity already inflated; nothing
        // new is inflated.
        ListJToDoWorkLogBinding form = ListJToDoWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_do_work_log));
        assertEquals("09:00", form.tvChooseStartTime.getText().toString());
        assertEquals("整理本周周报", form.tvToDoName.getText().toString());
        // Tapping the row opens a bottom sheet, and pick taps the sheet row whose text matches.
        SignedIn.tap(form.llChoosePercent);
        pick("60%");
        form.etRemarks.setText("整理了本周各项目的进度并写成周报，已提交主管审核。");
        SignedIn.tap(activity.findViewById(R.id.btn_save));
        // Finishing is taken as the sign that the save round trip is done, so findLog only runs
        // after it.
        await(activity::isFinishing);

        // findLog sends the same day as start and end and returns the first entry, so each test
        // uses its own user id to avoid seeing another test's log.
        JSONObject log = findLog("u-worklog", "2026-12-14");
        assertNotNull(log);
        assertEquals("jtodo", log.getString("serviceCode"));
        assertEquals("todo-7", log.getString("jtodoId"));
        // openForm stored the end as "<day> 10:30", and the saved log carries only the time of
        // day.
        assertEquals("10:30", log.getString("endTime"));
        // The "60%" sheet row is stored as the integer 60.
        assertEquals(60, log.getIntValue("percent"));
    }

    /** A new to-do log saved at 100% also completes its to-do. */
    @Test
    public void newToDoLogAtFullProgressCompletesItsToDo() {
        EditWorkLogActivity activity = openForm("2026-12-17", "09:00", "10:00", "todo-10", "年度合同归档", "u-done", "WorkLogActivity");

        ListJToDoWorkLogBinding form = ListJToDoWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_do_work_log));
        SignedIn.tap(form.llChoosePercent);
        pick("100%");
        form.etRemarks.setText("年度合同已全部扫描归档，纸质原件已交档案室保管。");
        SignedIn.tap(activity.findViewById(R.id.btn_save));
        await(activity::isFinishing);

        // The toast is read after the editor finishes, so completing the to-do is part of the same
        // save; the next check confirms that the log itself was still stored.
        assertEquals("个人待办办结成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(100, findLog("u-done", "2026-12-17").getIntValue("percent"));
    }

    /** Opened for a workflow (FROM "workflow", as InternalMatterActivity starts the calendar): it logs against the flow. */
    @Test
    public void savesNewWorkflowLog() {
        // FROM "workflow" selects the flow form, ll_j_to_flow_work_log, and the id is sent back as
        // transactUid rather than jtodoId.
        EditWorkLogActivity activity = openForm("2026-12-15", "14:00", "15:00", "flow-3", "采购合同审批", "u-flow", "workflow");

        ListJToFlowWorkLogBinding form = ListJToFlowWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_flow_work_log));
        assertEquals("采购合同审批", form.tvWorkFlowName.getText().toString());
        SignedIn.tap(form.llChoosePercent);
        pick("100%");
        SignedIn.tap(form.llChooseRoleType);
        pick("开发人员");
        form.etRemarks.setText("核对了采购合同的条款与报价，并提交了审批意见。");
        SignedIn.tap(activity.findViewById(R.id.btn_save));
        await(activity::isFinishing);

        JSONObject log = findLog("u-flow", "2026-12-15");
        assertNotNull(log);
        assertEquals("workflow", log.getString("serviceCode"));
        assertEquals("flow-3", log.getString("transactUid"));
        assertEquals(100, log.getIntValue("percent"));
        // roleType holds the code of the role that was picked by its label, not the label text.
        assertEquals(3, log.getIntValue("roleType"));
    }

    /** A log may span 30 minutes to 3 hours: a longer one is refused and nothing is sent; back leaves the form. */
    @Test
    public void logLongerThanThreeHoursIsRefused() {
        // 09:00 to 12:30 is 210 minutes, which is over the 180-minute limit, so the save is
        // refused.
        EditWorkLogActivity activity = openForm("2026-12-16", "09:00", "12:30", "todo-8", "季度预算", "u-long", "WorkLogActivity");
        ListJToDoWorkLogBinding form = ListJToDoWorkLogBinding.bind(activity.findViewById(R.id.ll_j_to_do_work_log));
        SignedIn.tap(form.llChoosePercent);
        pick("50%");
        form.etRemarks.setText("汇总了各部门的季度预算申请并核对了往年数据。");
        SignedIn.tap(activity.findViewById(R.id.btn_save));

        // There is no await here, because the refusal toast is shown during the tap itself and the
        // activity stays open.
        assertEquals("间隔不可小于 30 分钟或大于 3 小时！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A null result shows that no log reached the server for this user and day.
        assertNull(findLog("u-long", "2026-12-16"));

        // the bar's title and back button leave the form
        assertEquals("编辑日志", AliceChats.onScreen((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        SignedIn.tap(activity.findViewById(R.id.img_left_back));
        assertTrue(activity.isFinishing());
    }

    /**
     * From the start: alice signs in, opens 工作日志 from the message tab and frames an hour on the time line of two
     * days; today's log is after-sales (service and 服务范围外工作 picked on the new log's form), the other a plain one.
     * Each is listed on its day only, and its detail shows the names of what was picked, kept by their ids.
     */
    @Test
    public void aliceWritesTwoLogsOnTwoDaysFromTheMessageTab() throws Exception {
        // Signs in through the app's own flow; tab 0 is the message tab, whose quick-app list
        // holds the work-log entry.
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(0);
        RecyclerView quickApps = main.findViewById(com.eldero.android.chat.R.id.list_rv);
        // The quick-app list fills asynchronously, so the test waits for the entry before tapping
        // it.
        await(() -> SignedIn.withText(quickApps, "工作日志") != null);
        SignedIn.tap(quickApps, "工作日志");
        Intent open = shadowOf(main).getNextStartedActivity();
        // The tap may start other activities first, so started intents are skipped until one
        // targets WorkLogActivity; an intent without a component counts as a mismatch.
        while (!WorkLogActivity.class.getName().equals(open.getComponent() == null ? null : open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        // The controller is kept so that the list screen can be paused and resumed later to
        // trigger a reload.
        ActivityController<WorkLogActivity> shown = Robolectric.buildActivity(WorkLogActivity.class, open).setup();
        WorkLogActivity logs = shown.get();
        WorkLogView timeLine = logs.findViewById(R.id.workLog_view);
        WorkLogCalendar calendar = logs.findViewById(R.id.workLogCalendar);

        EditWorkLogActivity editor = newLogAt(logs, timeLine);
        ListNormalWorkLogBinding form = ListNormalWorkLogBinding.bind(editor.findViewById(R.id.ll_normal_work_log));
        pickWorkType(form, "售后");
        SignedIn.tap(form.llChooseServiceName);
        // The service is chosen in a separate activity started for result, which Robolectric
        // doesn't run; it is built from the captured intent, and its result is fed back by hand
        // through receiveResult.
        Intent service = shadowOf(editor).getNextStartedActivityForResult().intent;
        WorkChoiceServiceActivity services = Robolectric.buildActivity(WorkChoiceServiceActivity.class, service).setup().get();
        RecyclerView serviceList = services.findViewById(R.id.rv_work_choice);
        // Waiting for both services to be listed ensures that getChildAt(0) is a bound row.
        await(() -> serviceList.getAdapter().getItemCount() == 2);
        SignedIn.tap(serviceList.getChildAt(0).findViewById(R.id.item_work_choice_ll));
        shadowOf(editor).receiveResult(service, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        SignedIn.tap(form.llChooseSaleTaskType);
        pick("服务范围外工作");
        pickRoleAndTask(form, "服务专员", "上门服务");
        String afterSales = "上门更换了打印机定影组件，客户要求的额外培训也已完成。";
        saveWith(editor, form, afterSales);
        // back on the time line, the day's logs are loaded again
        shown.pause().resume();
        await(() -> WorkLogJobsTest.itemTitled(timeLine, afterSales) != null);

        // another day of the week, checked on the calendar
        int todayColumn = new LocalDate().getDayOfWeek() % 7;
        // The previous column, or column 1 when today is column 0, so the second log is always on
        // another day of the same shown week.
        int otherColumn = todayColumn > 0 ? todayColumn - 1 : todayColumn + 1;
        SignedIn.tap(((ViewGroup) calendar.getChildAt(0)).getChildAt(otherColumn));
        EditWorkLogActivity next = newLogAt(logs, timeLine);
        ListNormalWorkLogBinding plain = ListNormalWorkLogBinding.bind(next.findViewById(R.id.ll_normal_work_log));
        pickWorkType(plain, "研发");
        pickRoleAndTask(plain, "开发", "编码");
        String coding = "完成了日志详情页的编码，并补上了名称显示的检查。";
        saveWith(next, plain, coding);
        shown.pause().resume();
        await(() -> WorkLogJobsTest.itemTitled(timeLine, coding) != null);
        // The after-sales log belongs to today, so it must be absent from the other day's list.
        assertNull(WorkLogJobsTest.itemTitled(timeLine, afterSales));
        WorkLogDetail detail = opened(logs, timeLine, coding, "研发", "开发", "编码");
        // The detail keeps the id behind the picked task name.
        assertEquals("task-code", detail.getTaskTypeId());

        // Tapping today's column swaps the list back, so only the after-sales log is shown.
        SignedIn.tap(((ViewGroup) calendar.getChildAt(0)).getChildAt(todayColumn));
        await(() -> WorkLogJobsTest.itemTitled(timeLine, afterSales) != null);
        assertNull(WorkLogJobsTest.itemTitled(timeLine, coding));
        detail = opened(logs, timeLine, afterSales, "售后", "服务专员", "上门服务", "华东平台运维", "服务范围外工作");
        assertEquals("wt-3", detail.getWorkTypeId());
        assertEquals("svc-1", detail.getLogAttachEntity().getServiceId());
        // The task type picked by its label comes back as a string code.
        assertEquals("2", detail.getLogAttachEntity().getJasTaskType());
    }

    /** A tap on the time line frames 16:00 to 17:00 of the day shown, a tap on the frame opens the new log's form. */
    private static EditWorkLogActivity newLogAt(WorkLogActivity logs, WorkLogView timeLine) {
        AliceChats.onScreen(timeLine);
        // 16.2 of 24 hours down the view lands just after 16:00 (for a height of 2400, y is 1620);
        // the first tap frames 16:00 to 17:00, and the second tap, on the same spot, opens the
        // form.
        WorkLogJobsTest.tap(timeLine, timeLine.getHeight() * 16.2f / 24);
        WorkLogJobsTest.tap(timeLine, timeLine.getHeight() * 16.2f / 24);
        EditWorkLogActivity editor = SignedIn.started(logs, EditWorkLogActivity.class);
        // The new form is treated as ready once selectedItems has been filled.
        await(() -> !editor.selectedItems.isEmpty());
        return editor;
    }

    /** Picks the work type on the plain form; its roles load. */
    private static void pickWorkType(ListNormalWorkLogBinding form, String workType) {
        EditWorkLogActivity editor = (EditWorkLogActivity) form.getRoot().getContext();
        SignedIn.tap(form.llChooseWorkType);
        pick(workType);
        // The task options fill only after the work type's data loads, so the role sheet has
        // nothing to offer before then.
        await(() -> !editor.getTaskOptions().isEmpty());
    }

    /** Picks the role, then the task from the role's tasks, on the plain form. */
    private static void pickRoleAndTask(ListNormalWorkLogBinding form, String role, String task) {
        EditWorkLogActivity editor = (EditWorkLogActivity) form.getRoot().getContext();
        SignedIn.tap(form.llChooseRoleType);
        pick(role);
        // A non-empty nameValuePairs signals that the role's tasks have loaded, so the task sheet
        // has rows to pick.
        await(() -> !editor.nameValuePairs.isEmpty());
        SignedIn.tap(form.llChooseTaskType);
        pick(task);
    }

    /**
     * Sets the remark, saves, and blocks until the editor finishes, so the caller can reload the
     * list right after.
     */
    private static void saveWith(EditWorkLogActivity editor, ListNormalWorkLogBinding form, String remark) {
        form.etRemarks.setText(remark);
        SignedIn.tap(editor.findViewById(R.id.btn_save));
        await(editor::isFinishing);
    }

    /** Opens the listed log's detail; it shows these texts. */
    private static WorkLogDetail opened(WorkLogActivity logs, WorkLogView timeLine, String title, String... shown) {
        SignedIn.tap(WorkLogJobsTest.itemTitled(timeLine, title));
        WorkLogContentActivity content = SignedIn.started(logs, WorkLogContentActivity.class);
        RecyclerView rows = content.findViewById(R.id.rv_work_log_content);
        // The list is laid out before the search so that the title row is bound; the remaining
        // texts are then looked up in the same list.
        await(() -> SignedIn.withText(SignedIn.laidOut(rows), title) != null);
        for (String text : shown) {
            assertNotNull(text, SignedIn.withText(rows, text));
        }
        // The detail is returned so that callers can check the ids kept behind the shown names.
        return content.getWorkLogDetail();
    }

    /** Picks a row of the bottom sheet that is showing (its cancel row on the window too). */
    private static void pick(String row) {
        // Only the most recent dialog is searched, so each pick must directly follow the tap that
        // opened its sheet.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View found = findText(sheet, row);
        assertNotNull(row, found);
        AliceChats.onScreen(findText(sheet, "取消"));
        SignedIn.tap(found);
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same text also
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth-first in child order, and the first match wins, so a duplicate text
        // deeper or later in the tree is never returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the form for a new log on day from start to end, against a to-do or flow, as its callers start it. */
    private static EditWorkLogActivity openForm(String day, String start, String end, String jToDoId, String jToDoName,
                                                String userId, String from) {
        // The start and end go in as "<day> <time>" strings, and the day is also set on its own as
        // the current date.
        WorkLogDetail detail = new WorkLogDetail();
        detail.setCurrentDate(day);
        detail.setStartTime(day + " " + start);
        detail.setEndTime(day + " " + end);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWorkLogActivity.class)
                .putExtra("WORK_LOG_DETAIL", detail)
                .putExtra("J_To_DO_ID", jToDoId)
                .putExtra("J_To_DO_NAME", jToDoName)
                .putExtra("USER_ID", userId)
                .putExtra("FROM", from);
        // setup runs create, start and resume, so the form is bound and shown when it is returned.
        return Robolectric.buildActivity(EditWorkLogActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier condition) {
        // Polls about every 20 ms for up to ten seconds, idling the main looper each round so that
        // posted callbacks run; the final assert fails the test if the deadline passed.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private JSONObject findLog(String userId, String day) {
        // A one-element array lets the anonymous callback hand the reply back to this method.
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
        // Reads data.workList from the reply, and an empty list yields null, meaning that no log
        // exists for that user and day.
        JSONArray list = JSON.parseObject(reply[0]).getJSONObject("data").getJSONArray("workList");
        return list.isEmpty() ? null : list.getJSONObject(0);
    }
}
