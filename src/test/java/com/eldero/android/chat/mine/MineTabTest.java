package com.eldero.android.chat.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.advancedset.AdvancedSetActivity;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.msgset.MsgSetActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab of the main screen: the profile from the server, the QR card, settings, clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private static View mineView(MainActivity main) {
        MineFragment tab = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        assertNotNull(tab);
        return tab.requireView();
    }

    @Test
    public void showsTheProfileAndOpensTheCardAndTheSettings() throws Exception {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        View mine = mineView(main);
        StandInRule.await(() -> SignedIn.withText(mine, "陈爱丽") != null);

        mine.findViewById(R.id.stv_qr_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyiidCardActivity card = SignedIn.started(main, MyiidCardActivity.class);
        assertNotNull(SignedIn.withText(card.getWindow().getDecorView(), "alice"));

        mine.findViewById(R.id.stv_msg_set).performClick();
        assertNotNull(SignedIn.started(main, MsgSetActivity.class));
        mine.findViewById(R.id.stv_set).performClick();
        assertNotNull(SignedIn.started(main, AdvancedSetActivity.class));

        // the image cache is cleared on a thread of its own (its loader refuses the main thread), as in the app
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        mine.findViewById(R.id.stv_cache).performClick();
        StandInRule.await(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsOutToTheLoginScreen() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        mineView(main).findViewById(R.id.jrbtn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        SignedIn.withText(confirm.getWindow().getDecorView(), "退出登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(new UserModel().getUserInfo());
        assertNotNull(SignedIn.started(main, LoginActivity.class));
    }

    @Test
    public void advancedSettingsShowTheSiteAndLogOut() {
        SignedIn.as("alice", "alice123");
        MainActivity main = SignedIn.mainOnTab(3);
        mineView(main).findViewById(R.id.stv_set).performClick();
        AdvancedSetActivity settings = SignedIn.started(main, AdvancedSetActivity.class);
        assertNotNull(SignedIn.withText(settings.getWindow().getDecorView(), StubServer.url()));

        settings.findViewById(R.id.set_logout).performClick();
        SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new UserModel().getUserInfo());
        assertNotNull(SignedIn.started(settings, LoginActivity.class));
    }
}
