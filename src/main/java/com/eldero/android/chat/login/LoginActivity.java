/*
 * Drives the login screen: it builds the agreement line, lets the user scan a QR code for the
 * server address, and checks the credentials before handing login to LoginPresenter. A scan result
 * is cut down to scheme and host and saved to SPUtils and BaseConfig, then
 * presenter.requestCacheConfig() is called, and the presenter answers through showConfigInfo or
 * showConfigInfoError. A login click either logs in directly, opens LoginVPNActivity, or asks the
 * user to turn on the VPN; the choice depends on BaseConfig flags, the stored VPN user name and
 * the current network. mTipDialog is shown before each presenter request and dismissed by the view
 * callbacks.
 */
package com.eldero.android.chat.login;


import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.databinding.ActivityLoginBinding;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import de.blinkt.openvpn.core.VpnStatus;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.alibaba.android.arouter.launcher.ARouter;
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements LoginContract.View {

    /**
     * Loading dialog created in initView; the callbacks that dismiss it rely on initView having
     * run first.
     */
    private JmTipDialog mTipDialog;
    /**
     * Intent extra key under which intentActivity stores the canBack flag.
     */
    private static final String CAN_BACK = "CANBACK";

    /**
     * Builds the "我已阅读并同意" line with two tappable spans that open the agreement and policy pages
     * through ARouter. Both spans capture the SERVICE_PRIVACY flag when they are built, so the
     * method must run again, as showConfigInfo does, for a changed flag to take effect.
     */
    private void initAgreementAndPrivacy() {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意");
        boolean isServicePrivacyCheck = SPUtils.init().getBoolean("SERVICE_PRIVACY", false);
        // The span range 0 to 6 covers exactly the six characters of 《服务协议》, so the whole
        // bracketed title is clickable.
        SpannableString spannableString1 = new SpannableString("《服务协议》");
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

                // In QR-code mode without the stored SERVICE_PRIVACY flag, the page is not opened
                // and the user is told to scan for a server address instead.
                if (BaseConfig.IS_QRCODE && !isServicePrivacyCheck) {

                    showConfigInfoError("无法连接", "请扫码获取服务地址");

                } else {

                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", ChatConfig.SERVICE_AGREEMENT)
                            .withString("title", "服务协议")
                            .navigation();
                }


            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString1);

        builder.append("和");

        // Same styling and gating as the first span; its 0 to 6 range again covers all six
        // characters of 《隐私政策》.
        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

                if (BaseConfig.IS_QRCODE && !isServicePrivacyCheck) {

                    showConfigInfoError("无法连接", "请扫码获取服务地址");

                } else {

                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", ChatConfig.PRIVACY_POLICY)
                            .withString("title", "隐私政策")
                            .navigation();
                }

            }
        }, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString2);

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans are
        // drawn but onClick never fires.
        binding.tvSelect.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSelect.setText(builder);
    }

    public static void intentActivity(Context context, boolean canBack){
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(CAN_BACK, canBack);
        context.startActivity(intent);
    }

    @Override
    public ActivityLoginBinding getBinding(LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    public void initView() {

        initAgreementAndPrivacy();

        // Icon type 1 with the text 加载中; shown before scan-driven config requests and before login
        // calls.
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();

        /**扫码控件**/
        binding.rlScan.setOnClickListener(this::onScanClick);

        // The website row is shown only when CONFIG_HAS_BEEN_INIT (set by loginSuccess) is false
        // and no CONFIG_INFO (written by LoginModel.cacheSetting) is cached.
        boolean isConfigInit = SPUtils.init().getBoolean("CONFIG_HAS_BEEN_INIT", false);
        String configInfo = SPUtils.init().getString("CONFIG_INFO", "");

        if (!isConfigInit && TextUtils.isEmpty(configInfo)) {

            binding.llWebsite.setVisibility(View.VISIBLE);

        } else {

            binding.llWebsite.setVisibility(View.GONE);
        }

        // With IS_STAFF set, the field is prefilled with BaseConfig.BASE_SITE_URL, and
        // onLoginClick also skips its server-address check.
        if (BaseConfig.IS_STAFF) {

            binding.etWebsite.setText(BaseConfig.BASE_SITE_URL);
        }

        binding.btnLogin.setOnClickListener(this::onLoginClick);

        // onLoginClick tests the selected state, not the checked state; each checked change flips
        // the selected state once.
        binding.agreeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

            binding.agreeCheck.setSelected(!binding.agreeCheck.isSelected());

        });




    }

    @Override
    public void initData() {
    }

    private void onScanClick(@NonNull View v) {

        intentQRCode();
    }

    /**
     * Requests CAMERA through RxPermissions. The stream is bound to DESTROY, so a result that
     * arrives after the activity is gone never reaches handleCameraPermission.
     */
    @SuppressLint("CheckResult")
    private void intentQRCode() {

        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::handleCameraPermission);
    }

    /**
     * Handles the scanner result for request code 100, which is the code handleCameraPermission
     * passes to ScanUtil.startScan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 接收二维码扫码返回值。
        //Receive the return value of QR code scanning.
        if ((requestCode == 100) && (resultCode == RESULT_OK)) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");

            String websiteUrl = obj.getShowResult();

            // An empty decoded text is treated as a cancelled scan.
            if (TextUtils.isEmpty(websiteUrl)) {

                toastMessage("已取消");

            } else {

                //处理
                if (websiteUrl.contains("://") && websiteUrl.contains("/") && websiteUrl.length() > 11) {

                    // 没有路径部分时取整个地址
                    int pathIndex = websiteUrl.indexOf("/", 10);
                    String url = pathIndex < 0 ? websiteUrl : websiteUrl.substring(0, pathIndex);

                    // Scanning the address already in use returns early, so the stored VPN
                    // credentials and the cached config are left alone.
                    if (BaseConfig.BASE_SITE_URL.equals(url)) {
                        return;
                    }

                    binding.etWebsite.setText(url);
                    // A new server address is flagged as QR mode, stored in SPUtils and given to
                    // ConfigUtil. The saved VPN user name and password are removed, so the next
                    // login that needs VPN goes through LoginVPNActivity again.
                    BaseConfig.IS_QRCODE = true;
                    SPUtils.init().putString("BASE_SITE_URL", url);
                    SPUtils.init().putBoolean("isQrcode",true);
                    SPUtils.init().remove("VPNUSERNMAE");
                    SPUtils.init().remove("VPNUSERPWD");
                    ConfigUtil.initWebsite(url);

                    //请求初始化、配置信息; Request initialization and configuration information
                    mTipDialog.show();
                    // The presenter answers through showConfigInfo or showConfigInfoError, and
                    // both dismiss mTipDialog.
                    presenter.requestCacheConfig();
                } else {
                    showConfigInfoError("识别失败", "无法识别，请扫描正确的二维码");

                }
            }
        }
    }

    /**
     * VPN is not needed only when Wi-Fi is connected, the network is available and
     * ConfigUtil.checkVpnIp accepts the Wi-Fi IP; in every other state, including no Wi-Fi at all,
     * VPN is needed. Each call also writes the result to ChatConfig.needOpenVpn.
     */
    private boolean isNeedVpn() {
        String ip = NetworkUtils.getIpAddressByWifi();

        //VPN是否连接 或 VPN登录
        boolean needVpn;
        if (NetworkUtils.isWifiConnected() && NetworkUtils.isAvailable() && ConfigUtil.checkVpnIp(ip)) {
            //WIFI连接 && 网络可用 && 内网   不开VPN
            needVpn = false;
            ChatConfig.needOpenVpn = false;
        }else {
            needVpn = true;
            ChatConfig.needOpenVpn = true;
        }

        return needVpn;
    }

    /**
     * Checks run in this order: login name, password, server address, agreement; each failure
     * shows one message and stops. The address check is skipped with IS_STAFF and passes when
     * either the cached CONFIG_INFO or the website field is non-empty.
     */
    private void onLoginClick(@NonNull View v) {
        //隐藏键盘 Hide keyboard
        InputMethodUtils.hideSoftInput(this);

        String configInfo = SPUtils.init().getString("CONFIG_INFO", "");
        String website = binding.etWebsite.getText() + "";
        String name = binding.etIdentity.getText() + "";
        String pwd = binding.etPassword.getText() + "";

        if (StringUtils.isEmpty(name)) {
            toastMessage("登录名不能为空");
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            toastMessage("密码不能为空");
            return;
        }

        if (!BaseConfig.IS_STAFF && TextUtils.isEmpty(configInfo) && TextUtils.isEmpty(website)) {
            showConfigInfoError("无法连接", "请扫码获取服务地址");
            return;
        }

        if (!binding.agreeCheck.isSelected()) {

            ToastUtils.showShort("请先阅读并同意服务协议和隐私政策");
            return;
        }

        String vpnUserName = SPUtils.init().getString("VPNUSERNMAE");

        // In QR mode with VPN_IS_OPEN false, login runs at once. Otherwise, if isNeedVpn says VPN
        // is needed, a missing VPN user name opens LoginVPNActivity and an inactive VPN asks the
        // user to turn it on; all other cases log in. For example, with IS_QRCODE and VPN_IS_OPEN
        // both true on Wi-Fi whose IP checkVpnIp accepts, isNeedVpn is false and login runs.
        // isNeedVpn may run twice, and each run updates ChatConfig.needOpenVpn.
        boolean isVpnLogin = BaseConfig.IS_QRCODE && BaseConfig.VPN_IS_OPEN;

        //配置 是否需要VPN连接
        if (BaseConfig.IS_QRCODE && !isVpnLogin) {
            //直接登录
            mTipDialog.show();
            presenter.login(this, name, pwd);

        } else if (isNeedVpn() && StringUtils.isEmpty(vpnUserName)){
            //跳转到VPN登录页面
            LoginVPNActivity.intentActivity(this, "LoginActivity");

        } else if (isNeedVpn() && !VpnStatus.isVPNActive()) {
            //有VPN账号  需要VPN连接 没开VPN
            ToastUtils.showShort("请打开VPN");

        } else {

            //直接访问登录
            mTipDialog.show();
            presenter.login(this, name, pwd);
        }
    }

    /**
     * The body is empty, so the system back action does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs once the config has loaded. It rebuilds the agreement spans so they read
     * SERVICE_PRIVACY again. When the VPN parameters are present with enable equal to 0, it asks
     * for storage permissions before downloading the file they name.
     */
    @SuppressLint("CheckResult")
    @Override
    public void showConfigInfo(ConfigBean configBean) {
        mTipDialog.dismiss();
        initAgreementAndPrivacy();

        ConfigBean.VpnParamBean vpnParamBean = configBean.getVpnParam();

        //VPN文件
        if (vpnParamBean != null && vpnParamBean.getEnable() == 0) {
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> handleStorageGrant(vpnParamBean, granted));
        }

    }

    /**
     * Dismisses the loading dialog before showing a dialog with only an OK button, so an error on
     * any request path leaves no spinner behind.
     */
    @Override
    public void showConfigInfoError(String title, String msg) {

        mTipDialog.dismiss();

        JmDialog dialog = new JmDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
    }

    /**
     * Setting CONFIG_HAS_BEEN_INIT keeps the website row hidden on later visits; then MainActivity
     * opens and this screen finishes.
     */
    @Override
    public void loginSuccess(UserInfoBean userBean) {

        toastMessage("登录成功");

        SPUtils.init().put("CONFIG_HAS_BEEN_INIT", Boolean.TRUE);

        MainActivity.intentActivity(this);
        finish();
    }

    /**
     * The loading dialog is dismissed first, so even an empty message clears it. Messages
     * containing 管理员 appear in a dialog that needs a tap to close; all others are short toasts.
     */
    @Override
    public void toastMessage(String connentString) {
        Dialog dialog = mTipDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        if (StringUtils.isEmpty(connentString)) {
            return;
        }

        if (connentString.contains("管理员")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示")
                    .setMessage(connentString)
                    .setPositiveButton("确定", null)
                    .show();
        } else {
            ToastUtils.showShort(connentString);
        }


    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * Positive action of the rationale dialog: it dismisses the dialog and runs the CAMERA request
     * again.
     */
    private void retryCameraPermission(DialogInterface dialog, int which) {
        dialog.dismiss();
        intentQRCode();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Used when the permission is denied and no rationale should be shown; it opens the system
     * app-details page for the package named here, with request code 3.
     */
    private void openAppSettings(DialogInterface d, int w) {
        d.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.eldero.android.product", null);
        intent.setData(uri);
        startActivityForResult(intent, 3);
    }

    static void cancelDialog(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * Three outcomes: if granted, the scanner starts with request code 100, which onActivityResult
     * matches; if denied with a rationale, a retry is offered; if denied without one, the settings
     * page is offered.
     */
    private void handleCameraPermission(Permission res) throws Exception {
        if (res.granted) {
            ScanUtil.startScan(this, 100, null);
        } else if (res.shouldShowRequestPermissionRationale) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.camera_permission))
                    .setPositiveButton("授予", this::retryCameraPermission)
                    .setNegativeButton("禁止", LoginActivity::dismissDialog)
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.camera_permission))
                    .setPositiveButton("前往设置", this::openAppSettings)
                    .setNegativeButton("取消", LoginActivity::cancelDialog)
                    .show();
        }
    }

    private void fileDownFromConfig(ConfigBean.VpnParamBean model){
        presenter.fileDown(model.getSettingFileUrl(), model.getSettingFileName());
    }

    /**
     * The download request starts on a new background thread, so presenter.fileDown is called off
     * the main thread.
     */
    private void handleStorageGrant(ConfigBean.VpnParamBean model,Boolean granted) throws Exception {
        if (granted) {
            //申请成功 Application successful
            new Thread(() -> fileDownFromConfig(model)).start();
        } else {
            //申请失败 Application failed
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }
}
