/*
 * Shows a work-notice web page inside a Cordova activity, with a native toolbar, a retry layout
 * and header buttons that the page can add. onCreate reads the intent extras and sets up the back,
 * close and retry handlers. It then starts connection polling and subscribes to RxBus navbar
 * events, registers the requester callback and sends the GetWorkNotice request. When the callback
 * returns, it appends a hash route with query parameters to the returned URL and loads the page.
 * makeWebView and createViews tune the layout's WebView before Cordova wraps it, then install
 * clients that update the title, open file and payment links in other apps, and clear the header
 * buttons on each navigation.
 */
package com.eldero.android.chat.ui.worknotice

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.Glide
import com.eldero.android.base.BaseConfig
import com.eldero.android.chat.R
import com.eldero.android.chat.data.bean.LayoutErrorState
import com.eldero.android.chat.databinding.ActivityWorkNoticeBinding
import com.eldero.android.chat.domain.intent.worknotice.WorkNoticeIntent
import com.eldero.android.chat.domain.request.worknotice.WorkNoticeRequester
import com.eldero.android.chat.login.LoginActivity
import com.eldero.android.chat.ui.workbench.ConnectState
import com.eldero.android.chat.widget.optionadd.Option
import com.eldero.android.chat.widget.optionadd.OptionAddDialog
import com.eldero.android.complat.RxBus
import com.eldero.android.complat.StringUtils
import com.eldero.android.http.common.RxSchedulers
import com.eldero.android.jssdk.intent.MyDownLoadListener
import com.eldero.android.jssdk.utils.AndroidBug5497Workaround
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.utils.darkMode
import com.eldero.android.utils.statusBarColor
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class WorkNoticeActivity : CordovaActivity() {

    /**
     * Holds the connection state that initData polls and observes.
     */
    private val viewStates: WorkNoticeStateHolder by viewModels<WorkNoticeStateHolder>()
    /**
     * Sends WorkNoticeIntent requests and delivers the results to the callback registered in
     * onReceive.
     */
    private val requester: WorkNoticeRequester by viewModels<WorkNoticeRequester>()

    /**
     * Must be inflated before super.init(), because init builds the web view through makeWebView
     * and createViews, and both read binding.webview.
     */
    private lateinit var binding: ActivityWorkNoticeBinding

    /**
     * Filled from the intent extras in onCreate. A missing extra becomes "", so later string
     * checks never meet null.
     */
    private var messageId = ""
    private var serviceId = ""
    private var messageType = ""
    private var noticeName = ""
    private var isgoback = ""
    private var topType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before super.init(), so the preference is in place when Cordova builds and
        // configures the web view.
        preferences.set("AppendUserAgent", BaseConfig.APPEND_USER_AGENT)
        binding = ActivityWorkNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.init()
        statusBarColor((this), Color.WHITE)
        darkMode(this, true)
        AndroidBug5497Workaround.assistActivity(this)
        // getIntent() is normally non-null for a started activity. If it were null, the toast and
        // finish run, but the init calls below still run after them.
        intent?.let {
            messageId = it.getStringExtra(MESSAGE_ID) ?: ""
            serviceId = it.getStringExtra(SERVICE_ID) ?: ""
            messageType = it.getStringExtra(MESSAGE_TYPE) ?: ""
            noticeName = it.getStringExtra(NOTICE_NAME) ?: ""
            isgoback = it.getStringExtra(IS_GO_BACK) ?: ""
            topType = it.getStringExtra(TOP_TYPE) ?: ""
        } ?: let {
            toast("参数错误")
            finish()
        }
        initView()
        initData()
        onReceive()
        onTransmit()
    }

    private fun initView(){
        // A system back press steps back through web history first and closes the screen only when
        // the page has no history left.
        onBackPressedDispatcher.addCallback {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                finish()
            }
        }
        binding.topToolbar.setOnLeftClickListener {
            // isgoback "1" makes the toolbar's left button close the screen at once. Any other
            // value, "" included, goes through the back dispatcher above.
            if ("1" == isgoback){
                finish()
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.topCloseIv.setOnClickListener {
            finish()
        }
        // topType "1" hides the whole toolbar. Every other value, the "" default included, keeps
        // it visible.
        binding.topToolbar.setVisibility(if ("1" == topType) View.GONE else View.VISIBLE)
        // The retry action hides the error layout and sends the notice request again. The page
        // then reloads through onReceive.
        binding.slState.onRefresh {
            showContent()
            onTransmit()
        }
    }

    @SuppressLint("CheckResult")
    private fun initData(){
        // Asks the state holder for the connection status on a 500 ms TimerX, limited by
        // onlyResumed(this). The observer below reacts to the result.
        TimerX(500, TimeUnit.MILLISECONDS)
            .subscribe {
                viewStates.getConnectStatus()
            }
            .onlyResumed(this)
            .start()
        //监听导航栏
        val navbarDisposable = RxBus.getInstace().toObservable("customNavbar")
            .compose(RxSchedulers.applySchedulers())
            .subscribe { rxEventMsg ->
                val bar = rxEventMsg.content as String
                // Clears the previous buttons first, so each customNavbar event replaces the
                // header buttons instead of adding to them.
                binding.llCustomBtns.removeAllViews()
                initCustomBtn(bar)
            }
        // Disposes the RxBus subscription on destroy, so later navbar events no longer touch this
        // activity's views.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navbarDisposable.dispose()
            }
        })
        viewStates.connectState.observe(this){
            if (it == ConnectState.UNCONNECTED){
                // Only UNCONNECTED changes the layout. Other states leave the current view as it
                // is.
                binding.slState.showError(LayoutErrorState.NetworkError)
            }
        }
        // Posts this screen's messageId so that RxBus subscribers can clear the matching red tip.
        RxBus.getInstace().post("removeRedTipByUserId", messageId)
    }

    private fun onReceive() {
        requester.receive(this@WorkNoticeActivity) { api ->
            when(api) {
                is WorkNoticeIntent.GetWorkNotice -> {
                    LogDog.i("GetWorkNotice：${api.url}", TAG)
                    // An empty or null URL shows the network error layout, whose retry sends the
                    // request again.
                    if (!api.url.isNullOrEmpty()) {
                        var url = api.url
                        val serviceId = api.serviceId
                        val type = api.messageType
                        url += "#/hList?serviceId=$serviceId&type=$type&noticeName=$noticeName"
                        initToolbar(url)
                        loadUrl(url)
                    }else{
                        binding.slState.showError(LayoutErrorState.NetworkError)
                    }
                }

                is WorkNoticeIntent.ReLogin -> {
                    // A ReLogin result opens the login screen, broadcasts "logout" to RxBus
                    // subscribers and closes this screen.
                    LoginActivity.intentActivity(this@WorkNoticeActivity, false)
                    RxBus.getInstace().post("logout", null)
                    finish()
                }
            }
        }
    }


    private fun onTransmit(){
        // Sends the request built from the serviceId and messageType extras. Empty extras are sent
        // as they are, and the result arrives in the onReceive callback.
        requester.transmit(dialogScope(), WorkNoticeIntent.GetWorkNotice(serviceId, messageType))
    }

    private fun initToolbar(url: String?){
        url?.let {
            val navbar = Uri.parse(it.replace("#", "%23")).getQueryParameter("nav")
            navbar?.let { menu->
                if (!StringUtils.isEmpty(menu) && menu.contains("noshow")){
                    binding.topToolbar.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Expects JSON with a "type" and an "items" array. Type "single" adds one button per item. Any
     * other type adds one popover button, built from the top-level "title" and "icon", that lists
     * the items. Any exception, such as bad JSON or a missing items array in single mode, is
     * caught and printed. Buttons already added stay in place.
     */
    private fun initCustomBtn(menu:String){
        try {
            val btns = JSON.parseObject(menu)
            val type = btns.getString("type")
            val items = btns.getJSONArray("items")
            if ("single" == type){
                for (i in 0 until items.size){
                    val inflate = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                    val title = inflate.findViewById<TextView>(R.id.tv_btn_title)
                    val icon = inflate.findViewById<ImageView>(R.id.iv_btn_icon)
                    val item = items.getJSONObject(i)
                    showSingleButton(item, inflate, icon, title, i)
                    binding.llCustomBtns.addView(inflate)
                }
            }else {
                val inflate = LayoutInflater.from(this).inflate(R.layout.nav_custom_btn, binding.llCustomBtns, false)
                val title = inflate.findViewById<TextView>(R.id.tv_btn_title)
                val icon = inflate.findViewById<ImageView>(R.id.iv_btn_icon)
                val btnTitle = btns.getString("title")
                val btnIcon = btns.getString("icon")
                showPopoverButton(btnTitle, btnIcon, items, inflate, icon, title)
                binding.llCustomBtns.addView(inflate)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A non-empty icon is loaded with Glide, and the title text is then left hidden. The title is
     * shown only when the icon is empty. The click reports the item's id, or its index when the id
     * is empty.
     */
    private fun showSingleButton(button :JSONObject, inflate:View, icon:ImageView, tv_title:TextView, i:Int) {
        val img = button.getString("icon")
        val text = button.getString("title")
        if (!StringUtils.isEmpty(img)) {
            icon.visibility = View.VISIBLE
            // Skips Glide once the activity is destroyed, because Glide rejects loads for a
            // destroyed activity.
            if (!this@WorkNoticeActivity.isDestroyed) {
                Glide.with(this@WorkNoticeActivity).load(img).into(icon)
            }
        } else {
            tv_title.visibility = View.VISIBLE
            tv_title.text = text
        }
        inflate.setOnClickListener { onSingleButtonClick(button, i, it) }
    }

    private fun showPopoverButton(title:String, icon:String, items:JSONArray?, inflate:View, iv_icon:ImageView, tv_title:TextView) {
        if (!StringUtils.isEmpty(icon)) {
            iv_icon.visibility = View.VISIBLE
            if (!this@WorkNoticeActivity.isDestroyed) {
                Glide.with(this@WorkNoticeActivity).load(icon).into(iv_icon)
            }
        } else {
            tv_title.visibility = View.VISIBLE
            tv_title.text = title
        }
        inflate.setOnClickListener {
            val optionList = ArrayList<Option>()
            // Options are built on each click from the current items. A null array gives an empty
            // list.
            for (j in 0 until (items?.size ?: 0)){
                val option = items!!.getJSONObject(j)
                optionList.add(Option(option.getString("id"), option.getString("icon"), option.getString("title")))
            }
            showOptionAddDialog(optionList, iv_icon)
        }
    }

    /**
     * The dialog is anchored to the button's icon view. A chosen option posts its id to
     * "clickCallback", or its position when the id is empty; for example, an id-less third option
     * posts "2".
     */
    private fun showOptionAddDialog(options:List<Option>, view_more:ImageView){
        val optionAddDialog = OptionAddDialog.Builder(this@WorkNoticeActivity)
            .addOptions(options).setItemClickListener { option, position ->
                var sendId = option.id
                if (StringUtils.isEmpty(sendId)) {
                    sendId = position.toString()
                }
                RxBus.getInstace().post("clickCallback", sendId)
            }.create(view_more)
        optionAddDialog.show()
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun makeWebView(): CordovaWebView {
        WebView.setWebContentsDebuggingEnabled(false)
        val settings = binding.webview.settings
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // LOAD_NO_CACHE fetches every resource from the network, so the notice list always
        // reflects the server.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.mediaPlaybackRequiresUserGesture = false
        settings.savePassword = false
        return CordovaWebViewImpl(SystemWebViewEngine(binding.webview))
    }

    override fun createViews() {
        // Cordova's SystemWebViewClient reads the engine's preferences, which the engine gets in init.
        appView.init(cordovaInterface, pluginEntries, preferences)
        (this.appView.view).requestFocusFromTouch()
        // Set after appView.init, so these clients replace the default ones the engine installs
        // during init.
        binding.webview.webViewClient = MyWebViewClient(this.appView.engine as SystemWebViewEngine)
        binding.webview.webChromeClient = MyWebChromeClient(this.appView.engine as SystemWebViewEngine)
        binding.webview.setDownloadListener(MyDownLoadListener(this))
    }

    inner class MyWebViewClient: SystemWebViewClient {
        constructor(parentEngine: SystemWebViewEngine) : super(parentEngine)
        /**
         * Uses the page title only when the activity has no title of its own and the page title
         * does not start with "http". The close button shows only while the page has history to go
         * back to.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //页面完成后设置为网页标题
            if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(view!!.title)
                && !view.title!!.startsWith("http")){
                binding.topTitle.text = view.title
                binding.topTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
                binding.topTitle.isSingleLine = true
                binding.topTitle.isSelected = true
                binding.topTitle.isFocusable = true
                binding.topTitle.isFocusableInTouchMode = true
            }
            val topCloseIv = binding.topCloseIv
            topCloseIv.visibility = if (view!!.canGoBack()) View.VISIBLE else View.INVISIBLE
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling makes the WebView stop loading on any certificate error.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Every navigation clears the header buttons. The new page must post customNavbar
            // again to get them back.
            binding.llCustomBtns.removeAllViews()
            if (url.isNullOrEmpty()) {
                return false
            }
            return if (url.endsWith(".xls") || url.endsWith(".doc") ||
                url.endsWith(".ppt") || url.endsWith(".xlsx") ||
                url.endsWith(".docx") || url.endsWith(".pptx") ||
                url.endsWith(".rar") || url.endsWith(".zip")
            ) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // Returns true even when no app can open the file, so the WebView never tries to
                // load it itself.
                return true
            }else if (url.startsWith("alipays://") || url.startsWith("alipayqr://")){
                try {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    startActivity(intent)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                return true
            }else{
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    inner class MyWebChromeClient: SystemWebChromeClient {
        constructor(parentEngine: SystemWebViewEngine) : super(parentEngine)

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Skips empty titles, URL-like titles and the fixed default title "消息中心", so the
            // toolbar keeps its previous text in those cases.
            if (StringUtils.isEmpty(title) || "消息中心" == title || title!!.startsWith("http")){
                return
            }
            binding.topTitle.text = title
            binding.topTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            binding.topTitle.isSingleLine = true
            binding.topTitle.isSelected = true
            binding.topTitle.isFocusable = true
            binding.topTitle.isFocusableInTouchMode = true
        }
    }

    companion object{
        private const val TAG = "WorkNoticeActivity"
        private const val MESSAGE_ID = "messageId"
        private const val SERVICE_ID = "serviceId"
        private const val MESSAGE_TYPE = "messageType"
        private const val NOTICE_NAME = "noticeName"
        private const val IS_GO_BACK = "isgoback"
        private const val TOP_TYPE = "topType"
        /**
         * Entry point for other screens. isGoBack and topType default to "", which means back
         * steps through web history and the toolbar is shown.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, messageId:String, serviceId:String, messageType:String,
                  noticeName:String, isGoBack:String = "", topType:String = "") {
            val intent = Intent(context, WorkNoticeActivity::class.java)
            intent.putExtra(MESSAGE_ID, messageId)
            intent.putExtra(SERVICE_ID, serviceId)
            intent.putExtra(MESSAGE_TYPE, messageType)
            intent.putExtra(NOTICE_NAME, noticeName)
            intent.putExtra(IS_GO_BACK, isGoBack)
            intent.putExtra(TOP_TYPE, topType)
            context.startActivity(intent)
        }

        /**
         * Static so the single-button click lambda can call it. It posts the item's "id" to
         * "clickCallback", or the item's index as text when the id is empty; for example, an
         * id-less first item posts "0".
         */
        @JvmStatic
        fun onSingleButtonClick(button: JSONObject, i: Int, view: View) {
            var sendId = button.getString("id")
            if (StringUtils.isEmpty(sendId)) {
                sendId = i.toString()
            }
            RxBus.getInstace().post("clickCallback", sendId)
        }
    }
}
