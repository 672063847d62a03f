/*
 * Hosts a Cordova web page in a native screen opened through the router. The screen has a toolbar,
 * an optional file download bar and a row of navigation buttons that the page can configure.
 * onCreate injects the route extras, attaches the presenter and builds the views. initData asks
 * the presenter for a token, and the url is only loaded once the setUserInfoBean View callback
 * runs. Custom URL schemes caught in MyWebViewClient start native work-log screens or close the
 * screen. Button taps are published back on the RxBus "clickCallback" topic, and the download
 * label text doubles as state deciding between downloading and opening the saved file.
 */
package com.eldero.android.chat.internalmatter

import com.alibaba.android.arouter.launcher.ARouter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixlevik.android.worklog.bean.WorkLogDetail
import com.ixlevik.android.worklog.pages.EditWorkLogActivity
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.ActivityInternalMatterBinding
import com.eldero.android.chat.login.LoginActivity
import com.eldero.android.chat.user.UserInfoBean
import com.eldero.android.chat.utils.AndroidFileUtil
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.complat.BarUtils
import com.eldero.android.complat.ElderoUtils
import com.eldero.android.complat.JLog
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.StringUtils
import com.eldero.android.complat.ToastUtils
import com.eldero.android.complat.UtilsInit
import com.eldero.android.http.common.RxSchedulers
import com.eldero.android.jssdk.intent.MyDownLoadListener
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround
import com.eldero.android.schedule.config.ScheduleConfig

import java.io.File
import java.net.URLDecoder

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSON


import com.tbruyelle.rxpermissions2.RxPermissions
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine

/**
 * The edit button navigates to this same path, so editing reopens this activity with new extras.
 */
@Route(path = "/chat/InternalMatterActivity")
class InternalMatterActivity : CordovaActivity(), InternalMatterContract.View{
    private lateinit var binding: ActivityInternalMatterBinding
    private lateinit var presenter : InternalMatterPresenter
    /**
     * Holds the permission request subscription from the download tap; disposed in onDestroy.
     */
    private var mDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Subscription to the "customNavbar" bus topic; disposed in onDestroy.
     */
    private var mBusDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set by setUserInfoBean; its token is passed to fileDownNew and its userId to the work-log
     * screens, with "" used while it is still null.
     */
    private var mUserInfo: UserInfoBean? = null
    /**
     * When set, it replaces the file name in getFile and stops onPageFinished from using the
     * page's own title.
     */
    @Autowired
    @JvmField
    var title: String? = null

    /**
     * Loaded only once user info arrives; a nav query parameter containing "noshow" hides the
     * toolbar.
     */
    @Autowired
    @JvmField
    var url: String = ""

    /**
     * Remote file address whose fileName and fileSize query parameters drive the preview call and
     * the size shown on the download label.
     */
    @Autowired
    @JvmField
    var filePath: String = ""

    /**
     * "conversation" shows the download bar; the edit button reopens this screen with "isEdit".
     */
    @Autowired
    @JvmField
    var from: String = ""

    /**
     * "1" hides the toolbar, checked only when the nav parameter has not already hidden it.
     */
    @Autowired
    @JvmField
    var topType: String = ""

    /**
     * "1" makes the toolbar back arrow close the screen instead of stepping back in web history.
     */
    @Autowired
    @JvmField
    var isgoback: String = ""

    /**
     * When non-empty, downloads go through fileDownNew, and its last path segment names the
     * download subfolder in getFile.
     */
    @Autowired
    @JvmField
    var msgId: String = ""

    /**
     * Passed with msgId to fileDownNew and forwarded unchanged by the edit button.
     */
    @Autowired
    @JvmField
    var chatType: String = ""

    /**
     * Passed to fileDownNew; the edit button sends it as "".
     */
    @Autowired
    @JvmField
    var redirectId: String = ""

    /**
     * Only has an effect when from is "conversation".
     */
    @Autowired
    @JvmField
    var isHaveEdit: Boolean = false

    /**
     * Local target built by getFile; stays "" when filePath is empty or the target would fall
     * outside the download directory.
     */
    var downloadPath = "" //文件下载路径

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before init so the Cordova engine has the appended user agent when it receives its
        // preferences.
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT)
        // The layout is set before super.init() because makeWebView, called from init, reads
        // binding.webview.
        binding = ActivityInternalMatterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.init()
        // Injection runs after init, so the extras are in place for initView and initData but not
        // yet during makeWebView and createViews.
        ARouter.getInstance().inject(this)
        BarUtils.setStatusBarColor(this, Color.WHITE, true)
        AndroidBug5497Workaround.assistActivity(this)
        // The presenter must exist before initView's click handlers and initData call into it.
        setPresenter()
        presenter?.attachView(this)
        initView()
        initData()
    }

    private fun initToolbar() {
        val parse = Uri.parse(url.replace("#", "%23"))
        val nav = parse.getQueryParameter("nav")
        // When nav hides the toolbar, no back or close listeners are attached and topType is not
        // consulted.
        if (StringUtils.isEmpty(nav).not() && nav?.contains("noshow") == true) {
            binding.topToolbar.visibility = View.GONE
        }else{
            binding.topToolbar.setOnLeftClickListener {
                if ("1" == isgoback) {
                    finish()
                } else {
                    onBackPressed()
                }
            }
            binding.topCloseIv.setOnClickListener {
                finish()
            }
            binding.topToolbar.visibility = if("1" == topType) View.GONE else View.VISIBLE  //1为隐藏
        }
        //标题可跑马灯
        if (StringUtils.isEmpty(title).not()){
            binding.topTitle.text = title
            binding.topTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.topTitle.isSingleLine = true
            // A marquee only scrolls while the view is selected and focusable, hence the last
            // three settings.
            binding.topTitle.isSelected = true
            binding.topTitle.isFocusable = true
            binding.topTitle.isFocusableInTouchMode = true
        }

        if (StringUtils.isEmpty(filePath).not()){
            downloadPath = getFile(filePath)
        }
    }

    /**
     * Replaces Cordova's view creation: the engine is initialised with plugins and preferences,
     * then this activity's own clients and download listener are installed on the same WebView.
     */
    override fun createViews() {
        // Cordova's SystemWebViewClient reads the engine's preferences, which the engine gets in init.
        appView.init(cordovaInterface, pluginEntries, preferences)
        appView.view.requestFocusFromTouch()
        // The casts rely on makeWebView having built a SystemWebViewEngine.
        binding.webview.webViewClient = MyWebViewClient(appView.engine as SystemWebViewEngine)
        binding.webview.webChromeClient = MyWebChromeClient(appView.engine as SystemWebViewEngine)
        binding.webview.setDownloadListener(MyDownLoadListener(this))
    }

    @SuppressLint("CheckResult")
    fun initData() {
        // Starts the token request; the page load waits for setUserInfoBean.
        presenter.getUcenterToken(this)
        // Each "customNavbar" event carries JSON and replaces the button row rather than appending
        // to it.
        mBusDisposable = RxBus.getInstace().toObservable("customNavbar")
                .compose(RxSchedulers.applySchedulers())
                .subscribe {
                    val json = it.content as String
                    binding.llCustomBtns.removeAllViews()
                    initCustomBtn(json)
                }
        // A preview starts only when filePath has both fileName and fileSize query parameters.
        val parse = Uri.parse(filePath)
        val fileName = parse.getQueryParameter("fileName")
        val fileSize = parse.getQueryParameter("fileSize")
        if (StringUtils.isEmpty(fileName).not() && StringUtils.isEmpty(fileSize).not()){
            presenter.previewFileOperation(fileName!!, fileSize!!, filePath)
        }
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        initToolbar()
        // getFileSize yields a bracketed size such as "（1.5MB）" or "", so the label reads 下载 plus
        // the size.
        binding.fileDown.text = "下载"+getFileSize()
        binding.fileDownIv.setImageResource(R.drawable.img_file_down)
        if ("conversation" == from) {
            binding.downloadRl.visibility = View.VISIBLE
            if (isHaveEdit) {
                binding.editLl.visibility = View.VISIBLE
            } else {
                binding.editLl.visibility = View.GONE
            }
        } else {
            binding.downloadRl.visibility = View.GONE
        }
        binding.downloadLl.setOnClickListener {
            // The label text selects the action: either download, or open the file already saved
            // at downloadPath.
            val toString = "" + binding.fileDown.text
            if (StringUtils.isEmpty(filePath)) {
                return@setOnClickListener
            }
            if ("用其他应用打开" == toString) {
                openFileNew(downloadPath,this)
            } else {
                // Storage write permission is requested on every download tap; a refusal only
                // shows a toast.
                mDisposable = RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { aBoolean ->
                            if (aBoolean) {
                                binding.statusView.showLoading()
                                // The presenter download calls run on a plain background thread;
                                // toastMessage posts hiding the loading view back to the UI
                                // thread.
                                Thread {
                                    var token:String?=""
                                    if (mUserInfo != null){
                                        token = mUserInfo?.token
                                    }
                                    // A message id selects fileDownNew; without one, filePath is
                                    // fetched directly into downloadPath.
                                    if (StringUtils.isEmpty(msgId).not()){
                                        presenter.fileDownNew(msgId, chatType, redirectId, token!!,downloadPath)
                                    }else{
                                        presenter.downFile(filePath, downloadPath)
                                    }
                                }.start()
                            } else {
                                ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！")
                            }
                        }
            }
        }
        binding.editLl.setOnClickListener {
            // Reopens this route with edit=1 joined to url by '&', so it extends the existing
            // query string.
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", "$url&edit=1")
                    .withString("filePath", filePath)
                    .withString("title", title)
                    .withString("from", "isEdit")
                    .withBoolean("isHaveEdit", true)
                    .withString("msgId", msgId)
                    .withString("chatType", "$chatType")
                    .withString("redirectId", "")
                    .navigation()
        }
    }

    /**
     * On API 24+ it builds a content Uri through the "<package>.fileprovider" authority, and
     * before that a file Uri. It then asks another app to view the file with the MIME type from
     * AndroidFileUtil. Any failure is only logged.
     */
    fun openFileNew(path: String, context: Context) {
        try {
            val file = File(path)
            var uri: Uri
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file)
            } else {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            }
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION // 读取uri所包含的内容
            intent.setDataAndType(uri, AndroidFileUtil.getMIMEtype(path))
            context.startActivity(intent)
        } catch (e: Exception) {
            JLog.d("loadAccessorySuccess: error $e")
        }
    }

    @SuppressLint("DefaultLocale")
    private fun byte2FitMemorySize(byteNum: Long): String? {
        return if (byteNum < 0) {
            ""
        } else if (byteNum < 1024) {
            String.format("%.1fB", byteNum.toDouble() + 0.0005)
        } else if (byteNum < 1048576) {
            String.format("%.1fKB", byteNum / 1024.0 + 0.0005)
        } else if (byteNum < 1073741824) {
            String.format("%.1fMB", byteNum / 1048576.0 + 0.0005)
        } else {
            String.format("%.1fGB", byteNum / 1073741824.0 + 0.0005)
        }
    }

    private fun getFile(baseUrl: String): String {
        val baseDir =
                Environment.getExternalStorageDirectory().path.toString() + "/Download/" + UtilsInit.getApp().packageName
        // File(...).name keeps only the last path segment of msgId; isInsideDir then rejects a
        // result that resolves outside baseDir.
        val fileParent = baseDir + "/" + File(msgId).name + "/"
        val fileJs: String = baseUrl.substring(baseUrl.lastIndexOf("/") + 1)
        var fileName: String? = fileJs
        if (fileJs.contains("?")) {
            fileName = fileJs.substring(0, fileJs.indexOf("?"))
        }
        if (!StringUtils.isEmpty(title)) {
            fileName = title
        }
        val target = fileParent + File(fileName!!).name
        // An empty result leaves downloadPath empty.
        return if (isInsideDir(baseDir, target)) target else ""
    }

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. The trailing separator
     * stops a sibling such as Download/pkgX from matching Download/pkg.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        val base = File(baseDir).canonicalPath + File.separator
        return File(path).canonicalPath.startsWith(base)
    }

    private fun getFileSize(): String? {
        val parse = Uri.parse(filePath)
        val fileSize = parse.getQueryParameter("fileSize")
        return try {
            // A fileSize that is not a number lands in the catch and yields "".
            if (StringUtils.isEmpty(fileSize).not()) {
                "（" + byte2FitMemorySize(fileSize!!.toLong()) + "）"
            } else {
                ""
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Parses {type, items, title, icon}. "single" adds one button per item; any other type adds
     * one button that opens a popover listing all items. A parse error or a missing items array
     * for "single" is caught and stops adding buttons.
     */
    private fun initCustomBtn(json: String) {
        try {
            val jsonObject = JSON.parseObject(json)
            val type = jsonObject.getString("type")
            val itemsArray = jsonObject.getJSONArray("items")
            if ("single" == type) {
                for (i in 0 until itemsArray.size) {
                    val button: View = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                    val tvbtnTitle = button.findViewById<TextView>(R.id.tv_btn_title)
                    val ivIcon = button.findViewById<ImageView>(R.id.iv_btn_icon)
                    val itemData = itemsArray.getJSONObject(i)
                    showSingleButton(itemData!!, button, ivIcon, tvbtnTitle, i)
                    binding.llCustomBtns.addView(button)
                }
            } else {
                val button: View = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                val tvbtnTitle = button.findViewById<TextView>(R.id.tv_btn_title)
                val ivIcon = button.findViewById<ImageView>(R.id.iv_btn_icon)
                showPopoverButton(jsonObject.getString("title"), jsonObject.getString("icon"), itemsArray, button, ivIcon, tvbtnTitle)
                binding.llCustomBtns.addView(button)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showOptionAddDialog(options : ArrayList<Option>, ivBtnIcon: ImageView?) {
        // The dialog anchors to the icon view. An option with an empty id posts its position
        // instead on "clickCallback".
        val builder: OptionAddDialog = OptionAddDialog.Builder(this)
                .addOptions(options)
                .setItemClickListener { option, id ->
                    var currentType = option.id
                    currentType = if (StringUtils.isEmpty(currentType)) id.toString() else currentType
                    RxBus.getInstace().post("clickCallback", currentType)
                }
                .create(ivBtnIcon!!)
        builder.show()
    }

    private fun showPopoverButton(title: String?, icon: String?, itemsArray: JSONArray?, button: View,ivBtnIcon: ImageView,tvbtnTitle: TextView?) {
        // A non-empty icon URL wins: the icon is loaded with Glide unless the activity is already
        // destroyed; otherwise the title text is shown.
        if(StringUtils.isEmpty(icon).not()) {
            ivBtnIcon!!.visibility = View.VISIBLE
            if(!isDestroyed) {
                com.bumptech.glide.Glide.with(this).load(icon!!).into(ivBtnIcon)
            }
        } else {
            tvbtnTitle!!.visibility = View.VISIBLE
            tvbtnTitle!!.text = title
        }
        button.setOnClickListener {
            // Options are rebuilt from itemsArray on every tap; a null array opens an empty
            // dialog.
            val options: MutableList<Option> = ArrayList<Option>()
            if (itemsArray != null) {
                for (i in 0 until itemsArray.size) {
                    val itemJson = itemsArray.getJSONObject(i)
                    val oitem = Option(itemJson!!.getString("id"), itemJson!!.getString("icon"), itemJson!!.getString("title"))
                    options.add(oitem)
                }
            }
            showOptionAddDialog(options as ArrayList<Option>,ivBtnIcon)
        }
    }

    private fun showSingleButton(itemData: JSONObject, button: View, ivBtnIcon: ImageView?, tvbtnTitle: TextView?,i :Int) {
        // Same icon-or-title rule as showPopoverButton, but tapping posts this item's id directly.
        val icon = itemData.getString("icon")
        val title = itemData.getString("title")
        if(StringUtils.isEmpty(icon).not()) {
            ivBtnIcon!!.visibility = View.VISIBLE
            if(!isDestroyed) {
                com.bumptech.glide.Glide.with(this).load(icon).into(ivBtnIcon)
            }
        } else {
            tvbtnTitle!!.visibility = View.VISIBLE
            tvbtnTitle!!.text = title
        }
        button.setOnClickListener {
            var currentType = itemData.getString("id")
            // An empty id falls back to the item index, so the third item posts "2".
            currentType = if (StringUtils.isEmpty(currentType)) i.toString() else currentType
            RxBus.getInstace().post("clickCallback", currentType)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun makeWebView(): CordovaWebView? {
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webview.settings.setSupportZoom(true)
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.displayZoomControls = false
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        // No cache, so each load goes to the network.
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //在安卓5.0法案中，WebView默认是禁止混合内容和第三方cookie的
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        binding.webview.settings.savePassword = false
        return CordovaWebViewImpl(SystemWebViewEngine(binding.webview))
    }

    override fun toDown(localFilePath: String?) {
        runOnUiThread(Runnable {
        })
    }

    /**
     * Callable from background threads: hiding the status view is posted to the UI thread.
     */
    override fun toastMessage(msg: String?) {
        runOnUiThread { binding.statusView.hideView() }
        ToastUtils.showShort(msg)
    }

    override fun intentLogin(){
        // Opens login, broadcasts "logout" on the bus and closes this screen.
        LoginActivity.intentActivity(this, false)
        RxBus.getInstace().post("logout", null)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setUserInfoBean(userInfo: UserInfoBean?) {
        // Stores the user and passes its JSON to ElderoUtils before loading url, so the page
        // starts only after user info is known.
        mUserInfo = userInfo
        val json = JSON.toJSONString(userInfo)
        ElderoUtils.TransmittingUserInfo(json, 0)
        loadUrl(url)
    }

    override fun showEmptyView(){

    }

    override fun showErrorView(){

    }

    override fun setPresenter(){
        presenter = InternalMatterPresenter()
    }

    override fun intentWorkLogDetail(workLogDetail: WorkLogDetail?) {
        // An empty serviceCode only calls toastMessage with an empty text, which hides the loading
        // view. Otherwise the edit screen opens with request code 1003, the same code the
        // jetableadd scheme uses.
        if (StringUtils.isEmpty(workLogDetail!!.serviceCode)) {
            toastMessage("")
        } else {
            val jToDOId = workLogDetail.jtodoId
            val jToDOName = workLogDetail.jtodoName
            startActivityForResult(Intent(this, EditWorkLogActivity::class.java).putExtra("WORK_LOG_DETAIL", workLogDetail).putExtra("J_To_DO_ID", jToDOId).putExtra("J_To_DO_NAME", jToDOName).putExtra("USER_ID", if (mUserInfo != null) mUserInfo!!.userId else "").putExtra("FROM", ""), 1003)

        }
    }

    /**
     * Adds progress, title and close-button handling to Cordova's client, cancels loads on SSL
     * errors and turns custom URL schemes into native actions.
     */
    inner class MyWebViewClient(engine: SystemWebViewEngine?) : SystemWebViewClient(engine) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
            // The script from ScheduleConfig is injected at page start only for the schedule edit
            // page.
            if (url!!.contains("/pages/editSchedule/index")) {
                val inviteList = ScheduleConfig.inviteListJs
                binding.webview.evaluateJavascript(inviteList, null)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
            // The page title is used only when no title came in the extras and the page title is
            // not a bare URL.
            if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(view.title) && !view.title.startsWith("http")) {
                binding.topTitle.text = view.title
                binding.topTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.topTitle.isSingleLine = true
                binding.topTitle.isSelected = true
                binding.topTitle.isFocusable = true
                binding.topTitle.isFocusableInTouchMode = true
            }
            // Close appears only when there is web history, since back then steps within the page
            // instead of closing.
            binding.topCloseIv.visibility = if(view.canGoBack()) View.VISIBLE else View.INVISIBLE
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // Any SSL error cancels the load; there is no path that proceeds.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The custom button row is cleared on every navigation, and the page must resend
            // "customNavbar" to restore it.
            binding.llCustomBtns.removeAllViews()
            // Office documents and archives go to an external viewer instead of loading in the
            // WebView.
            if (url.endsWith(".xls") || url.endsWith(".doc")|| url.endsWith(".ppt")|| url.endsWith(".xlsx")|| url.endsWith(".docx")|| url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (url.startsWith("alipays://") || url.startsWith("alipayqr://")) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (url.startsWith("jtodoadd://")) {// 待办新建
                val groups = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val params = groups[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val typeCode = params[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val title = params[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                // Request code 1002 marks the new to-do flow.
                WorkLogActivity.startForResult(this@InternalMatterActivity, typeCode, URLDecoder.decode(title), if (mUserInfo != null) mUserInfo!!.userId else "", "jtodoadd", 1002)
            } else if (url.startsWith("jetableadd://")) {
                val parts = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val params = parts[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val typeCode = params[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val title = params[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                WorkLogActivity.startForResult(this@InternalMatterActivity, typeCode, URLDecoder.decode(title), if (mUserInfo != null) mUserInfo!!.userId else "", "workflow", 1003)
            } else if (url.startsWith("jtodoedit://")) {//编辑待办
                val parts = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val params = parts[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val jtodoId = params[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                // Only the id is read here; the detail comes back through intentWorkLogDetail.
                presenter.requestWorkLogDetail(jtodoId)
            } else if (url.startsWith("jtodoclose://")) {
                finish()
            } else {
                return super.shouldOverrideUrlLoading(view, url)
            }
            // Returning true keeps the WebView from loading any URL handled above; only unmatched
            // URLs reach Cordova.
            return true
        }
    }

    inner class MyWebChromeClient(engine: SystemWebViewEngine) : SystemWebChromeClient(engine) {
        /**
         * Hides the bar at 100 and re-shows it when a later load reports progress after it was
         * hidden.
         */
        override fun onProgressChanged(view: WebView, progress: Int) {
            super.onProgressChanged(view, progress)
            if (progress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                if (View.GONE == binding.progressBar.visibility) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                binding.progressBar.progress = progress
            }

        }
    }

    /**
     * Disposes both subscriptions so no bus event or permission result reaches the destroyed
     * views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        mBusDisposable?.dispose()
    }

    override fun onBackPressed() {
        // Web history is consumed first; the activity closes only when the page cannot go back.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
