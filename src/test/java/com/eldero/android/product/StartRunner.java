/*
 * Starts one screen of the app under Robolectric and saves what it shows. It can sign in first,
 * then picks the starting intent from the launcher, a route or a class name. The chosen activity
 * is built and the main looper idled, and with follow on, each activity it starts is built in
 * turn. The last screen's visible texts and a drawing of it are written under target/start. A
 * route that yields a fragment goes through showFragment instead and ends there.
 */
package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.im.JimService;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.login.LoginModel;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app under Robolectric, as the device would, from the launcher or from the
 * activity class or ARouter route named by -Dstart.activity, lets the main looper run for -Dstart.millis (default
 * 0) while the app's requests are answered off it, and writes the visible texts of the screen (with its dialogs) to
 * target/start/NAME.txt and a PNG of it to target/start/NAME.png.
 *
 *   mvn -o -B test -Dtest=StartRunner
 *   mvn -o -B test -Dtest=StartRunner -Dstart.activity=com.eldero.android.chat.login.LoginActivity
 *   mvn -o -B test -Dtest=StartRunner -Dstart.activity=/chat/MainActivity
 *
 * With -Dstart.follow=true the activities that the first one starts are followed to the last one. With
 * -Dstart.user=ACCOUNT:PASSWORD it first signs in on the login screen against the server stand-in (stubs/server),
 * so that the main screen opens for that user: -Dstart.user=alice:alice123 -Dstart.activity=/chat/MainActivity.
 * It is the host's part only: the app's own classes do the work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            // The split limit of 2 keeps a password containing ':' whole: "alice:a:b" gives
            // account "alice" and password "a:b".
            signIn(app, user.split(":", 2));
        }
        Intent intent;
        if (name.isEmpty()) {
            // Robolectric's package manager may not provide a launch intent, so the fallback
            // resolves the MAIN/LAUNCHER activity in this package itself.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
            }
        } else if (name.startsWith("/")) {
            // For an activity route, navigation with the application context records the start on
            // the application's shadow; for a fragment route it returns a new fragment and starts
            // nothing.
            Object target = ARouter.getInstance().build(name).navigation(app);
            if (target instanceof Fragment) {
                intent = null;
                showFragment(name, (Fragment) target);
                return;
            }
            // This relies on signInOnLoginScreen having cleared the starts recorded during
            // sign-in; otherwise the main screen the login started would be taken here.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                throw new IllegalArgumentException("route " + name + " opens no activity (got " + target + ")");
            }
        } else {
            // A class name is used as given, inside the app's own package.
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        Activity activity = launch(intent);
        // Boolean.getBoolean is true only when the system property start.follow is "true".
        if (Boolean.getBoolean("start.follow")) {
            Intent next;
            // Starts queued on the application are taken before those queued on the current
            // activity; the loop ends once both queues are empty after the last launch.
            while ((next = shadowOf(app).getNextStartedActivity()) != null
                    || (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = launch(next);
            }
        }
        write(outputName(name, activity), activity);
    }

    /** Signs in on the login screen against the server stand-in, as -Dstart.user does; the main screen is next. */
    public static void signIn(Application app, String[] account) throws Exception {
        // The login screen's requests run in turn on this thread until it has signed in; then the schedulers are
        // as before (the app's own: its requests run off the main thread). Robolectric hands the IM service's
        // binder to who binds it.
        SignedIn.inTurn(() -> signInOnLoginScreen(app, account));
    }

    /**
     * The IM service's binder is registered in advance, so any bindService for JimService during
     * sign-in gets it.
     */
    private static void signInOnLoginScreen(Application app, String[] account) throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JimService.class),
                Robolectric.buildService(JimService.class).create().get().onBind(new Intent()));
        // The site address as the login screen's QR code leaves it, with the site's settings fetched.
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        BaseConfig.SM2_PRIVATE_KEY = StubServer.imSettingPrivateKey();
        BaseConfig.IS_QRCODE = true;
        new LoginModel<>().cacheSetting(null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_identity)).setText(account[0]);
        ((EditText) login.findViewById(R.id.et_password)).setText(account[1]);
        // The agreement box is ticked before the login button is pressed.
        login.findViewById(R.id.agree_check).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // Idling lets the login results posted to the main looper run, including the start of the
        // next screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Starts recorded during sign-in are dropped from both the application and the login
        // activity, so start() only sees the screens it opens itself.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(login).getNextStartedActivity();
    }

    private Activity launch(Intent intent) throws InterruptedException {
        // setup drives the activity through create, start and resume and makes it visible; idling
        // then lets its posted work run.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded from the intent's component name; a name with no matching class
            // becomes an IllegalArgumentException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the main looper for start.millis, in real time too, so that the answers of requests off it come. */
    private static void idle() throws InterruptedException {
        // Runs in 50 ms steps: start.millis=120 gives steps at 0, 50 and 100, so 150 ms of looper
        // time and about as much real sleep, giving off-thread requests time to post their
        // answers.
        for (long run = 0; run < Long.getLong("start.millis", 0L); run += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A final idle runs whatever is already due, which is all there is when start.millis is 0.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A routed fragment is shown alone in a plain FragmentActivity. */
    private void showFragment(String route, Fragment fragment) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists before the looper is idled
        // and the screen is written.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        write(outputName(route, host), host);
    }

    private static String outputName(String name, Activity activity) {
        // The route or class name becomes the file name: "/chat/MainActivity" becomes
        // "_chat_MainActivity", then "chat_MainActivity" once leading underscores are removed.
        String base = name.isEmpty() ? "launcher-" + activity.getClass().getSimpleName() : name;
        return base.replaceAll("[^A-Za-z0-9_.-]+", "_").replaceAll("^_+", "");
    }

    private static void write(String name, Activity activity) throws Exception {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        // Only dialogs that are still showing and have a window are added, after the activity's
        // own decor view, so a dialog's texts follow the screen's.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        File dir = new File("target/start");
        dir.mkdirs();
        StringBuilder texts = new StringBuilder("# " + activity.getClass().getName() + "\n");
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                texts.append("# dialog\n");
            }
            collectTexts(roots.get(i), texts);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), StandardCharsets.UTF_8.name())) {
            out.print(texts);
        }
        View screen = roots.get(0);
        // Width and height are at least 1, because createBitmap rejects a zero size from a view
        // that was never laid out.
        int width = Math.max(screen.getWidth(), 1);
        int height = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill stands in for the window background, which may not be drawn by the views
        // themselves.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        for (int i = 1; i < roots.size(); i++) {
            View dialog = roots.get(i);
            // A dialog whose window was never laid out is measured within the screen's size and
            // laid out at its measured size, so it has something to draw.
            if (dialog.getWidth() == 0) {
                dialog.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
            }
            // Each dialog first dims everything drawn so far, then is drawn centred: on a
            // 1080-wide screen an 800-wide dialog is shifted 140 to the right.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote target/start/" + name + ".txt and .png\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children, since none of them
        // can be seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out, in depth-first view order.
            if (text != null && text.toString().trim().length() > 0) {
                texts.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
