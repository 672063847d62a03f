/*
 * Holds the app's shared settings as public static fields: feature switches, server addresses, app
 * identifiers, request codes and the home page layout sizes. Most fields start empty or with a
 * default value and are overwritten while the app runs. init builds the gateway addresses from one
 * site root. initWeexBaseURL stores a script base through SPUtils and rebuilds the page paths from
 * it. The fields are plain mutable statics with no locking, so a reader sees whichever value was
 * written last.
 */
package com.eldero.android.base;



import com.eldero.android.complat.SPUtils;

public class BaseConfig {

    public static boolean OPEN_LIKE = true;//点赞按钮
    public static boolean OPEN_COMMENT = true;//评论按钮
    public static boolean OPEN_COLLECT = true;//收藏按钮
    public static boolean OPEN_SHARE = true;//分享按钮
    public static String SITENAME = "";
    public static String SITEID = "";
    public static int LIST_COUNT = 1;//列表列数，默认单列

    /**
     * Key under which initWeexBaseURL stores the script base through SPUtils; the key is this
     * literal string.
     */
    public final static  String WEEXBASEURL="WEEXBASEURL";

    public static String APP_NAME = "";//用户登录验证时的组织标识字符串，用于极验验证  APPNAME=公司名称_应用名称
    /**
     * Stays empty until init runs, then becomes the site root followed by "/api-gateway/".
     */
    public static String BASE_URL = "";
    public static String JPAAS_URL = "";//jmsuite人员相关
    public static String BASE_SITE_URL = "";//后台地址
    public static String MOBILEID = "";//移动客户端ID
    public static String USER_DC_RSA = ""; //获取用户私钥地址
    public static String SM2_PRIVATE_KEY = "YOUR_SM2_PRIVATE_KEY";//SM2私钥：解密IM密钥（aesKey、attribute）及人员手机号、邮箱
    public static String JHMP_SHARE_URL ="";//获取分享的URL

    /**
     * 图片选择相关
     */
    public final static int CAPTURE_CODE = 2;
    /**
     * The request codes 1 to 21 are each used exactly once, so a result handler can tell any two
     * calls apart by code alone.
     */
    public final static int TAKE_VIDEO_CODE = 3;
    public final static int TAKE_VIDEO_EDIT_CODE = 4;
    public final static int IMAGE_CODE = 1;
    public final static int LOCAL_VIDEO_CODE = 5;
    public final static int IMAGE_EDIT_CODE = 6;
    public final static int SELECT_SITE_CODE=7;//切换站点
    public final static int CONFIRM_DEVICE_CREDENTIALS_CODE = 8;
    public final static int QRCODE_DEBUG_CODE = 9;
    public final static int PATTERNLOCKER_CODE = 10;
    public final static int CONVERSATION_CODE = 11;
    public final static int CONTACT_DETIAL_CODE = 12;
    public final static int MAIN_PAGE_CODE = 13;
    public final static int MAIN_PAGE_MORE_CODE = 14;
    public final static int AT_SELECT_CODE = 15;
    public final static int AT_SELECTED_CODE = 16;
    public final static int CONTACT_SELECTED_CODE = 17;
    public final static int GROUP_NAME_MODIFY_CODE = 18;
    public final static int LIVE_PLAY_CODE = 19;
    public final static int LIVE_CODE = 20;
    public final static int DING_CODE = 21;

    //地址栏根据返回值判断是否是二维码扫码还是缓存列表
    public static boolean IS_QRCODE = false;
    public static String APPWORD = "";//用户登录验证时的组织标识字符串
    public static String APPMARK = "";//用户登录验证时的应用标识字符串
    public static String APPEND_USER_AGENT = "eldero_1.4.2";
    public static final String CLIENTTYPE ="3";

    /**
     * 推送相关
     */
    public static String UMENG_APPKEY = "";//友盟推送的后台管理key
    public static String UMENG_MESSAGE_SECRET = "";//友盟消息推送的密钥

    //小米推送
    public static String XIAOMIID = "";
    public static String XIAOMIKEY = "";
    //魅族推送
    public static String MEIZUID = "";
    public static String MEIZUKEY = "";
    //oppo推送
    public static String OPPOKEY = "";
    public static String OPPOSECRET = "";
    public static String ALIAS = "";

    /**
     * Six colors written as "#RRGGBB" strings; the array is public and not final, so any caller
     * can replace it or its elements.
     */
    public static String[] COLOR_THREE = {"#00558E", "#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};

    /**
     * 首页排版相关参数
     */
    //首页单列布局，第一条标题字号
    public static String GOL_ARTICALTITLE_S_FONTSIZE = "17px";
    /**
     * Each size group has six steps from S to XXXL, stored as text with a "px" unit, so callers
     * get strings, not numbers.
     */
    public static String GOL_ARTICALTITLE_M_FONTSIZE = "20px";
    public static String GOL_ARTICALTITLE_L_FONTSIZE = "23px";
    public static String GOL_ARTICALTITLE_XL_FONTSIZE = "25px";
    public static String GOL_ARTICALTITLE_XXL_FONTSIZE = "27px";
    public static String GOL_ARTICALTITLE_XXXL_FONTSIZE = "29px";
    //首页单列布局，第一条标题行高
    public static String GOL_TITLE_LINEHEIGHT_S = "23px";
    public static String GOL_TITLE_LINEHEIGHT_M = "26px";
    public static String GOL_TITLE_LINEHEIGHT_L = "29px";
    public static String GOL_TITLE_LINEHEIGHT_XL = "31px";
    public static String GOL_TITLE_LINEHEIGHT_XXL = "33px";
    public static String GOL_TITLE_LINEHEIGHT_XXXL = "35px";
    //首页单列布局，时间字号
    public static String GOL_ARTICALTIME_S_FONTSIZE = "10px";
    public static String GOL_ARTICALTIME_M_FONTSIZE = "12px";
    public static String GOL_ARTICALTIME_L_FONTSIZE = "14px";
    public static String GOL_ARTICALTIME_XL_FONTSIZE = "16px";
    public static String GOL_ARTICALTIME_XXL_FONTSIZE = "18px";
    public static String GOL_ARTICALTIME_XXXL_FONTSIZE = "20px";
    //首页单列布局，数据和正文里面文本的字号
    public static String GOL_ARTICALTEXT_S_FONTSIZE = "14px";
    public static String GOL_ARTICALTEXT_M_FONTSIZE = "17px";
    public static String GOL_ARTICALTEXT_L_FONTSIZE = "20px";
    public static String GOL_ARTICALTEXT_XL_FONTSIZE = "22px";
    public static String GOL_ARTICALTEXT_XXL_FONTSIZE = "24px";
    public static String GOL_ARTICALTEXT_XXXL_FONTSIZE = "26px";
    //首页单列布局，访问量图标的宽度
    public static String GOL_VISIT_WIDTH_S = "16px";
    public static String GOL_VISIT_WIDTH_M = "19px";
    public static String GOL_VISIT_WIDTH_L = "22px";
    public static String GOL_VISIT_WIDTH_XL = "24px";
    public static String GOL_VISIT_WIDTH_XXL = "26px";
    public static String GOL_VISIT_WIDTH_XXXL = "28px";
    //首页单列布局，访问量图标的高度
    public static String GOL_VISIT_HEIGHT_S = "10px";
    public static String GOL_VISIT_HEIGHT_M = "12px";
    public static String GOL_VISIT_HEIGHT_L = "14px";
    public static String GOL_VISIT_HEIGHT_XL = "15px";
    public static String GOL_VISIT_HEIGHT_XXL = "16px";
    public static String GOL_VISIT_HEIGHT_XXXL = "18px";
    //首页单列布局，正文行高
    public static String GOL_TEXT_LINEHEIGHT_S = "28px";
    /**
     * At every step, the body line height is exactly twice the body font size; for example, S is
     * 14px to 28px and L is 20px to 40px.
     */
    public static String GOL_TEXT_LINEHEIGHT_M = "34px";
    public static String GOL_TEXT_LINEHEIGHT_L = "40px";
    public static String GOL_TEXT_LINEHEIGHT_XL = "44px";
    public static String GOL_TEXT_LINEHEIGHT_XXL = "48px";
    public static String GOL_TEXT_LINEHEIGHT_XXXL = "52px";

    /**
     * 精准服务、预约申办
     */
    public static String JIS_API = "";//精准服务接口
    public static String JIS_APP_ID = "";//jis的appid
    public static String SCORE_APP_ID = "";//积分模块的APPID
    public static String TOKEN_APP_ID = "";//token接口的APPID
    public static String JAPPLY_APP_ID = "";//申办应用id
    public static String JAPPLY_SITE_ID = "";//精准服务的SITE_ID
    public static String JMPORTAL_APP_ID = "";    //融合门户appId用于登录环信
    public static String JMS_APP_ID = "";//石墨文档appid
    public static String WORK_NOTICE_APP_ID = "";
    public static String JMOPEN_APP_ID = "";
    public static String JMPORTAL_JPAAS_URL = "";//门户中用于查下载或者相关模块下应用的jpaas地址
    //微信appID
    public static String WX_APPID = "YOUR_WX_APPID";
    public static String WS_URL = "";//WS链接地址
    //会议appid
    public static String JMUBA_APP_ID = "";
    public static String JMUBA_PLATFORM_ID = "";//平台号
    public static String JMUBA_CHANNEL_ID = "";//渠道
    public static String JMEETING_URL = "";//会议h5地址
    //统计appid
    public static String CUSTOM_STATS_E_ID="";
    public static String ALIPAY_PARAM_URL = "";//支付接口
    public static final String SHAREAPPURL = "";//分享
    public static boolean VPN_IS_OPEN = false;
    /*weex登录*/
    public static String LOGIN_WEEX_URL = "JIS/views/login/index.js?thirdlogin=true";
    /*tab页的个人中心*/
    public static String USERCENTER_WEEX_URL = "JIS/views/userCenter/individualCenter.js";//个人中心
    /**
     * The search, offsite and score paths end in an open query parameter, so callers append the
     * value, for example SEARCH_WEEX_URL + text. Until initWeexBaseURL runs, all of these are
     * relative paths.
     */
    public static String SEARCH_WEEX_URL = "JMP_JIM/views/searchBar.js?linkType=weex&searchText=";//搜索
    public static String OFFSITESERVICE_WEEX_URL = "JMP_JIM/views/product_common_template/offsiteService.js?location=";
    public static String SCORE_WEEX_URL = "integral/dist/views/integral/index.js?account=";//积分道具

    public static int VERSION_CODE = 0;
    public static String VERSION_NAME = "";
    public static String MSG_REQUEST_ERROR = "数据请求失败！";

    public static boolean IS_STAFF = true;//人员表：true以新版jmstaff为准；false以maf_user_info为准
    public static boolean IS_DECRYPT_OUT = true;//人员接口返回是否加密：true以返回加密为准；false以返回未加密为准
    public static String DECRYPT_SECRET = "";//签名
    public static final String FIND_ALL_SITE_ID="findAllSiteByMobileId";//终端Id
    public static final String ACTION_INSTANCE_DOWNLOAD = "INSTANCE_DOWNLOAD";//精准服务附件下载


    /**
     * Appends fixed paths that start with "/" to the root, so the root should have no trailing
     * slash; for example, root "X" gives BASE_URL "X/api-gateway/". Fields outside these four,
     * such as USER_DC_RSA, keep their values.
     */
    public static void init(String baseSiteUrl){
        BASE_SITE_URL = baseSiteUrl;
        // Like JMPORTAL_JPAAS_URL, this ends in "/", so endpoint names can be appended directly.
        JPAAS_URL = (baseSiteUrl + "/api-gateway/jpaas-jim-web-server/");
        BASE_URL = (baseSiteUrl + "/api-gateway/");
        JMPORTAL_JPAAS_URL = (baseSiteUrl + "/api-gateway/jpaas-jags-server/interface/");
    }

    /**
     * Unlike init, this joins the base and path with no separator, so the base must end in "/";
     * for example, "X/" gives "X/JIS/views/login/index.js?thirdlogin=true". Each path is rebuilt
     * from its literal, not from the current field, so a second call replaces the prefix instead
     * of doubling it.
     */
    public static void initWeexBaseURL(String weeBaseURL){
        SPUtils.init().putString(WEEXBASEURL,weeBaseURL);
        LOGIN_WEEX_URL = weeBaseURL + "JIS/views/login/index.js?thirdlogin=true";
        USERCENTER_WEEX_URL = (weeBaseURL + "JIS/views/userCenter/individualCenter.js");
        SEARCH_WEEX_URL = (weeBaseURL + "JMP_JIM/views/searchBar.js?linkType=weex&searchText=");
        OFFSITESERVICE_WEEX_URL = (weeBaseURL + "JMP_JIM/views/product_common_template/offsiteService.js?location=");
        SCORE_WEEX_URL = (weeBaseURL + "integral/dist/views/integral/index.js?account=");
    }
}
