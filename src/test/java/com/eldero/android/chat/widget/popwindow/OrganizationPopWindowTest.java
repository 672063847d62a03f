package com.eldero.android.chat.widget.popwindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.complat.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The workbench's organisation switch: picking another organisation stores it as the current one. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationPopWindowTest {

    private static Organization organization(String iid, String siteId, String name) {
        Organization organization = new Organization();
        organization.setIid(iid);
        organization.setSiteId(siteId);
        organization.setSiteName(name);
        organization.setMechanismName(name + " 机构");
        return organization;
    }

    @Test
    public void pickingAnotherOrganizationStoresItAsCurrent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Organization head = organization("o1", "s1", "总部");
        Organization branch = organization("o2", "s2", "分公司");
        OrganizationPopWindow window = new OrganizationPopWindow(activity);
        window.setOrganizationData(Arrays.asList(head, branch), head);

        RecyclerView list = window.getContentView().findViewById(R.id.rv_organization);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Row clicks are throttled against the uptime clock, which starts near zero here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(1).findViewById(R.id.cl_organization_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("o2", SPUtils.init().getString("organization_id"));
        assertEquals("分公司 机构", SPUtils.init().getString("organization_name"));
        assertEquals("分公司", BaseConfig.SITENAME);
    }
}
