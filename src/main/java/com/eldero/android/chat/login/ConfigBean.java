/*
 * Holds configuration for the chat client as plain data: file expiry in days, the login encoding
 * key, a message size limit, integer settings for screenshot, share and watermark, a wsUrl string,
 * and nested groups for application, portal, legal-document and VPN settings. It has no logic of
 * its own; every getter returns the field exactly as last set, and a nested group or list stays
 * null until its setter is called. Each class carries @Keep so code shrinking leaves its members
 * in place under their declared names.
 */
package com.eldero.android.chat.login;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The integer fields here are stored as given; nothing in this class checks their range or turns
 * them into flags.
 */
@Keep
public class ConfigBean {

    /**
     * 文件过期时（单位：天）
     */
    private int fileExpireDay;
    /**
     * 渠道用户系统登陆加密key
     */
    private String loginEncodeKey;
    /**
     * 应用设置参数
     */
    private ApplicationSettingBean applicationSetting;
    /**
     * 政务APP关键参数表
     */
    private JmportalSettingBean jmportalSetting;
    /**
     * 法律类文档地址
     */
    private LawFileBean lawFile;
    /**
     * 截屏设置
     */
    private int screenshot;
    /**
     * 发送消息的大小限制
     */
    private int sendLimitSize;
    /**
     * 分享
     */
    private int share;
    /**
     * VPN参数
     */
    private VpnParamBean vpnParam;
    /**
     * 水印
     */
    private int watermark;

    /**
     * Stays null until setWsUrl assigns it.
     */
    private String wsUrl;

    /**
     * Returns the nested object itself, so changes a caller makes to it are seen by every later
     * reader of this config.
     */
    public ApplicationSettingBean getApplicationSetting() {
        return applicationSetting;
    }

    public int getFileExpireDay() {
        return fileExpireDay;
    }

    public JmportalSettingBean getJmportalSetting() {
        return jmportalSetting;
    }

    public LawFileBean getLawFile() {
        return lawFile;
    }

    public String getLoginEncodeKey() {
        return loginEncodeKey;
    }

    public int getScreenshot() {
        return screenshot;
    }

    /**
     * Returns the raw int; its unit is not defined in this class, and zero is returned when it was
     * never set.
     */
    public int getSendLimitSize() {
        return sendLimitSize;
    }

    public int getShare() {
        return share;
    }

    public VpnParamBean getVpnParam() {
        return vpnParam;
    }

    public int getWatermark() {
        return watermark;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setApplicationSetting(ApplicationSettingBean applicationSetting) {
        this.applicationSetting = applicationSetting;
    }

    public void setFileExpireDay(int fileExpireDay) {
        this.fileExpireDay = fileExpireDay;
    }

    public void setJmportalSetting(JmportalSettingBean jmportalSetting) {
        this.jmportalSetting = jmportalSetting;
    }

    public void setLawFile(LawFileBean lawFile) {
        this.lawFile = lawFile;
    }

    public void setLoginEncodeKey(String loginEncodeKey) {
        this.loginEncodeKey = loginEncodeKey;
    }

    public void setScreenshot(int screenshot) {
        this.screenshot = screenshot;
    }

    public void setSendLimitSize(int sendLimitSize) {
        this.sendLimitSize = sendLimitSize;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setVpnParam(VpnParamBean vpnParam) {
        this.vpnParam = vpnParam;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    /**
     * Carries one value, the meeting URL string, with no validation.
     */
    @Keep
    public static class ApplicationSettingBean {

        private String meetingUrl;

        public String getMeetingUrl() {
            return meetingUrl;
        }

        public void setMeetingUrl(String meetingUrl) {
            this.meetingUrl = meetingUrl;
        }
    }

    /**
     * Three portal identifiers kept as strings; no format or presence is enforced, so each may be
     * null.
     */
    @Keep
    public static class JmportalSettingBean {

        private String mobileSiteId;
        private String mobileTerminalId;
        private String quickApplicationChannelId;

        public String getMobileSiteId() {
            return mobileSiteId;
        }

        public String getMobileTerminalId() {
            return mobileTerminalId;
        }

        public String getQuickApplicationChannelId() {
            return quickApplicationChannelId;
        }

        public void setMobileSiteId(String mobileSiteId) {
            this.mobileSiteId = mobileSiteId;
        }

        public void setMobileTerminalId(String mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
        }

        public void setQuickApplicationChannelId(String quickApplicationChannelId) {
            this.quickApplicationChannelId = quickApplicationChannelId;
        }
    }

    /**
     * Pairs the privacy and service agreement addresses as unvalidated strings.
     */
    @Keep
    public static class LawFileBean {

        private String privacyAgreementUrl;
        private String serviceAgreementUrl;

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public void setServiceAgreementUrl(String serviceAgreementUrl) {
            this.serviceAgreementUrl = serviceAgreementUrl;
        }
    }

    /**
     * Describes the VPN setup: enable is an int rather than a boolean, the setting file has a name
     * and URL, and tempFileUrl is typed Object so it accepts any value it is given.
     */
    @Keep
    public static class VpnParamBean {

        private int enable;
        private String settingFileName;
        private String settingFileUrl;
        private Object tempFileUrl;
        private String vpnName;
        private List<NetWorkRangesBean> netWorkRanges;

        public int getEnable() {
            return enable;
        }

        /**
         * Returns the stored list itself, which is null when none was set.
         */
        public List<NetWorkRangesBean> getNetWorkRanges() {
            return netWorkRanges;
        }

        public String getSettingFileName() {
            return settingFileName;
        }

        public String getSettingFileUrl() {
            return settingFileUrl;
        }

        public Object getTempFileUrl() {
            return tempFileUrl;
        }

        public String getVpnName() {
            return vpnName;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits to that list show
         * through getNetWorkRanges.
         */
        public void setNetWorkRanges(List<NetWorkRangesBean> netWorkRanges) {
            this.netWorkRanges = netWorkRanges;
        }

        public void setSettingFileName(String settingFileName) {
            this.settingFileName = settingFileName;
        }

        public void setSettingFileUrl(String settingFileUrl) {
            this.settingFileUrl = settingFileUrl;
        }

        public void setTempFileUrl(Object tempFileUrl) {
            this.tempFileUrl = tempFileUrl;
        }

        public void setVpnName(String vpnName) {
            this.vpnName = vpnName;
        }

        /**
         * One network range given by start and end strings; nothing checks that start comes before
         * end or that either is well formed.
         */
        @Keep
        public static class NetWorkRangesBean {

            private String end;
            private String start;

            public String getEnd() {
                return end;
            }

            public String getStart() {
                return start;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setStart(String start) {
                this.start = start;
            }
        }
    }
}
