/*
 * Signs the user in to a VPN with an account and password, then sends them to the next screen once
 * the tunnel is up. The login button validates both fields, shows a loading dialog, and hands the
 * credentials plus the profile from ConfigUtil.analysisVpn to OpenVpnApi. The outcome arrives
 * through VpnStatus state callbacks, which are received only between onResume and onStop. On
 * CONNECTED the credentials are stored and the user is routed onward; on AUTH_FAILED an error
 * dialog appears. The FROM extra set by intentActivity decides where a successful connection
 * leads.
 */
package com.eldero.android.chat.login;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.databinding.ActivityLoginVpnBinding;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.VpnStatus;

import de.blinkt.openvpn.core.ConnectionStatus;

public class LoginVPNActivity extends BaseActivity<BasePresenter<?, ?>, ActivityLoginVpnBinding> implements TextWatcher, VpnStatus.StateListener {

    private JmTipDialog mTipDialog;

    /**
     * Intent extra key shared by intentActivity, which writes it, and initView, which reads it.
     */
    private static String FROM = "FROM";
    /**
     * Holds the caller tag. It becomes null when the extra is absent, and the equals checks in
     * updateState then treat the caller as neither splash nor login.
     */
    private String isFrom = "";

    @Override
    public ActivityLoginVpnBinding getBinding(LayoutInflater inflater) {
        return ActivityLoginVpnBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initData() {

    }

    public static void intentActivity(Activity context, String from) {
        Intent intent = new Intent(context, LoginVPNActivity.class);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        isFrom = getIntent().getStringExtra(FROM);
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();

        binding.etIdentity.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        binding.btnLogin.setOnClickListener(v -> {
            loginVPN();
        });
    }

    /**
     * 登录VPN
     */
    private void loginVPN() {
        // Appending an empty string turns each Editable into a String. Empty fields are rejected
        // before the loading dialog appears.
        String identity = binding.etIdentity.getText() + "";
        String password = binding.etPassword.getText() + "";
        if (StringUtils.isEmpty(identity)) {
            toastMessage("账号不能为空");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            toastMessage("密码不能为空");
            return;
        }
        mTipDialog.show();
        prepareVpn(identity, password);
    }

    /**
     * 准备开启VPN
     */
    private void prepareVpn(String vpnUserName, String vpnPassword) {
        // Without a network the loading dialog shown in loginVPN is dismissed here, because no VPN
        // start is attempted that could lead to a state callback.
        if (NetworkUtils.isConnected()) {
            startVpn(this, vpnUserName, vpnPassword);
        } else {
            mTipDialog.dismiss();
            ToastUtils.showShort("无网络连接");
        }
    }

    /**
     * 启动VPN
     */
    public void startVpn(Activity activity, String username, String password) {
        try {
            // The app name is passed as the profile name. A RemoteException is rethrown as an
            // unchecked RuntimeException rather than shown to the user.
            OpenVpnApi.startVpn(activity, ConfigUtil.analysisVpn(activity), activity.getString(R.string.app_name), username, password);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent Intent) {
        // States other than CONNECTED and AUTH_FAILED are ignored, so the loading dialog stays up
        // while the connection is in progress.
        switch (state) {
            case "CONNECTED":
                if (mTipDialog!=null){
                    mTipDialog.dismiss();
                }
                String vpnUserName = binding.etIdentity.getText() + "";
                String vpnPassword = binding.etPassword.getText() + "";
                // Credentials are saved under VPNUSERNMAE and VPNUSERPWD only after the tunnel
                // reports CONNECTED, so the stored pair is one that has just connected.
                SPUtils.init().put("VPNUSERNMAE", vpnUserName);
                SPUtils.init().put("VPNUSERPWD", vpnPassword);
                UserInfoBean infoBean = new UserModel().getUserInfo();
                // From SplashActivity, RESULT_OK is returned to the caller. Otherwise, with no
                // stored user the login screen opens, unless the user came from it, in which case
                // finishing returns there. With a stored user the main screen opens. Every path
                // ends in finish().
                if ("SplashActivity".equals(isFrom)){
                    setResult(RESULT_OK);
                }else {
                    if (infoBean == null) {
                        if (!"LoginActivity".equals(isFrom)) {
                            LoginActivity.intentActivity(this, false);
                        }
                    } else {
                        MainActivity.intentActivity(this);
                    }
                }
                finish();
                break;
            case "AUTH_FAILED":
                if (mTipDialog!=null){
                    mTipDialog.dismiss();
                }
                showAuthFailed();
                break;
        }
    }

    /**
     * 登录失败提示
     */
    private void showAuthFailed() {
        // Posted to the UI thread because the dialog is built inside a state callback whose
        // calling thread this class does not choose.
        runOnUiThread(() -> {
            JmDialog reconnectDialog = new JmDialog.Builder(LoginVPNActivity.this)
                    .setMessage("登录名或密码错误，请重新输入")
                    .setPositiveButton("确定", null).create();
            reconnectDialog.show();
        });
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setConnectedVPN(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removal in onStop, so state changes that happen while the screen is stopped
        // are not seen by this activity.
        VpnStatus.addStateListener(this);
    }

    @Override
    public void onStop() {
        VpnStatus.removeStateListener(this);
        super.onStop();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the button background switches between enabled and disabled drawables. The button
        // stays clickable, which is why loginVPN repeats the empty checks.
        String identity = binding.etIdentity.getText() + "";
        String password = binding.etPassword.getText() + "";
        if (!StringUtils.isEmpty(identity) && !StringUtils.isEmpty(password)) {
            binding.btnLogin.setBackgroundResource(R.drawable.bg_logbtn_normal);
        } else {
            binding.btnLogin.setBackgroundResource(R.drawable.bg_logbtn_disabled);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK retries the VPN start using the current field values.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            startVpn(this, binding.etIdentity.getText() + "", binding.etPassword.getText() + "");
        }
    }

    @Override
    public void onBackPressed() {

    }
}
