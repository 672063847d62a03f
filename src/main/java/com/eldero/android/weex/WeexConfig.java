/*
 * Sets up the Weex engine for the application as an ARouter provider. initWeex injects the
 * navigator field, adds custom options, initializes the SDK with HTTP and image adapters, and
 * registers JS-callable modules and components under fixed names. It then loads plugins, either on
 * a new thread or inline. The class also holds static identifier constants, an upload folder path
 * and the throwIfNull helper; init does nothing.
 */
package com.eldero.android.weex;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.bindingx.plugin.weex.WXBindingXModule;
import com.alibaba.android.bindingx.plugin.weex.WXExpressionBindingModule;
import com.eldero.android.service.WeexService;
import com.eldero.android.weex.application.ChangeTabModule;
import com.eldero.android.weex.biometrics.BiometricsModule;
import com.eldero.android.weex.business.BusinessModule;
import com.eldero.android.weex.camera.ChooseImageModule;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.weex.center.GotoCenterModule;
import com.eldero.android.weex.communication.CommunicationModule;
import com.eldero.android.weex.component.WXJZVideo;
import com.eldero.android.weex.crypto.CryptoModule;
import com.eldero.android.weex.device.DeviceModule;
import com.eldero.android.weex.device.GetLocationModule;
import com.eldero.android.weex.extend.DefaultWXHttpAdapter;
import com.eldero.android.weex.extend.ImageLoaderAdapter;
import com.eldero.android.weex.extend.WXEventModule;
import com.eldero.android.weex.launcher.LauncherModule;
import com.eldero.android.weex.login.LoginModule;
import com.eldero.android.weex.notification.NotificationModule;
import com.eldero.android.weex.pay.PayModule;
import com.eldero.android.weex.qrcode.QRCodeModule;
import com.eldero.android.weex.request.RequestModule;
import com.eldero.android.weex.share.ShareModule;
import com.eldero.android.weex.storage.MyStorageModule;
import com.eldero.android.weex.storage.StorageModule;
import com.eldero.android.weex.upload.UploadModule;
import com.eldero.android.weex.voice.SpeechModule;
import com.eldero.android.weex.voice.TtsModule;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.weex.workbench.WorkBenchModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

import java.io.File;

import weexplugin.PluginLoader;

import weexplugin.PluginLoadRunnable;


/**
 * 介绍:  weex配置
 */
@Route(path = "/weex/WeexConfig")
public class WeexConfig implements WeexService {
    public static final String APP_SECRET_ID = "hqyymy";
    public static final String UPLOADFOLDER_ID = "mtwjsc";
    public static final String LIGHTORDER_ID = "lightorder";

    public static final String GENERATE_TICKET_ID = "generateticket";
    public static final String GENERATE_TICKET_NAME = "generateTicket";
    public static final String USER_DATA_ID = "yyyhsjtj";
    /**
     * Built once, when the class loads, from the public DCIM directory plus "Pictures/jssdk/". A
     * DCIM of /sdcard/DCIM gives /sdcard/DCIM/Pictures/jssdk/, and the trailing slash lets a file
     * name be appended directly. It is not final, so it can be reassigned at run time.
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";
    public static String UUID = "863654024080715";

    /**
     * Throws the caller's prebuilt exception when obj is null and returns otherwise. The type
     * parameter keeps the exception's own checked type in the throws clause, so callers declare
     * only what they pass. When both obj and e are null, the throw raises NullPointerException.
     */
    public static <T extends Exception> void throwIfNull(Object obj, T e) throws T {
        if (obj == null) {
            throw e;
        }
    }

    /**
     * Left empty; the Weex setup runs in initWeex instead.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Set by ARouter's inject in initWeex; stays null if the route resolves to nothing.
     */
    @Autowired(name = "/weex/WXNavigatorModule")
    public WeexModule navigator;

    /**
     * Injection runs first so that navigator is already set when it is checked below. Custom
     * options are added before initialize, and modules are registered only after the engine is
     * initialized with its adapters.
     */
    @Override
    public void initWeex(Application application) {
        ARouter.getInstance();
        ARouter.getInstance().inject(this);
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");

        WXSDKEngine.initialize(application,
                new InitConfig.Builder().setHttpAdapter(new DefaultWXHttpAdapter()).setImgAdapter(new ImageLoaderAdapter()).build());
        // A single try covers every registration, so an exception from any call skips all
        // registrations after it. The exception is only printed, and plugin loading still runs.
        try {
            //JS端调用Android扩展方法集
            WXSDKEngine.registerModule("application", ChangeTabModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("DHCenterModule", GotoCenterModule.class);
            WXSDKEngine.registerModule("event", WXEventModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHUser", LoginModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHQRScan", QRCodeModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            WXSDKEngine.registerModule("business", BusinessModule.class);
            WXSDKEngine.registerModule("WorkBench", WorkBenchModule.class);
            // Registers the class of the injected instance, not the instance itself. The navigator
            // module is skipped entirely when injection left the field null.
            if (navigator != null) WXSDKEngine.registerModule("navigator", navigator.getClass());

            // Registered as a component rather than a module, under the tag name video.
            WXSDKEngine.registerComponent("video", WXJZVideo.class,false);
            WXSDKEngine.registerModule("expressionBinding", WXExpressionBindingModule.class);
            // The same BindingX module class is registered under both binding and bindingx, so
            // either name resolves to it.
            WXSDKEngine.registerModule("binding", WXBindingXModule.class);
            WXSDKEngine.registerModule("bindingx", WXBindingXModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ClassLoader classLoader = PluginLoader.classLoader;
        // Catching Throwable keeps failures from the inline loads, or from starting the thread,
        // from leaving initWeex; they are logged as a warning instead.
        try{
            // load plugins: on the main thread in a background thread, otherwise directly
            String name = Thread.currentThread().getName();
            // On the main thread, loading moves to a new thread, so initWeex can return before
            // plugins are loaded. On any other thread, the four loads run inline in order:
            // modules, components, adapters, then DOM objects.
            if ("main".equals(name)) {
                new Thread(new PluginLoadRunnable(application), "loader_weex_plugin_thread").start();
            } else {
                Log.i("WeexPluginContainer", "currentThread name [" + name + "]");
                PluginLoader.loadModules(application, null);
                PluginLoader.loadComponents(application, null);
                PluginLoader.loadAdapters(application, null);
                PluginLoader.loadDomObjects(application, null);
            }
        } catch (Throwable t) {
            Log.w("WeexPluginContainer", "Unexpected throwable in loadAll", t);
        }


    }

}
