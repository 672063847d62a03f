/*
 * Runs the confirm screen for a scanned login code. The code arrives as the "CODE" extra and is
 * first checked through the presenter with state "1". The presenter's reply then shows either the
 * confirm panel or the timeout panel. The confirm and cancel buttons resend the same code with
 * states "2" and "3", and the presenter answers through authLoginSuccess, cancelLoginSuccess or
 * showTimeout. An empty code never reaches the presenter. Only the rescan button returns RESULT_OK
 * to the caller; the other exits set RESULT_CANCELED.
 */
package com.eldero.android.chat.login.authpc;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.chat.databinding.ActivityAuthLoginBinding;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

public class AuthLoginActivity
        extends BaseActivity<AuthLoginPresenter, ActivityAuthLoginBinding>
        implements AuthLoginContract.View {

    /**
     * Filled from the intent in initData, where getStringExtra may leave it null when the extra is
     * absent. Every request path checks it with StringUtils.isEmpty before using it.
     */
    private String code = "";

    @Override
    public void authLoginSuccess() {
        toastMessage("扫码登录成功");
        // Both success callbacks report RESULT_CANCELED, so the caller cannot tell them apart from
        // a close; only the rescan path sends RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void cancelLoginSuccess() {
        toastMessage("您已取消登录");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("CODE");
        // The validity check (state "1") starts as soon as the code is read, and its reply decides
        // which panel replaces the loading view.
        requestCodeValidity();
    }

    @Override
    public void initView() {
        // Both panels start hidden behind the loading state. showAuthLogin or showTimeout later
        // makes exactly one of them visible and hides the other.
        binding.clAuthLogin.setVisibility(View.GONE);
        binding.clAuthTimeout.setVisibility(View.GONE);

        binding.tvClose.setOnClickListener(view -> handleCloseClick(view));
        binding.btnAuthLogin.setOnClickListener(view -> handleAuthLoginClick(view));
        binding.tvAuthLoginCancel.setOnClickListener(view -> handleCancelLoginClick(view));
        binding.btnAuthTimeoutRescan.setOnClickListener(view -> handleTimeoutRescanClick(view));

        binding.statusView.showLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void setPresenter() {
        presenter = new AuthLoginPresenter();
    }

    @Override
    public void showAuthLogin() {
        binding.statusView.hideView();
        binding.clAuthLogin.setVisibility(View.VISIBLE);
        binding.clAuthTimeout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showTimeout(String message) {
        binding.statusView.hideView();
        binding.clAuthLogin.setVisibility(View.GONE);
        binding.clAuthTimeout.setVisibility(View.VISIBLE);

        // A blank message, such as an empty errMsg from a failed request, falls back to the
        // default timeout text.
        if (StringUtils.isEmpty(message)) {
            binding.tvAuthTimeout.setText("登录已超时");
        } else {
            binding.tvAuthTimeout.setText(message);
        }
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public ActivityAuthLoginBinding getBinding(LayoutInflater inflater) {
        return ActivityAuthLoginBinding.inflate(inflater);
    }

    private void handleAuthLoginClick(View view) {
        requestAuthLogin();
    }

    public void handleCloseClick(View view) {
        onBackPressed();
    }

    private void handleCancelLoginClick(View view) {
        requestCancelAuthLogin();
    }

    /**
     * The only path that returns RESULT_OK to the caller.
     */
    private void handleTimeoutRescanClick(View view) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Confirms the login with state "2". An empty code skips the network call and shows the
     * invalid-code panel instead.
     */
    private void requestAuthLogin() {
        if (StringUtils.isEmpty(code)) {
            showTimeout("二维码无效");
        } else {
            presenter.requestAuthLogin(code, "2");
        }
    }

    /**
     * Declines the login with state "3". With no code there is nothing to send, so it leaves the
     * same way the close button does.
     */
    private void requestCancelAuthLogin() {
        if (StringUtils.isEmpty(code)) {
            onBackPressed();
        } else {
            presenter.requestAuthLogin(code, "3");
        }
    }

    private void requestCodeValidity() {
        if (StringUtils.isEmpty(code)) {
            showTimeout("二维码无效");
        } else {
            presenter.requestAuthLogin(code, "1");
        }
    }

    /**
     * Starts this screen for a result with request code 777. The caller must match that number in
     * onActivityResult to read RESULT_OK (rescan) or RESULT_CANCELED.
     */
    public static void intentActivityForResult(Activity activity, String code) {
        Intent intent = new Intent(activity, AuthLoginActivity.class);
        intent.putExtra("CODE", code);
        activity.startActivityForResult(intent, 777);
    }
}
