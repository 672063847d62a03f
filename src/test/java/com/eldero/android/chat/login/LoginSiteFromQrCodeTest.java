/*
 * Drives LoginActivity in a build that takes its site from a QR code, from having no site to
 * opening the site's agreement. The test sets BaseConfig.IS_QRCODE and clears the website, then
 * taps the first clickable span of the agreement line and expects a dialog asking for a scan. A
 * scan result delivered through onActivityResult then fills the website field and sets
 * BaseConfig.WS_URL from the stub server. After that, the same span starts InternalMatterActivity
 * with the site's service-agreement URL.
 */
package com.eldero.android.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.internalmatter.InternalMatterActivity;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen of a build that takes its site from a QR code: before a site is known the agreement links ask
 * for the code; the scanned site's settings (socket, agreement links) are taken over, and the links then open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginSiteFromQrCodeTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void theScannedSitesSettingsAreTakenOverAndItsAgreementOpens() {
        // This static flag must be set before buildActivity, so that setup already sees a QR-code
        // build.
        BaseConfig.IS_QRCODE = true;
        // An empty site is the "no site known" state, in which the agreement link asks for a scan
        // instead of opening a page.
        ConfigUtil.initWebsite("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        agreement(login).onClick(login.findViewById(R.id.tv_select));
        assertNotNull(SignedIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请扫码获取服务地址"));

        // The scanned text is a portal page on the stub server, but the asserts below expect only
        // the server's base URL in the field. The path is dropped: the base URL plus
        // "/portal/index.html" becomes the base URL alone.
        login.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan(StubServer.url() + "/portal/index.html")));
        assertEquals(StubServer.url(), ((EditText) login.findViewById(R.id.et_website)).getText().toString());
        assertEquals(StubServer.wsUrl(), BaseConfig.WS_URL);

        // With a site now known, the same span starts a screen instead of showing the scan dialog.
        agreement(login).onClick(login.findViewById(R.id.tv_select));
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(InternalMatterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(StubServer.url() + "/files/service-agreement", opened.getStringExtra("url"));
    }

    /** The 《服务协议》 link of the agreement line. */
    private static ClickableSpan agreement(LoginActivity login) {
        Spanned line = (Spanned) ((TextView) login.findViewById(R.id.tv_select)).getText();
        // The line's spans are read fresh from the view on every call. The lookup throws
        // ArrayIndexOutOfBoundsException if the text holds no ClickableSpan, for example if it was
        // set as plain text.
        return line.getSpans(0, line.length(), ClickableSpan.class)[0];
    }
}
