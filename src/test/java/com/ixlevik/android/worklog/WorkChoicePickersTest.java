/*
 * Opens the customer and task pickers from a start intent, clicks a row, and reads back the result
 * code and result intent the picker sets. The customer rows are fetched over HTTP from the
 * StubServer that setUp starts and registers through ConfigUtil, so that test waits for them. The
 * task options come from the start intent alone and exist as soon as setup ends.
 */
package com.ixlevik.android.worklog;

import static com.eldero.android.stubserver.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.stubserver.StubServer;
import com.ixlevik.android.worklog.bean.WorkCustomerNameBean;
import com.ixlevik.android.worklog.pages.WorkChoiceProjectActivity;
import com.ixlevik.android.worklog.pages.WorkChoiceTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The log form's customer and task pickers return what is chosen (customers from the stand-in's CRM). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WorkChoicePickersTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // the site address the app keeps, which WorkLogConfig's gateway follows
        ConfigUtil.initWebsite(StubServer.url());
    }

    @Test
    public void customerPickerReturnsTheChosenCustomer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the caller's shadow. getNextStartedActivity takes it
        // back to build the picker, and the last argument, 617, is the result code the picker must
        // set.
        WorkChoiceProjectActivity.start(caller, 2, "u-carol", "", "", 617);
        Intent start = shadowOf(caller).getNextStartedActivity();
        WorkChoiceProjectActivity picker = Robolectric.buildActivity(WorkChoiceProjectActivity.class, start).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_work_choice);
        await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child rows only once it is laid out, so the measure and the 1000
        // by 2000 layout are needed before getChildAt(1) can return the second row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).findViewById(R.id.item_work_choice_ll).performClick();
        assertEquals(617, shadowOf(picker).getResultCode());
        WorkCustomerNameBean bean = (WorkCustomerNameBean) shadowOf(picker).getResultIntent().getSerializableExtra("workCustomerNameBean");
        assertEquals("华南客户", bean.getCustomerName());
    }

    @Test
    public void taskPickerReturnsTheChosenIndex() {
        // The two comma-separated task names become the two rows counted below. Clicking the
        // second row reports its index 1 under the mhoicedPoi key.
        Intent start = new Intent().putExtra("TASKTYPENAME", "编码,代码评审").putExtra("CHOICED", "编码");
        WorkChoiceTaskActivity picker = Robolectric.buildActivity(WorkChoiceTaskActivity.class, start).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_work_choice);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.item_work_choice_ll).performClick();
        assertEquals(516, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("mhoicedPoi", -1));
    }
}
