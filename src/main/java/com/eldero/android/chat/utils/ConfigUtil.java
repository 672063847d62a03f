/*
 * Applies the site settings to the app's config classes: initWebsite sets the base address,
 * parseConfigInfo copies the site's JSON into static fields, and the other methods answer single
 * questions from stored data. All state lives in static fields and the SPUtils store, so each call
 * overwrites what earlier calls set.
 */
package com.eldero.android.chat.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.login.ConfigBean;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jmeeting.config.MeetingConfig;
import com.eldero.android.platform.network.GNetConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The site settings of the chat part: the site address (from the login screen's QR code), the
 * settings the site sends (stored as CONFIG_INFO), the intranet ranges and the VPN profile.
 */
public class ConfigUtil {

    /**
     * The suffixes are lowercase and have no dot, because isVideo lowercases its input and strips
     * one leading dot before comparing.
     */
    private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "rmvb", "m4v", "mpeg", "mpg"};

    /**
     * Points every address of the app at the site.
     */
    public static void initWebsite(String baseSiteUrl) {
        BaseConfig.init(baseSiteUrl);
        // Both config classes get the same base before the host is built from it; a base ending in
        // "/" would put "//api-gateway" in the host.
        ChatConfig.init(baseSiteUrl);
        // the network layer's relative paths, as GNetInitializer sets them at start
        GNetConfig.INSTANCE.setHost(baseSiteUrl + "/api-gateway/jpaas-jim-web-server/");
    }

    /**
     * Takes over the settings the site sent: IM socket, agreement links, portal ids, meeting
     * domain and whether the VPN is used.
     */
    public static void parseConfigInfo(String configInfo) {
        // Null or empty input returns at once and leaves every config value as it was.
        if (TextUtils.isEmpty(configInfo)) {
            return;
        }
        // Malformed JSON is not caught here, so fastjson's exception reaches the caller.
        ConfigBean configBean = JSON.parseObject(configInfo, ConfigBean.class);
        if (configBean == null) {
            return;
        }
        // Only a non-null value replaces the current one, so settings that omit wsUrl or
        // loginEncodeKey keep the earlier value.
        if (configBean.getWsUrl() != null) {
            BaseConfig.WS_URL = configBean.getWsUrl();
        }
        if (configBean.getLoginEncodeKey() != null) {
            BaseConfig.USER_DC_RSA = configBean.getLoginEncodeKey();
        }
        ConfigBean.LawFileBean lawFile = configBean.getLawFile();
        if (lawFile != null) {
            // These are assigned even when null, and SERVICE_PRIVACY is set true whenever lawFile
            // is present.
            ChatConfig.SERVICE_AGREEMENT = lawFile.getServiceAgreementUrl();
            ChatConfig.PRIVACY_POLICY = lawFile.getPrivacyAgreementUrl();
            SPUtils.init().put("SERVICE_PRIVACY", true);
        }
        ConfigBean.JmportalSettingBean portal = configBean.getJmportalSetting();
        if (portal != null) {
            ChatConfig.MOBILE_ID = portal.getMobileTerminalId();
            ChatConfig.CHANNEL_ID = portal.getQuickApplicationChannelId();
            BaseConfig.SITEID = portal.getMobileSiteId();
        }
        ConfigBean.ApplicationSettingBean application = configBean.getApplicationSetting();
        if (application != null && !TextUtils.isEmpty(application.getMeetingUrl())) {
            MeetingConfig.initMeetingDomain(application.getMeetingUrl(), false);
        }
        ConfigBean.VpnParamBean vpnParam = configBean.getVpnParam();
        // VPN_IS_OPEN is always assigned: it is true only when vpnParam is present and getEnable()
        // returns 0, so settings without vpnParam turn it false.
        BaseConfig.VPN_IS_OPEN = vpnParam != null && vpnParam.getEnable() == 0;
    }

    /**
     * Whether ip lies in one of the site's intranet ranges (then no VPN is needed).
     */
    public static boolean checkVpnIp(String ip) {
        long value = ipValue(ip);
        if (value < 0) {
            return false;
        }
        // The stored settings are read and parsed on every call; the fields parseConfigInfo set
        // are not used.
        String configInfo = SPUtils.init().getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(configInfo)) {
            return false;
        }
        ConfigBean configBean = JSON.parseObject(configInfo, ConfigBean.class);
        if (configBean == null || configBean.getVpnParam() == null || configBean.getVpnParam().getNetWorkRanges() == null) {
            return false;
        }
        for (ConfigBean.VpnParamBean.NetWorkRangesBean range : configBean.getVpnParam().getNetWorkRanges()) {
            long start = ipValue(range.getStart());
            long end = ipValue(range.getEnd());
            // Bounds are inclusive; a range whose start or end fails to parse, or whose start
            // exceeds its end, never matches.
            if (start >= 0 && end >= 0 && value >= start && value <= end) {
                return true;
            }
        }
        return false;
    }

    private static long ipValue(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return -1;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        try {
            for (String part : parts) {
                int n = Integer.parseInt(part);
                if (n < 0 || n > 255) {
                    return -1;
                }
                value = value * 256 + n;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return value;
    }

    /**
     * The OpenVPN profile downloaded at login (SP VpnFilePath), as text.
     */
    public static String analysisVpn(Activity activity) {
        String path = SPUtils.init().getString("VpnFilePath", "");
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The stream closes on every path, and the whole file is read into memory 4096 bytes at a
        // time.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure, including a missing file, returns the same result as when no path is
            // stored.
            return "";
        }
    }

    /**
     * Case and one leading dot are ignored, so ".MP4" matches; "a.mp4" does not, because only the
     * bare suffix is compared.
     */
    public static boolean isVideo(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        }
        String s = suffix.toLowerCase(Locale.ROOT);
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        for (String video : VIDEO_SUFFIXES) {
            if (video.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public static void onPermissionResult(Activity activity, Boolean granted) {
        // A null result counts as denied and shows a short toast; a grant does nothing.
        if (granted == null || !granted) {
            ToastUtils.showShort("请在设置中开启存储权限");
        }
    }
}
