/*
 * Builds one row view holder from a real layout and clicks its choose icon three times, checking
 * that a click inside the throttle window is dropped and that one after the clock moves on passes
 * again.
 */
package com.eldero.android.platform.recyclerviewx;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** Row clicks are throttled: the very first passes at once, a second within the throttle does not. */
@RunWith(RobolectricTestRunner.class)
public class BindingAdapterClickTest {

    @Test
    public void firstClickPassesAndQuickRepeatIsDropped() {
        // A one-element array lets the click lambda count clicks while staying effectively final.
        int[] clicks = {0};
        BindingAdapter adapter = new BindingAdapter();
        adapter.onClick(new int[]{R.id.iv_choose}, (holder, id) -> {
            clicks[0]++;
            // The listener is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The second argument is the row's layout id, which this adapter takes as the view type to
        // inflate.
        BindingAdapter.BindingViewHolder holder = adapter.onCreateViewHolder(parent, R.layout.item_list_file_setting);

        // Robolectric's clock starts well inside the first 500 ms.
        holder.itemView.findViewById(R.id.iv_choose).performClick();
        assertEquals(1, clicks[0]);
        holder.itemView.findViewById(R.id.iv_choose).performClick();
        // The repeat happens at the same clock time as the first click, so it falls inside the
        // throttle and is not counted.
        assertEquals(1, clicks[0]);

        // Moving Robolectric's clock by 600 ms puts the third click past the 500 ms window, so it
        // counts.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(600, TimeUnit.MILLISECONDS);
        holder.itemView.findViewById(R.id.iv_choose).performClick();
        assertEquals(2, clicks[0]);
    }
}
