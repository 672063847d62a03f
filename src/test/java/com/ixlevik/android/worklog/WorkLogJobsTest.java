/*
 * Exercises the work-log screens against StubServer: logs are created through
 * EditWorkLogPresenter, then listed, opened, edited, deleted, framed on the time line and picked
 * from the calendar. setUp starts the server and stores its address as the site, which
 * WorkLogConfig's gateway URL follows, so it comes before every helper call. createLog is the
 * common entry point: it sends a log, polls findMyLog until the log is listed, and returns its id
 * for the content and edit pages. findText, itemTitled, pick and pickTime search view trees and
 * the latest dialog, while tap and drag feed MotionEvents to the time line or the window.
 */
package com.ixlevik.android.worklog;

import static com.eldero.android.stubserver.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.product.arouter.model.NavigatorModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.ixlevik.android.worklog.bean.enum_.CalendarState;
import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.eldero.android.base.BaseApplication;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.stubserver.StubServer;
import com.ixlevik.android.worklog.bean.WorkLog;
import com.ixlevik.android.worklog.bean.WorkLogDetail;
import com.ixlevik.android.worklog.bean.WorkServiceBean;
import com.ixlevik.android.worklog.bean.enum_.ServiceCode;
import com.ixlevik.android.worklog.config.WorkLogConfig;
import com.ixlevik.android.worklog.extensions.ContextExtKt;
import com.ixlevik.android.worklog.databinding.ListAfterSaleWorkLogBinding;
import com.ixlevik.android.worklog.databinding.ListJToDoWorkLogBinding;
import com.ixlevik.android.worklog.databinding.ListNormalWorkLogBinding;
import com.ixlevik.android.worklog.pages.EditWorkLogActivity;
import com.ixlevik.android.worklog.pages.WorkChoiceServiceActivity;
import com.ixlevik.android.worklog.pages.WorkLogActivity;
import com.ixlevik.android.worklog.pages.WorkLogContentActivity;
import com.ixlevik.android.worklog.widget.WorkLogItem;
import com.ixlevik.android.worklog.widget.WorkLogView;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.worklog.ConfirmDeleteClickListener;
import app.worklog.EditWorkLogPresenter;
import app.worklog.WorkLogApi;
import app.worklog.WorkLogListCallback;

/** The work-log jobs as the app joins them, against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WorkLogJobsTest {
    /**
     * Every created log, findMyLog query and opened page uses this one user id.
     */
    private static final String USER = "u-alice";

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // the site address the app keeps, which WorkLogConfig's gateway follows
        ConfigUtil.initWebsite(StubServer.url());
    }

    /** A log sent through the edit presenter, as the form sends it; its id as the list gives it. */
    private long createLog(String day, String spec, String... fields) throws InterruptedException {
        // The defaults give every log a 09:00–10:30 span, the type 项目管理 and the workLog service.
        // The spec is both the title the list shows and the key used below to find the log again.
        JSONObject log = new JSONObject();
        log.put("currentDate", day);
        log.put("startTime", "09:00");
        log.put("endTime", "10:30");
        log.put("workTypeName", "项目管理");
        log.put("spec", spec);
        log.put("serviceCode", "workLog");
        log.put("userId", USER);
        // fields is read as key, value pairs and put after the defaults, so a pair such as
        // startTime, 00:00 overrides the default; an odd count throws
        // ArrayIndexOutOfBoundsException on its last key.
        for (int i = 0; i < fields.length; i += 2) {
            log.put(fields[i], fields[i + 1]);
        }
        // The presenter sends the log asynchronously, which is why the id is then looked up
        // through the list instead of being taken from this call.
        new EditWorkLogPresenter().addWorkLog(log.toJSONString());
        List<WorkLog> found = new ArrayList<>();
        // A one-slot array, because the callbacks can only change an effectively final local
        // through an array. It starts true so the first poll sends a request.
        boolean[] answered = {true};
        await(() -> {
            // A new findMyLog is sent only after the previous one has answered, with success or
            // failure, so polling never stacks requests while the log is not yet listed.
            if (answered[0]) {
                answered[0] = false;
                HttpUtils.post(WorkLogConfig.getWORK_LOG_URL() + "work_log/findMyLog")
                        .upForms("start", day).upForms("end", day).upForms("userId", USER)
                        .execute(new WorkLogListCallback(new RequestCallBack<ArrayList<WorkLog>>() {
                            @Override
                            public void onSuccess(ArrayList<WorkLog> logs) {
                                // The day may already hold other logs; only those whose title
                                // equals spec count, and the first of them gives the returned id.
                                for (WorkLog l : logs) if (spec.equals(l.getTitle())) found.add(l);
                                answered[0] = true;
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                answered[0] = true;
                            }
                        }, new WorkLogApi()));
            }
            // Callbacks posted to the main thread run only when the looper is idled; without this
            // the answers would never reach found.
            ShadowLooper.idleMainLooper();
            return !found.isEmpty();
        });
        // This id is the one that WORK_LOG_ID extras, the content page and fetchWorkLogDetail
        // expect.
        return found.get(0).getId();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null if there
     * is none. contentEquals compares any CharSequence, including spanned text, without toString.
     */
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

    /**
     * Looks only at the direct children that are WorkLogItem cards and returns null until a card
     * with that title has been drawn, which is what the await calls poll for.
     */
    public static WorkLogItem itemTitled(WorkLogView view, String title) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof WorkLogItem
                    && title.equals(((WorkLogItem) view.getChildAt(i)).getTvTitle().getText().toString())) {
                return (WorkLogItem) view.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void createdLogIsListedOnItsDayAndOpens() throws Exception {
        // The log is made for today so that it falls in the list the activity loads first, since
        // the activity is given no date.
        long iid = createLog(new LocalDate().toString(), "整理本周的工作日志");
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        await(() -> itemTitled(view, "整理本周的工作日志") != null);

        // The click starts WorkLogContentActivity; its WORK_LOG_ID extra has to equal the id
        // createLog found through findMyLog.
        itemTitled(view, "整理本周的工作日志").performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkLogContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(iid, opened.getLongExtra("WORK_LOG_ID", 0));
    }

    @Test
    public void logWhoseRemarkHoldsBracketsAndBracesIsListed() throws Exception {
        // the list reads each log whole, whatever brackets, braces and commas its text holds
        String remark = "复盘会议[第二轮]：结论{A},{B}待定";
        createLog(new LocalDate().toString(), remark);
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        await(() -> itemTitled(view, remark) != null);
    }

    @Test
    public void logsOfTheLastFiveDaysStayEditable() {
        WorkLogContentActivity activity = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        // Both ends are inclusive: today and five days back pass, while six days back and tomorrow
        // are refused.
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
        // The adapter fills only after the detail fetch answers; its first row is the date row
        // checked below.
        await(() -> rows.getAdapter().getItemCount() > 0);
        // Without a manual measure and layout the RecyclerView has no children, and getChildAt(0)
        // would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView firstTitle = ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.tv_title);
        assertEquals("日期", firstTitle.getText().toString());
        // each row keeps room below it for the line drawn there
        assertEquals(rows.getChildAt(0).getBottom() + 1, rows.getChildAt(1).getTop());

        // the delete icon asks first; its OK button removes the log and closes the page
        activity.findViewById(R.id.iv_delete).performClick();
        // The confirmation is the latest dialog shown, and its OK button is found by its label
        // text.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await(activity::isFinishing);
        String[] failed = new String[1];
        // Once the page has finished, fetching the same id has to fail; a success leaves failed
        // null, so the wait below does not end.
        new WorkLogApi().fetchWorkLogDetail(String.valueOf(iid), new RequestCallBack<WorkLogDetail>() {
            @Override
            public void onSuccess(WorkLogDetail detail) {
            }

            @Override
            public void onFail(int code, String msg) {
                failed[0] = msg;
            }
        });
        await(() -> failed[0] != null);
    }

    @Test
    public void logWithoutAnIdIsRefusedAndThePageStaysUsable() throws Exception {
        WorkLogContentActivity activity = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        // no log to fetch: the page shows it has none, and deleting it is refused
        assertNull(activity.findViewById(com.eldero.android.widget.R.id.status_loading_tv));
        // The listener is called directly with log id 0 and item 1; the expected result is the
        // refusal toast, with no loading view before or after.
        new ConfirmDeleteClickListener(activity, 0L).onClick(1, "确定", null);
        // The toast is posted to the main looper, so it is readable only after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("当前日志不可删除！", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(com.eldero.android.widget.R.id.status_loading_tv));
    }

    @Test
    public void openedLogIsEditedInPlace() throws Exception {
        long iid = createLog(new LocalDate().toString(), "周报初稿");
        ActivityController<WorkLogContentActivity> shown = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("WORK_LOG_ID", iid).putExtra("USER_ID", USER)).setup();
        WorkLogContentActivity content = shown.get();
        // The service code is non-empty only once the detail has loaded, so the edit button is not
        // pressed before there is a log to pass on.
        await(() -> !content.getWorkLogDetail().getServiceCode().isEmpty());
        content.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(content).getNextStartedActivity();
        // The editor is built from the intent the edit button started, so its form is filled from
        // that intent's extras.
        EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class, edit).setup().get();

        ListNormalWorkLogBinding form = ListNormalWorkLogBinding.bind(editor.findViewById(R.id.ll_normal_work_log));
        // 10:30 and the remark are createLog's defaults, read back into the normal form.
        assertEquals("10:30", form.tvChooseEndTime.getText().toString());
        assertEquals("周报初稿", form.etRemarks.getText().toString());
        form.etRemarks.setText("周报已按各项目进度补全，并附上下周的工作安排。");
        editor.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous; the editor finishing is the signal that the save has completed.
        await(editor::isFinishing);

        // back on the detail, the same log is fetched again and shows the new remark
        shown.pause().resume();
        await(() -> "周报已按各项目进度补全，并附上下周的工作安排。".equals(content.getWorkLogDetail().getSpec()));
    }

    @Test
    public void logFramedOnTheTimeLineIsCreatedListedAndItsChoicesOfferedAgain() throws Exception {
        ActivityController<WorkLogActivity> shown = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup();
        WorkLogView view = shown.get().findViewById(R.id.workLog_view);
        // a tap frames an hour on the time line, a tap on the frame opens the form for it
        float y = view.getHeight() * 14.2f / 24;
        tap(view, y);
        tap(view, y);
        Intent start = shadowOf(shown.get()).getNextStartedActivity();
        EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class, start).setup().get();
        ListNormalWorkLogBinding form = ListNormalWorkLogBinding.bind(editor.findViewById(R.id.ll_normal_work_log));
        // Each await waits for the options of the next picker, which the previous choice loads:
        // work types first, then tasks after 研发, then name-value pairs after 开发.
        await(() -> !editor.selectedItems.isEmpty());
        form.llChooseWorkType.performClick();
        pick("研发");
        await(() -> !editor.getTaskOptions().isEmpty());
        form.llChooseRoleType.performClick();
        pick("开发");
        await(() -> !editor.nameValuePairs.isEmpty());
        form.llChooseTaskType.performClick();
        pick("编码");
        form.etRemarks.setText("完成了日志模块的编码，补齐了新建与编辑两条路径。");
        editor.findViewById(R.id.btn_save).performClick();
        await(editor::isFinishing);

        // The list is reloaded on resume, which is when the saved log's card can appear.
        shown.pause().resume();
        await(() -> itemTitled(view, "完成了日志模块的编码，补齐了新建与编辑两条路径。") != null);

        // the next log's form comes with the work type, role and task just used
        EditWorkLogActivity next = Robolectric.buildActivity(EditWorkLogActivity.class, start).setup().get();
        ListNormalWorkLogBinding nextForm = ListNormalWorkLogBinding.bind(next.findViewById(R.id.ll_normal_work_log));
        // The task name is awaited because it fills in last; the work type and role are asserted
        // once it has appeared.
        await(() -> "编码".contentEquals(nextForm.tvChooseTaskType.getText()));
        assertEquals("研发", nextForm.tvChooseWorkType.getText().toString());
        assertEquals("开发", nextForm.tvChooseRoleType.getText().toString());
    }

    /** The time rows' wheels: an end picked there is taken, a start after the end is refused, and the times are saved. */
    @Test
    public void timesPickedOnTheWheelsAreCheckedAndSaved() throws Exception {
        // A 00:00–01:00 span keeps the wheel rows chosen below at the start of the day.
        long iid = createLog(new LocalDate().toString(), "夜间版本上线值守", "startTime", "00:00", "endTime", "01:00");
        ActivityController<WorkLogContentActivity> shown = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("WORK_LOG_ID", iid).putExtra("USER_ID", USER)).setup();
        WorkLogContentActivity content = shown.get();
        await(() -> !content.getWorkLogDetail().getServiceCode().isEmpty());
        content.findViewById(R.id.iv_edit).performClick();
        EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class,
                shadowOf(content).getNextStartedActivity()).setup().get();
        ListNormalWorkLogBinding form = ListNormalWorkLogBinding.bind(editor.findViewById(R.id.ll_normal_work_log));

        form.llChooseEndTime.performClick();
        // pickTime takes an hour row and a minute row: hour 1 with minute row 3 reads 01:30, so
        // minute rows are ten minutes apart.
        pickTime(1, 3);
        assertEquals("01:30", form.tvChooseEndTime.getText().toString());
        form.llChooseStartTime.performClick();
        // A start of 02:00 would fall after the new end of 01:30, so it is refused with a toast
        // and the start stays 00:00.
        pickTime(2, 0);
        assertEquals("结束时间应大于开始时间，请选择正确的结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("00:00", form.tvChooseStartTime.getText().toString());
        // Minute row 3 gives 00:30, which is before 01:30 and is taken.
        pickTime(0, 3);
        assertEquals("00:30", form.tvChooseStartTime.getText().toString());
        form.etRemarks.setText("夜间版本上线值守，完成了发布检查并确认各项服务运行正常。");
        editor.findViewById(R.id.btn_save).performClick();
        await(editor::isFinishing);

        shown.pause().resume();
        await(() -> content.getWorkLogDetail().getSpec().startsWith("夜间版本上线值守，"));
        // endsWith is used because the stored times carry the date before the HH:mm part, as the
        // time-line test shows.
        assertTrue(content.getWorkLogDetail().getStartTime().endsWith("00:30"));
        assertTrue(content.getWorkLogDetail().getEndTime().endsWith("01:30"));
    }

    /** Turns the hour and minute wheels of the time picker that is showing and confirms. */
    private static void pickTime(int hour, int minuteRow) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.min)).setCurrentItem(minuteRow);
        // The confirm view's id comes from the product module's R, not the worklog one.
        picker.findViewById(com.eldero.android.product.R.id.tv_http).performClick();
    }

    /** A drag down the time line frames the hours it covers (to ten minutes), a drag of its lower edge moves its end; a tap on the frame opens the form for them. */
    @Test
    public void aDragOnTheTimeLineFramesTheHoursItCovers() throws InterruptedException {
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        // once the day's logs have come (their refresh ends an open frame), the loading view no longer covers the page
        await(() -> ((ViewGroup) activity.findViewById(R.id.status_view)).getChildCount() == 0);
        // the line starts 10 dp down and gives each hour 60 dp
        float dp = view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, dp * (10 + 14 * 60 + 2), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, dp * (10 + 15 * 60), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, dp * (10 + 16 * 60 + 3), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, dp * (10 + 16 * 60 + 3), 0));
        // the frame's lower edge, dragged an hour down through the window (the page's scroll view sees it too), moves its end
        float edge = dp * (10 + 16 * 60 - 5);
        // Scrolls the page until the edge is on screen, so the window-coordinate drag below
        // reaches it.
        view.requestRectangleOnScreen(new Rect(0, (int) edge - 20, view.getWidth(), (int) edge + 20), true);
        int scrolled = ((View) view.getParent()).getScrollY();
        // A 60 dp drag moves the end from 16:00 to 17:00, and the page's scroll stays where it was
        // while the edge is held.
        drag(activity, view, edge, dp * 60);
        assertEquals(scrolled, ((View) view.getParent()).getScrollY());
        // a swipe off the frame scrolls the page
        drag(activity, view, edge - dp * 200, dp * -60);
        assertTrue(((View) view.getParent()).getScrollY() > scrolled);
        // 15:00 lies inside the 14:00–17:00 frame, so this tap opens the form.
        tap(view, dp * (10 + 15 * 60));

        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditWorkLogActivity.class.getName(), start.getComponent().getClassName());
        // The framed times travel in the WORK_LOG_DETAIL extra as the date, a space and HH:mm.
        WorkLogDetail detail = (WorkLogDetail) start.getSerializableExtra("WORK_LOG_DETAIL");
        assertEquals(new LocalDate() + " 14:00", detail.getStartTime());
        assertEquals(new LocalDate() + " 17:00", detail.getEndTime());
        EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class, start).setup().get();
        ListNormalWorkLogBinding form = ListNormalWorkLogBinding.bind(editor.findViewById(R.id.ll_normal_work_log));
        assertEquals("14:00", form.tvChooseStartTime.getText().toString());
        assertEquals("17:00", form.tvChooseEndTime.getText().toString());
    }

    /** A log held on the time line opens its edit frame, which counts the hour and a half from 09:00 to 10:30 as 1.5 hours. */
    @Test
    public void aLogHeldOnTheTimeLineCountsItsHoursInItsEditFrame() throws Exception {
        createLog(new LocalDate().toString(), "需求评审会议");
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        await(() -> itemTitled(view, "需求评审会议") != null);
        // The card is long-pressed only once the loading view is gone, because a refresh ends an
        // open frame.
        await(() -> ((ViewGroup) activity.findViewById(R.id.status_view)).getChildCount() == 0);

        itemTitled(view, "需求评审会议").performLongClick();
        assertTrue(view.getEditView().isEditing());
        // 09:00 to 10:30 is 90 minutes, and 90 / 60 gives 1.5.
        assertEquals("工作量：1.5小时", view.getEditView().getTvWorkDuration().getText().toString());
    }

    /** A log of less than half an hour shows only its title, which reads in the card's text colour on the log's colour. */
    @Test
    public void aShortLogShowsItsTitleOnItsColour() throws Exception {
        // 08:30 to 08:50 is 20 minutes, under half an hour, so the card shows only its simple
        // content view.
        createLog(new LocalDate().toString(), "站会", "startTime", "08:30", "endTime", "08:50", "color", "#FA8C16");
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class,
                new Intent().putExtra("USER_ID", USER)).setup().get();
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        await(() -> itemTitled(view, "站会") != null);

        WorkLogItem item = itemTitled(view, "站会");
        assertEquals(View.VISIBLE, item.getTvSimpleContent().getVisibility());
        assertEquals("站会", item.getTvSimpleContent().getText().toString());
        // The colour is compared with the title's own colour rather than with a fixed value.
        assertEquals(item.getTvTitle().getCurrentTextColor(), item.getTvSimpleContent().getCurrentTextColor());
    }

    /** A finger's drag by dy from the time line's point (200, y), given to the activity's window. */
    private static void drag(Activity activity, View view, float y, float dy) {
        // Events go to the window, so the point (200, y) is shifted by the view's place in the
        // window. e[1] of 0, 1, 2 gives y, y + dy/2 and y + dy, and the finger lifts where it
        // stopped.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], at[0] + 200, at[1] + y + dy * e[1] / 2, 0));
        }
    }

    /**
     * A down and an up at the same point with no move between them is a tap; both events carry
     * time 0.
     */
    public static void tap(View view, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, y, 0));
    }

    /** Picks a row of the bottom sheet that is showing. */
    private static void pick(String row) {
        // Throws NullPointerException if no text in the latest dialog equals row.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row).performClick();
    }

    @Test
    public void toDoLogUpdatedToFullProgressCompletesItsToDo() throws Exception {
        // A jtodo log carries the to-do's id and name and a progress of 60, which the to-do form
        // shows as 60%.
        long iid = createLog(new LocalDate().toString(), "跟进供应商报价",
                "serviceCode", "jtodo", "jtodoId", "todo-9", "jtodoName", "供应商报价", "percent", "60");
        WorkLogContentActivity content = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("WORK_LOG_ID", iid).putExtra("USER_ID", USER)
                        .putExtra("WORK_LOG_SERVICE_CODE", ServiceCode.jtodo)).setup().get();
        await(() -> !content.getWorkLogDetail().getServiceCode().isEmpty());
        content.findViewById(R.id.iv_edit).performClick();
        EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class,
                shadowOf(content).getNextStartedActivity()).setup().get();

        ListJToDoWorkLogBinding form = ListJToDoWorkLogBinding.bind(editor.findViewById(R.id.ll_j_to_do_work_log));
        assertEquals("60%", form.tvChoosePercent.getText().toString());
        form.llChoosePercent.performClick();
        // Raising the progress to 100% makes the save also complete the to-do, which the toast
        // then reports.
        pick("100%");
        form.etRemarks.setText("供应商报价已全部收齐，比价结果已经发给采购部门。");
        editor.findViewById(R.id.btn_save).performClick();
        await(editor::isFinishing);
        assertEquals("个人待办办结成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSalesLogKeepsItsRoleAndTaskWhenEdited() throws Exception {
        // The role and task ids are set at creation; the edit below changes only the after-sales
        // task type and the text.
        long iid = createLog(new LocalDate().toString(), "上门排查打印机故障", "serviceCode", "afterSales",
                "workTypeId", "wt-1", "roleTypeId", "role-dev", "roleTypeName", "开发",
                "taskTypeId", "task-code", "taskTypeName", "编码");
        ActivityController<WorkLogContentActivity> shown = Robolectric.buildActivity(WorkLogContentActivity.class,
                new Intent().putExtra("WORK_LOG_ID", iid).putExtra("USER_ID", USER)
                        .putExtra("WORK_LOG_SERVICE_CODE", ServiceCode.afterSales)).setup();
        WorkLogContentActivity content = shown.get();
        await(() -> !content.getWorkLogDetail().getServiceCode().isEmpty());
        content.findViewById(R.id.iv_edit).performClick();
        EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class,
                shadowOf(content).getNextStartedActivity()).setup().get();

        ListAfterSaleWorkLogBinding form = ListAfterSaleWorkLogBinding.bind(editor.findViewById(R.id.ll_after_sale_work_log));
        form.llChooseAfterSaleTaskType.performClick();
        pick("服务范围外工作");
        assertEquals("服务范围外工作", form.tvChooseAfterSaleTaskType.getText().toString());
        form.etRemarks.setText("上门排查打印机故障，更换了定影组件并完成了打印测试。");
        editor.findViewById(R.id.btn_save).performClick();
        await(editor::isFinishing);

        shown.pause().resume();
        await(() -> content.getWorkLogDetail().getSpec().startsWith("上门排查打印机故障，"));
        assertEquals("role-dev", content.getWorkLogDetail().getRoleTypeId());
        assertEquals("task-code", content.getWorkLogDetail().getTaskTypeId());
        // The chosen after-sales task type is stored as "2" in the log's attachment, while the
        // role and task ids are unchanged.
        assertEquals("2", content.getWorkLogDetail().getLogAttachEntity().getJasTaskType());
    }

    /** Opened from a Weex page's navigator: the arrow unfolds the week into the month, a day of it shows its logs (a card names its task and hours), and folds back. */
    @Test
    public void calendarUnfoldsToTheMonthAndShowsTheLogsOfADayPickedThere() throws Exception {
        LocalDate today = new LocalDate();
        // day is the 1st when today is past the 7th, otherwise the 20th, so it always differs from
        // today and stays in this month: the 15th gives the 1st, the 3rd gives the 20th.
        LocalDate day = today.getDayOfMonth() > 7 ? today.withDayOfMonth(1) : today.withDayOfMonth(20);
        // 09:00 to 10:40 is 100 minutes, about 1.67 hours, which the card shows as 1.6, cut rather
        // than rounded.
        createLog(day.toString(), "月初的项目复盘会议纪要", "startTime", "09:00", "endTime", "10:40", "taskTypeId", "task-visit");
        SignedIn.as("alice", "alice123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The name registered here is the one the open call below uses; with nativeModule worklog,
        // that call starts WorkLogActivity on the host.
        WXSDKEngine.registerModule("navigator", NavigatorModule.class);
        new WXSDKInstance(host).callModuleMethod("navigator", "open", "{\"params\":{\"nativeModule\":\"worklog\"}}", new JSCallback() {
            @Override
            public void invoke(Object data) {
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
            }
        });
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(WorkLogActivity.class.getName(), start.getComponent().getClassName());
        WorkLogActivity activity = Robolectric.buildActivity(WorkLogActivity.class, start).setup().get();
        // today's logs have come (their loading view is gone) before another day is picked
        await(() -> ((ViewGroup) activity.findViewById(R.id.status_view)).getChildCount() == 0);
        WorkLogCalendar calendar = activity.findViewById(R.id.workLogCalendar);
        View arrow = activity.findViewById(R.id.iv_unfold_calendar);
        // Folded, the calendar holds a single child, the week row.
        assertEquals(1, calendar.getChildCount());
        // with no indicator attributes given, the checked day's point is a point drawable like the others
        assertEquals(R.drawable.point_work_log_calendar_checked_default, ContextExtKt.attrs(activity, null).getDefaultCheckedPoint());

        AliceChats.onScreen(arrow).performClick();
        assertEquals(CalendarState.MONTH, calendar.getCalendarState());
        // Unfolded, any month needs at least four week rows.
        assertTrue(calendar.getChildCount() >= 4);
        assertEquals(180f, arrow.getRotation(), 0f);
        // the month's rows start on the Sunday on or before its first day
        LocalDate first = today.withDayOfMonth(1).minusDays(today.withDayOfMonth(1).getDayOfWeek() % 7);
        // With n days from first, the day sits in row n / 7 and column n % 7; for example, n = 9
        // is the second row's third cell.
        int n = Days.daysBetween(first, day).getDays();
        ((ViewGroup) calendar.getChildAt(n / 7)).getChildAt(n % 7).performClick();
        assertEquals(day, activity.getCurrentDate());
        WorkLogView view = activity.findViewById(R.id.workLog_view);
        await(() -> itemTitled(view, "月初的项目复盘会议纪要") != null);
        // its card names the task picked for it and the hours it took
        assertEquals("任务名称：客户拜访", itemTitled(view, "月初的项目复盘会议纪要").getTvWorkName().getText().toString());
        assertEquals("工作量：1.6小时", itemTitled(view, "月初的项目复盘会议纪要").getTvWorkDuration().getText().toString());

        AliceChats.onScreen(arrow).performClick();
        assertEquals(CalendarState.WEEK, calendar.getCalendarState());
        assertEquals(1, calendar.getChildCount());
        assertEquals(0f, arrow.getRotation(), 0f);
    }

    /** Project (saved by the form's help action), sale and PMS logs each open in their own form, as kept, and save a new end time and text. */
    @Test
    public void projectSaleAndPmsLogsAreEditedInTheirOwnForms() throws Exception {
        // Each row holds the service code, the field naming the log's subject, that subject's
        // text, and the id of the form layout it opens in.
        String[][] forms = {
                {"dmsTransact", "transactName", "供货合同办理", "ll_dms_work_log"},
                {"dmsSale", "customerName", "华北区客户", "ll_sale_work_log"},
                {"pms", "projectName", "门户网站改版", "ll_pms_work_log"},
        };
        for (String[] f : forms) {
            long iid = createLog(new LocalDate().toString(), "处理" + f[2], "serviceCode", f[0], f[1], f[2],
                    "roleType", "3", "percent", "40");
            ActivityController<WorkLogContentActivity> shown = Robolectric.buildActivity(WorkLogContentActivity.class,
                    new Intent().putExtra("WORK_LOG_ID", iid).putExtra("USER_ID", USER)
                            .putExtra("WORK_LOG_SERVICE_CODE", ServiceCode.valueOf(f[0]))).setup();
            WorkLogContentActivity content = shown.get();
            await(() -> !content.getWorkLogDetail().getServiceCode().isEmpty());
            content.findViewById(R.id.iv_edit).performClick();
            EditWorkLogActivity editor = Robolectric.buildActivity(EditWorkLogActivity.class,
                    shadowOf(content).getNextStartedActivity()).setup().get();

            // The layout id is looked up by name at run time, since it differs for each service
            // code.
            View form = editor.findViewById(editor.getResources().getIdentifier(f[3], "id", editor.getPackageName()));
            assertEquals(f[0], View.VISIBLE, form.getVisibility());
            assertTrue(f[0], findText(form, f[2]) != null);
            form.findViewById(R.id.ll_choose_end_time).performClick();
            // Hour 11 with minute row 0 gives 11:00, which is after the 09:00 default start and so
            // is accepted.
            pickTime(11, 0);
            assertEquals(f[0], "11:00", ((TextView) form.findViewById(R.id.tv_choose_end_time)).getText().toString());
            String spec = f[2] + "的工作已经完成，相关材料已归档并通知了各位同事。";
            ((TextView) form.findViewById(R.id.et_remarks)).setText(spec);
            editor.findViewById(R.id.btn_save).performClick();
            await(editor::isFinishing);

            shown.pause().resume();
            // Each kind waits for its saved text before the next kind is created.
            await(() -> spec.equals(content.getWorkLogDetail().getSpec()));
            assertEquals(f[0], content.getWorkLogDetail().getServiceCode());
            assertTrue(f[0], content.getWorkLogDetail().getEndTime().endsWith("11:00"));
        }
    }

    @Test
    public void servicePickerReturnsTheChosenService() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller records the picker's intent; the 0x2CD expected below as the result code is
        // 707, the number passed here.
        WorkChoiceServiceActivity.start(caller, "", 707);
        Intent start = shadowOf(caller).getNextStartedActivity();
        WorkChoiceServiceActivity picker = Robolectric.buildActivity(WorkChoiceServiceActivity.class, start).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_work_choice);
        // The server offers two services, and the first of them, clicked below, is svc-1.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.item_work_choice_ll).performClick();
        assertEquals(0x2CD, shadowOf(picker).getResultCode());
        WorkServiceBean bean = shadowOf(picker).getResultIntent().getParcelableExtra("workServiceBean");
        assertEquals("svc-1", bean.getServiceId());
    }
}
