/*
 * Holds route path strings as public static final constants, so callers refer to a name instead of
 * repeating the literal. Each value has the shape "/group/Name": a leading slash, a first segment
 * that groups related entries, and a last segment. Each one is a compile-time constant String, so
 * the Java compiler copies its value into every class that uses it. A changed value therefore
 * reaches a caller only after that caller is recompiled.
 */
package com.eldero.android.arouter;

public class ARouterConfig {
    /**
     * The first segment, jissdk, is shared by the next two constants as well, so one group covers
     * several entries.
     */
    public static final String JISSDK_MODEL_PATH = "/jissdk/JissdkModel";
    public static final String JIS_LOGIN_MODULE_PATH = "/jissdk/JisLoginModule";
    public static final String SWEEP_FACE_MODULE_PATH = "/jissdk/SweepFaceModule";
    public static final String FINGERPRINT_MANAGER_PATH = "/biometric/FingerprintManager";
    /**
     * The jssdk group holds this config entry plus the webview activity and fragment entries that
     * follow. jssdk and jissdk are different segments.
     */
    public static final String JSSDK_CONGIG_PATH = "/jssdk/JssdkConfig";
    public static final String WEBVIEW_ACTIVITY_PATH = "/jssdk/WebviewActivity";
    public static final String WEBVIEW_FRAGMENT_PATH = "/jssdk/WebviewFragment";
    public static final String WEBVIEW_COUNT_FRAGMENT_PATH = "/jssdk/WebviewCountFragment";
    public static final String WEBVIEW_COUNT_ACTIVITY_PATH = "/jssdk/WebviewCountActivity";
    public static final String USER_MODEL_PATH = "/user/UserModel";
    public static final String ANALYTICS_MODEL_PATH = "/jmuba/AnalyticsModel";
    /**
     * Most entries from here through PHOTO_VIEW_MODEL_PATH use the chat group;
     * FRAGMENT_FACTORY_PATH is the only one in channel.
     */
    public static final String MAIN_PAGE_ACTIVITY_PATH = "/chat/MainPageActivity";
    public static final String MAIN_ACTIVITY_PATH = "/chat/MainActivity";
    public static final String WX_WORK_BENCH_FRAGMENT_PATH = "/chat/WXWorkBenchFragment";
    /**
     * The group comes from the string alone, not from position in the file. This entry shares
     * channel with HOME_CENTER_FRAGMENT_PATH and CHANNEL_MODEL_PATH further down.
     */
    public static final String FRAGMENT_FACTORY_PATH = "/channel/FragmentFactory";
    public static final String ADVANCED_SET_ACTIVITY_PATH = "/chat/AdvancedSetActivity";
    public static final String LINK_BROWSE_ACTIVITY_PATH = "/chat/InternalMatterActivity";
    public static final String MSG_SET_ACTIVITY_PATH = "/chat/MsgSetActivity";
    public static final String INTERNAL_MATTER_NO_ACTIVITY_PATH = "/chat/InternalMatterNoActivity";
    public static final String PHOTO_VIEW_ACTIVITY_PATH = "/chat/PhotoViewActivity";
    public static final String FRIEND_SELECT_ACTIVITY_PATH = "/chat/FriendSelectActivity";
    public static final String PHOTO_VIEW_MODEL_PATH = "/chat/PhotoModel";
    /**
     * Three entries share the selectcontact group.
     */
    public static final String MY_GROUP_ACTIVITY_PATH = "/selectcontact/MyGroupActivity";
    public static final String MY_GROUP_CONTACT_ACTIVITY_PATH = "/selectcontact/MyGroupContactActivity";
    public static final String SELECT_CONTACT_ACTIVITY_PATH = "/selectcontact/SelectContactActivity";
    /**
     * weex
     * */
    public static final String LOGIN_ACTIVITY_PATH = "/weex/WXLoginActivity";
    /**
     * Together with LOGIN_ACTIVITY_PATH above, five entries share the weex group.
     */
    public static final String WXPAGE_ACTIVITY_PATH = "/weex/WXPageActivity";
    public static final String WX_NAVIGATOR_MODULE_PATH = "/weex/WXNavigatorModule";
    public static final String WEEX_CONFIG_PATH = "/weex/WeexConfig";
    public static final String WXPAGE_FRAGMENT_PATH = "/weex/WXPageFragment";
    /**
     * suspend
     * */
    public static final String SUSPEND_ACTIVITY_PATH = "/suspend/SuspendActivity";
    /**
     * appupdate
     * */
    public static final String UPDATE_MODEL_PATH = "/appupdate/VersionUpdateModel";
    /**
     * The last segment need not repeat the constant name: UPDATE_MODEL_PATH ends in
     * VersionUpdateModel and this one ends in VersionUpdate.
     */
    public static final String VERSION_UPDATE_PATH = "/appupdate/VersionUpdate";
    /**
     * recorded
     * */
    public static final String RECORDED_ACTIVITY_PATH = "/recorded/RecordedActivity";
    /**
     * navigation
     * */
    public static final String NAVIGATOR_MODULE_PATH = "/navigation/NavigatorModule";
    /**
     * video
     */
    public static final String VIDEO_BROWSE_ACTIVITY_PATH = "/photobrowse/VideoBrowseActivity";
    /**
     * image
     */
    public static final String PHOTO_BROWSE_ACTIVITY_PATH = "/photobrowse/PhotoBrowseActivity";
    /**
     * This has the same last segment as PHOTO_VIEW_MODEL_PATH, PhotoModel, but a different group
     * (photobrowse versus chat), so the two values are different strings.
     */
    public static final String PHOTO_MODEL_PATH = "/photobrowse/PhotoModel";
    /**
     * The message group runs through MSG_SETTING_MODEL_PATH, broken only by
     * HOME_CENTER_FRAGMENT_PATH, which is in channel.
     */
    public static final String MESSAGE_ACTIVITY_PATH = "/message/MessageActivity";
    public static final String MESSAGE_SYSTEM_FRAGMENT_PATH = "/message/MessageSystemFragment";
    public static final String MESSAGE_USER_FRAGMENT_PATH = "/message/MessageUserFragment";
    public static final String MESSAGE_MODEL_PATH = "/message/MessageModel";
    public static final String HOME_CENTER_FRAGMENT_PATH = "/channel/HomeCenterFragment";
    public static final String MSG_SETTING_ACTIVITY_PATH = "/message/MsgSettingActivity";
    public static final String MSG_SETTING_MODEL_PATH = "/message/MsgSettingModel";

    public static final String OPINION_ACTIVITY_PATH = "/opinion/OpinionActivity";
    public static final String OPINION_MODEL_PATH = "/opinion/OpinionModel";
    /**
     * setting
     * */
    public static final String SETTING_ACTIVITY_PATH = "/setting/SettingActivity";
    /**
     * Values are plain literals, and the compiler does not check their shape, so a dropped slash
     * or segment still compiles.
     */
    public static final String SETTING_MODEL_PATH = "/setting/SettingModel";
    public static final String COMMENT_ACTIVITY_PATH = "/comment/CommentActivity";
    public static final String COMMENT_MODEL_PATH = "/comment/CommentModel";
    /**
     * aboutus
     * */
    public static final String ABOUT_US_ACTIVITY_PATH = "/aboutus/AboutUsActivity";
    /**
     * collect
     * */
    public static final String COLLECT_ACTIVITY_PATH = "/collect/CollectActivity";
    public static final String COLLECT_APP_ACTIVITY_PATH = "/collect/CollectAppActivity";
    /**
     * Three entries share the collect group: two activities and one model.
     */
    public static final String COLLECT_MODEL_PATH = "/collect/CollectModel";
    /**
     * article
     * */
    public static final String ARTICLE_ACTIVITY_PATH = "/article/ArticleActivity";
    public static final String ARTICLE_FRAGMENT_PATH = "/article/ArticleFragment";
    public static final String ARTICLE_WEBVIEW_ACTIVITY_PATH = "/article/ArticleWebviewActivity";
    /**
     * Four entries share the article group.
     */
    public static final String ARTICLE_MODEL_PATH = "/article/ArticleModel";

    public static final String AGREEMENT_ACTIVITY_PATH = "/agreement/AgreementActivity";
    public static final String AGREEMENT_MODEL_PATH = "/agreement/AgreementModel";
    /**
     * channel
     * */
    public static final String CHANNEL_MODEL_PATH = "/channel/ChannelModel";
    /**
     * helpguide
     * */
    public static final String HELP_GUIDE_ACTIVITY_PATH = "/helpguide/HelpGuideActivity";
    /**
     * share
     * */
    public static final String SHARE_UTILS_PATH = "/share/ShareUtils";
    /**
     * This entry uses the lightapp group even though it sits under the share heading.
     */
    public static final String APP_WEBVIEW_ACTIVITY_PATH = "/lightapp/AppWebviewActivity";
    /**
     * praise
     * */
    public static final String PARISE_MODEL_PATH = "/praise/PariseModel";
    /**
     * product
     * */
    public static final String SPLASH_ACTIVITY_PATH = "/product/SplashModel";
    public static final String SPLASH_MODEL_PATH = "/product/SplashModel";

    public static final String UMPUSH_CONFIG_PATH = "/umpush/UmPushConfig";

    public static final String SITE_SELECT_MODEL_PATH = "/appsite/SiteSelectModel";
    public static final String SITE_SELECT_ACTIVITY_PATH = "/appsite/SiteSelectActivity";
    /**
     * The name lacks the _PATH suffix used elsewhere, but the value has the same /group/Name form,
     * in the main group.
     */
    public static final String ATTACH_SIDE_ON_CLICK = "/main/AttachSideOnClick";
}
