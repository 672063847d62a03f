package com.eldero.android.suspend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuspendActivityTest {

    @Test
    public void alphaSliderSetsTheOverlaysTransparency() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/suspend/SuspendActivity").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        SuspendActivity activity = Robolectric.buildActivity(SuspendActivity.class, opened).setup().get();

        ((SeekBar) activity.findViewById(R.Id.seek_bar)).setProgress(127);

        assertEquals(127, ((ImageView) activity.findViewById(R.Id.iv_load)).getImageAlpha());
        assertEquals("50%", ((TextView) activity.findViewById(R.Id.tv_alpha)).getText().toString());
    }
}
