/*
 * Checks the offline web bundle that the main screen's start fetches from the portal. The first
 * start on the workbench tab waits until the workbench shows its layout page from the unpacked
 * files. The test then checks that the directory and the flag-and-version string were kept in
 * SPUtils and that the files exist under the downloads cache. It deletes the zip and starts the
 * main screen again. Because the zip never reappears and the kept value stays the same, the same
 * version was not downloaded a second time.
 */
package com.eldero.android.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.ui.workbench.WXWorkBenchFragment;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The main screen's start asks the portal for its offline web bundle (MainPresenter.updateWeex): the zip is unpacked
 * where the workbench reads its pages, its flag and version are kept, and the workbench shows its page from the
 * unpacked files; a later start offered the same version shows them again without downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineWeexTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theWorkbenchShowsTheUnpackedBundleAndTheSameVersionIsNotFetchedAgain() throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity first = SignedIn.mainOnTab(1);
        // Unpacking and rendering run asynchronously, so the test waits until a workbench fragment
        // shows the bundled page.
        StandInRule.await(() -> shownFromBundle(first));

        File downloads = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS));
        assertEquals("workbench/dist/", SPUtils.init().getString("weexDir"));
        assertTrue(new File(downloads, "workbench/dist/views/product_common_template/layout.js").isFile());
        String kept = SPUtils.init().getString("FlagAndVersion");
        // The kept value must be "workbench", an apostrophe, then exactly eight lowercase hex
        // digits. The value itself is the failure message, so a mismatch shows what was stored.
        assertTrue(kept, kept.matches("workbench'[0-9a-f]{8}"));

        File zip = new File(downloads, "workbench.zip");
        // The zip is deleted so that any new download would recreate it, which the check after the
        // second start would catch.
        assertTrue(zip.delete());
        MainActivity second = SignedIn.mainOnTab(1);
        StandInRule.await(() -> shownFromBundle(second));
        // The zip's absence proves the second start reused the unpacked files instead of fetching
        // the bundle again.
        assertFalse(zip.exists());
        assertEquals(kept, SPUtils.init().getString("FlagAndVersion"));
    }

    /** The workbench is open on the unpacked layout page, and the page's view stands in its container. */
    private static boolean shownFromBundle(MainActivity main) {
        // The trailing "?" means the fragment's url must be this file followed by a query, and
        // startsWith accepts any query after it.
        String page = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/workbench/dist/views/product_common_template/layout.js?";
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // getString with the "" default keeps a fragment that has arguments but no url from
            // causing a null dereference; it simply does not match.
            if (f instanceof WXWorkBenchFragment && f.getArguments() != null
                    && f.getArguments().getString("url", "").startsWith(page)
                    && ((WXWorkBenchFragment) f).getContainer() != null
                    && ((WXWorkBenchFragment) f).getContainer().getChildCount() == 1) {
                return true;
            }
        }
        return false;
    }
}
