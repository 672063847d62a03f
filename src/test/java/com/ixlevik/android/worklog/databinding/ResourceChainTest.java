/*
 * Checks under Robolectric that a generated view binding inflates its layout by itself, and that
 * its title view carries the R id whose resource name resolves to the fixed, package-qualified
 * name asserted below.
 */
package com.ixlevik.android.worklog.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;


import com.ixlevik.android.worklog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layout of the project inflates through its checked-in binding, with the pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourceChainTest {
    @Test
    public void bindingInflatesItsLayoutWithPinnedIds() {
        Context context = RuntimeEnvironment.getApplication();
        ItemWorkChoiceBinding binding = ItemWorkChoiceBinding.inflate(LayoutInflater.from(context));
        assertEquals(R.id.item_work_choice_title, binding.itemWorkChoiceTitle.getId());
        // getResourceName returns "package:type/name", so this fails if the id lands under any
        // package other than the one asserted.
        assertEquals("com.eldero.android.product:id/item_work_choice_title",
                context.getResources().getResourceName(R.id.item_work_choice_title));
    }
}
