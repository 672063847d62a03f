/*
 * Exercises the mine tab of the main screen, opened with mainOnTab(3), as alice. mineView takes
 * the MineFragment from main_fram and asserts it exists, so a wrong tab fails before any tap. Rows
 * are tapped by their visible labels through SignedIn.tap, and the screens they open are read with
 * SignedIn.started. The update check, cache clearing and avatar upload report through toasts,
 * which are compared by text. Logout is checked from the tab and from advanced settings, each time
 * by the stored user info being cleared and the login screen starting.
 */
package com.eldero.android.chat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.advancedset.AdvancedSetActivity;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.msgset.MsgSetActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.stubserver.StandInRule;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.eldero.android.stubserver.StubServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab of the main screen: the profile from the server, the QR card, settings, clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The rule gives each test the server that serves alice's profile and keeps her uploaded icon.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    private static View mineView(MainActivity main) {
        MineFragment tab = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // A null here means the main screen opened on another tab.
        assertNotNull(tab);
        return tab.requireView();
    }

    @Test
    public void showsTheProfileAndOpensTheCardAndTheSettings() throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        View mine = mineView(main);
        // The profile name shows only after the server's reply, so it is awaited before any row is
        // tapped.
        StandInRule.await(() -> SignedIn.withText(mine, "陈爱丽") != null);

        SignedIn.tap(mine, "我的二维码");
        MyiidCardActivity card = SignedIn.started(main, MyiidCardActivity.class);
        // The card screen shows the account name alice.
        assertNotNull(SignedIn.withText(card.getWindow().getDecorView(), "alice"));
        // its QR code is drawn at a size that can be scanned
        ImageView qr = card.findViewById(R.id.my_qr_code);
        StandInRule.await(() -> qr.getDrawable() != null);
        // The width must reach 200 dp converted to pixels with the display density; at density
        // 1.5, for example, that is 300 pixels.
        assertTrue(AliceChats.onScreen(qr).getWidth() >= 200 * qr.getResources().getDisplayMetrics().density);

        SignedIn.tap(mine, "消息设置");
        assertNotNull(SignedIn.started(main, MsgSetActivity.class));
        SignedIn.tap(mine, "设置");
        assertNotNull(SignedIn.started(main, AdvancedSetActivity.class));
        SignedIn.tap(mine, "检查更新");
        // The server reports no newer version, so the update check answers with this toast.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // the image cache is cleared on a thread of its own (its loader refuses the main thread), as in the app
        RxJavaPlugins.setIoSchedulerHandler(null);
        // A null handler restores the default scheduler, so the clear runs on a background thread
        // and its toast must be awaited rather than read at once.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        SignedIn.tap(mine, "清除缓存");
        StandInRule.await(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPickedPhotoBecomesTheAvatarTheServerKeeps() throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        View mine = mineView(main);
        // Storage write is granted first, so tapping the name opens the picker instead of a
        // permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInRule.await(() -> SignedIn.withText(mine, "陈爱丽") != null);
        SignedIn.tap(mine, "陈爱丽");
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker is started for a result, and the tab expects this request code when the
        // result comes back.
        assertEquals(909, picker.requestCode);

        // A few bytes are written into the cache directory, so the picked file exists and is not
        // empty when it is uploaded.
        File photo = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The media is marked compressed, with its compressed path pointing at the same file as
        // its path.
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // putIntentResult packs the list into the intent that the tab reads back. Delivering it
        // with RESULT_OK against the recorded request starts the upload.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        StandInRule.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // the profile is fetched again from the server, which now names the uploaded file as her icon
        StandInRule.await(() -> SPUtils.init().getString("ownerIcon", "").contains("/"));
        String icon = SPUtils.init().getString("ownerIcon", "");
        // The icon is a URL on the local server the tests talk to, so it names the uploaded file
        // rather than an earlier icon.
        assertTrue(icon, icon.startsWith("http://127.0.0.1"));
    }

    @Test
    public void logsOutToTheLoginScreen() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        SignedIn.tap(mineView(main), "退出登录");
        // The confirm dialog repeats the label 退出登录, and tapping that text in it confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        SignedIn.withText(confirm.getWindow().getDecorView(), "退出登录").performClick();
        // Idling lets the logout finish before the stored user and the started screen are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // getUserInfo returns null once logout has cleared the stored user.
        assertNull(new UserModel().getUserInfo());
        assertNotNull(SignedIn.started(main, LoginActivity.class));
    }

    @Test
    public void advancedSettingsShowTheSiteAndLogOut() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        SignedIn.tap(mineView(main), "设置");
        AdvancedSetActivity settings = SignedIn.started(main, AdvancedSetActivity.class);
        // Advanced settings show the server's URL as the site in use.
        assertNotNull(SignedIn.withText(settings.getWindow().getDecorView(), StubServer.url()));

        AliceChats.onScreen(settings.findViewById(R.id.set_logout)).performClick();
        // 确定 in the latest dialog confirms, and the logout must end the same way as from the tab.
        AliceChats.onScreen(SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new UserModel().getUserInfo());
        assertNotNull(SignedIn.started(settings, LoginActivity.class));
    }
}
