/*
 * Shared helpers for the chat screens' tests, all working against StubServer under StandInRule.
 * The as method logs a user in through LoginPresenter with the schedulers made synchronous by
 * inTurn. befriend, newGroup and online set up social state through the same models and presenter
 * the screens use. mainOnTab, started, tap, laidOut and rowShown drive screens as a user would:
 * they find views with withText and check them with AliceChats.onScreen before clicking. Most
 * helpers expect a prior call to as, and idle the main looper so posted work has run before they
 * return.
 */
package com.eldero.android.chat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.callback.RequestCallBack;
import com.alibaba.fastjson.JSON;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.chat.friendapply.FriendApplyModel;
import com.eldero.android.chat.group.create.GroupCreateModel;
import com.eldero.android.chat.friendverify.FriendVerifyModel;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.newfriend.ApplyBean;
import com.eldero.android.chat.newfriend.NewFriendModel;
import com.eldero.android.chat.login.ConfigBean;
import com.eldero.android.chat.login.LoginContract;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.login.LoginPresenter;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.main.MainPresenter;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in set-up the social screens' tests share (with StandInRule running): a user logs in through the
 * login screen's presenter against the stand-in, and the main screen opens as after login.
 */
public final class SignedIn {

    /**
     * Holds only static helpers; no instance is made.
     */
    private SignedIn() {
    }

    /**
     * Logs in with the seed's account (e.g. "alice", "alice123") and returns the stored user. The login's requests
     * run in turn on this thread; then the schedulers are as before (a test without StandInRule: off the main thread).
     */
    public static UserInfoBean as(String loginName, String password) {
        // Inside inTurn every login request completes before as goes on, so getUserInfo reads the
        // user the login has just stored.
        inTurn(() -> {
            // cacheSetting(null) clears any stored setting, so the login starts from the server's
            // configuration.
            new LoginModel<>().cacheSetting(null);
            LoginPresenter login = new LoginPresenter();
            // The presenter reports to its view; SilentLoginView ignores every call, so no login
            // screen is needed.
            login.attachView(new SilentLoginView());
            login.login(RuntimeEnvironment.getApplication(), loginName, password);
        });
        UserInfoBean user = new UserModel().getUserInfo();
        assertNotNull(user);
        return user;
    }

    /** Steps that may throw E. */
    public interface Steps<E extends Exception> {
        void run() throws E;
    }

    /** Runs the steps with the app's requests (RxJava's io and main schedulers) in turn on this thread; then the schedulers are as before. */
    public static <E extends Exception> void inTurn(Steps<E> steps) throws E {
        // The current handlers, possibly null, are saved and put back in finally even when the
        // steps throw, so a caller's own scheduler set-up survives.
        Function<? super Scheduler, ? extends Scheduler> io = RxJavaPlugins.getIoSchedulerHandler();
        Function<Scheduler, Scheduler> main = RxAndroidPlugins.getOnMainThreadSchedulerHandler();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(io);
            RxAndroidPlugins.setMainThreadSchedulerHandler(main);
        }
    }

    /** One user asks another to be friends and the other agrees, through the models of the friend screens. */
    public static void befriend(String applyId, String acceptId) {
        new FriendVerifyModel<>().requestApply(acceptId, "hi", "", "1", applyId, null, null, null);
        List<ApplyBean> applies = new ArrayList<>();
        // The list is read as soon as this call returns, so its callback must already have run by
        // then; if it has not, applies stays empty and nothing is agreed.
        new NewFriendModel<>().requestApplyList(acceptId, new RequestCallBack<List<ApplyBean>>() {
            @Override
            public void onSuccess(List<ApplyBean> list) {
                applies.addAll(list);
            }

            @Override
            public void onFail(int code, String message) {
            }
        }, null, null);
        for (ApplyBean apply : applies) {
            // Only applies from applyId that are not yet agreed (isAgree 0) are agreed, each by
            // its own iid.
            if (applyId.equals(apply.getApplyId()) && apply.getIsAgree() == 0) {
                new FriendApplyModel<>().requestAgreeApply("", "1", apply.getIid(), null, null, null);
            }
        }
    }

    /** A group that creator makes with these members, as the create-group screen's model sends it; returns its id. */
    public static String newGroup(String creator, String name, String... memberIds) {
        // A one-element array lets the anonymous callback store the id, since captured locals must
        // be effectively final.
        String[] id = new String[1];
        new GroupCreateModel().groupCreate(creator, name, JSON.toJSONString(memberIds), "[]", null)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The new group's id is read from data.group.iid in the server's JSON
                        // reply.
                        id[0] = JSON.parseObject(result).getJSONObject("data").getJSONObject("group").getString("iid");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed create throws from the callback, failing the test with the
                        // server's message.
                        throw new AssertionError(message);
                    }
                });
        // id[0] is still null if execute returned before the callback ran, so this also catches a
        // request that did not finish in turn.
        assertNotNull(id[0]);
        return id[0];
    }

    /** The main screen with the IM service bound, showing the tab at the given position. */
    public static MainActivity mainOnTab(int position) {
        JimService service = Robolectric.buildService(JimService.class).create().get();
        // Robolectric answers the main screen's bindService for JimService with this service's
        // binder instead of starting one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JimService.class), service.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tl);
        tabs.getTabAt(position).select();
        // Idling lets the selected tab's fragment be committed and its views built.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The activity of this type that the host started (other intents it started before are passed over), built and shown. */
    public static <T extends Activity> T started(Activity host, Class<T> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        // Intents with no component, or for other classes, are taken and dropped; if none match,
        // next ends null and the assert names the missing type.
        while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(type.getName() + " not started", next);
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        // contentEquals compares the CharSequence's characters, so styled or spanned text matches
        // its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth first in child order, so a match in an earlier branch wins over any
            // in a later one.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text shown under root, as tap(View) taps it. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text + " not shown", view);
        tap(view);
    }

    /**
     * Taps the view as a finger does, a second after the last tap (the app's buttons ignore taps within 500 ms of the
     * last): the nearest view around it that takes clicks is brought onto the window (laid out by the window again,
     * its list or scroll view scrolled to it), checked there (AliceChats.onScreen), then clicked.
     */
    public static void tap(View view) {
        // Climbs to the nearest ancestor with a click listener, as a touch on an inner label would
        // reach it; if none has one, the root of the view tree is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Moving the clock on a second puts this tap outside the 500 ms window in which the app's
        // buttons ignore taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.requestLayout();
        // Climbs until it meets a row whose parent is a RecyclerView, scrolls that list to the
        // row's adapter position, and stops at the first list found.
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof RecyclerView) {
                ((RecyclerView) row.getParent()).scrollToPosition(((RecyclerView) row.getParent()).getChildAdapterPosition(row));
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With immediate true the enclosing scroll views jump at once to show the whole view,
        // before onScreen checks it.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AliceChats.onScreen(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays a list (or any view) out on a tall screen, so that all its rows are bound. */
    public static <V extends View> V laidOut(V view) {
        shadowOf(Looper.getMainLooper()).idle();
        // Exact specs of 1080 by 20000 pixels give a list room to bind every row of the test data
        // at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** The list's row that shows this text, once the list has rows, scrolled to row by row until the window shows it. */
    public static View rowShown(RecyclerView list, String text) throws InterruptedException {
        StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Scrolls one position at a time, idling after each, until the text is found or every
        // position has been tried; the item count is read again each round.
        for (int i = 0; withText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(text + " not shown", withText(list, text));
        // findContainingItemView gives the row view, directly under the list, that holds the
        // matching text.
        return list.findContainingItemView(withText(list, text));
    }

    private static final class SilentLoginView implements LoginContract.View {
        @Override
        public void showConfigInfo(ConfigBean configBean) {
        }

        @Override
        public void showConfigInfoError(String title, String msg) {
        }

        @Override
        public void loginSuccess(UserInfoBean userBean) {
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void toastMessage(String msg) {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void showErrorView() {
        }
    }

    /** Fetches the IM keys as the main screen does (requestAESKey) and connects the user's IM socket. */
    public static WebSocketManager online(UserInfoBean user) throws Exception {
        // The keys are requested before the socket is started, in the main screen's order; await
        // then polls until the connection state is STATE_CONNECTED.
        new MainPresenter().requestAESKey();
        Robolectric.buildService(JimService.class).create().get().initWebSocket(user);
        WebSocketManager socket = WebSocketHandler.getDefault();
        StandInRule.await(() -> socket.getConnectState() == WebSocketManager.STATE_CONNECTED);
        return socket;
    }
}
