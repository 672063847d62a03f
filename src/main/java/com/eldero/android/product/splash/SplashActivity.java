/*
 * Drives the launch as a chain of steps, each starting the next only when it passes: onCreate with
 * the agreement check, checkDeviceSecurity, checkVpn, startCountdown, goNext. Dialog and
 * activity-result callbacks continue the chain through static methods that take the activity, and
 * any refusal ends it with finish. agreeDialog and countDownTimer are kept in fields so onDestroy
 * can release them, and leaving makes goNext act once, whether the skip tap or the countdown gets
 * there first.
 */
package com.eldero.android.product.splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.login.LoginVPNActivity;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.platform.protector.GProtector;
import com.eldero.android.product.AgreeDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.ActivitySplashBinding;
import com.eldero.android.product.exception.DeviceSecurityException;
import com.eldero.android.widget.dialog.JmDialog;

/**
 * The launcher. A start whose stored agreementFlag is not this version's shows the agreement dialog first (agree
 * stores the flag, disagree leaves). Then the device security checks run, with a continue/exit dialog when one
 * finds a risk; then the VPN login when the deployment uses a VPN; then a short countdown, which the skip button
 * cuts short, leads to the main screen when a user is stored, else to the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private static final long COUNTDOWN_MILLIS = 3000;
    private static final long COUNTDOWN_STEP_MILLIS = 100;

    private ActivitySplashBinding binding;
    private AgreeDialog agreeDialog;
    private CountDownTimer countDownTimer;
    private boolean leaving;
    /**
     * Registered as a field initializer, before the activity is created, because launchers must be
     * registered before the STARTED state.
     */
    private final ActivityResultLauncher<Intent> vpnLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onVpnResult(this, result.getResultCode() == RESULT_OK));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Compares whole strings, so any change of versionName or versionCode shows the dialog
        // again.
        if (getVersionName().equals(SPUtils.init().getString("agreementFlag", ""))) {
            checkDeviceSecurity();
        } else {
            showAgreeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling goNext after the activity is gone, and dismissing
        // the showing dialog releases its window with the activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (agreeDialog != null && agreeDialog.isShowing()) {
            agreeDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The same string ChatApplication compares with the stored agreementFlag, e.g. "Version 2.0.12(201)".
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return "Version " + packageInfo.versionName + "(" + packageInfo.versionCode + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showAgreeDialog() {
        agreeDialog = new AgreeDialog.Builder(this)
                .setTitle(getString(R.string.start_agree_title))
                .setMessage(getText(R.string.start_agree_content))
                .setNegativeButton(getString(R.string.start_agree_negative), (direction, content) -> onDisagreeClick(this, direction, content))
                .setPositiveButton(getString(R.string.start_agree_positive), (direction, content) -> onAgreeDialogClick(this, direction, content))
                .create(false);
        agreeDialog.show();
    }

    /**
     * Agreed: the flag of this version is stored, so later starts skip the dialog, and the start goes on.
     */
    public static void onAgreeDialogClick(SplashActivity activity, int direction, String content) {
        // The flag is stored before the checks run, so the agreement stays recorded even if the
        // start goes no further.
        SPUtils.init().put("agreementFlag", activity.getVersionName());
        activity.agreeDialog.dismiss();
        activity.checkDeviceSecurity();
    }

    /**
     * Not agreed: the app is left.
     */
    public static void onDisagreeClick(SplashActivity activity, int direction, String content) {
        activity.finish();
    }

    private void checkDeviceSecurity() {
        // Each check throws to stop at the first risk found, so one warning dialog shows that
        // check's message and the later checks do not run.
        try {
            if (GProtector.INSTANCE.checkIsRoot()) {
                throw new DeviceSecurityException(getString(R.string.start_security_root));
            }
            if (GProtector.INSTANCE.checkIsRunningInEmulator(this, SplashActivity::logDeviceInfo)) {
                throw new DeviceSecurityException(getString(R.string.start_security_emulator));
            }
            if (GProtector.INSTANCE.checkIsXposedExist()) {
                throw new DeviceSecurityException(getString(R.string.start_security_xposed));
            }
            if (GProtector.INSTANCE.checkIsRunningInVirtualApk(getPackageName(), null)) {
                throw new DeviceSecurityException(getString(R.string.start_security_virtual));
            }
        } catch (DeviceSecurityException e) {
            showSecurityTips(e.getMessage());
            return;
        }
        // Reached only when no check found a risk; otherwise the continue button calls checkVpn.
        checkVpn();
    }

    private void showSecurityTips(String message) {
        // setCancelable(false) below means this dialog ends only through exit or continue.
        new JmDialog.Builder(this)
                .setTitle(getString(R.string.start_security_title))
                .setMessage(message)
                .setNegativeButton(getString(R.string.start_security_exit), (which, text, value) -> onSecurityTipsExit(this, which, text, value))
                .setPositiveButton(getString(R.string.start_security_continue), (which, text, value) -> onSecurityTipsContinue(this, which, text, value))
                .setCancelable(false)
                .create()
                .show();
    }

    public static void onSecurityTipsExit(SplashActivity activity, int which, String text, String value) {
        activity.finish();
    }

    public static void onSecurityTipsContinue(SplashActivity activity, int which, String text, String value) {
        activity.checkVpn();
    }

    /**
     * The emulator check's report of the device properties it read.
     */
    public static void logDeviceInfo(String info) {
        Log.i(TAG, "device: " + info);
    }

    /**
     * A deployment behind a VPN logs in to the VPN first; LoginVPNActivity answers RESULT_OK once connected.
     */
    private void checkVpn() {
        // When VPN_IS_OPEN is false, the countdown starts at once.
        if (BaseConfig.VPN_IS_OPEN) {
            Intent intent = new Intent(this, LoginVPNActivity.class);
            intent.putExtra("FROM", "SplashActivity");
            vpnLauncher.launch(intent);
        } else {
            startCountdown();
        }
    }

    public static void onVpnResult(SplashActivity activity, Boolean connected) {
        // Boolean.TRUE.equals accepts null without throwing, so anything but an explicit true ends
        // the app.
        if (Boolean.TRUE.equals(connected)) {
            activity.startCountdown();
        } else {
            activity.finish();
        }
    }

    private void startCountdown() {
        // skipping is offered only once the checks are through
        binding.splashJumpRl.setOnClickListener(v -> goNext());
        // 3000 ms in steps of 100 ms, about 30 ticks.
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_STEP_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the percent elapsed: with 1200 ms left, (3000 - 1200) * 100 / 3000 =
                // 60; the long arithmetic is done before the int cast.
                binding.splashRoundPb.setProgress((int) ((COUNTDOWN_MILLIS - millisUntilFinished) * 100 / COUNTDOWN_MILLIS));
            }

            @Override
            public void onFinish() {
                // Set to 100 here because the last onTick may come before zero is reached.
                binding.splashRoundPb.setProgress(100);
                goNext();
            }
        };
        countDownTimer.start();
    }

    /**
     * The main screen when a user is stored, else the login screen.
     */
    private void goNext() {
        // leaving stops a second call, so two quick taps or a tap during onFinish open only one
        // next screen.
        if (leaving) {
            return;
        }
        leaving = true;
        // Cancelled here for the skip path, so no further ticks update the progress bar once
        // leaving.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (new UserModel().getUserInfo() != null) {
            MainActivity.intentActivity(this);
        } else {
            LoginActivity.intentActivity(this, false);
        }
        // finish takes the splash off the back stack, so back from the next screen does not return
        // here.
        finish();
    }
}
