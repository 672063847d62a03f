/*
 * Registers, under an ARouter path, the JS SDK's settings: a shared upload folder, a fixed id and
 * seven static switches, one per plugin group. The switches start false and initJssdk turns them
 * all on, while init does nothing.
 */
package com.eldero.android.jssdk;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.JssdkService;

import java.io.File;

/**
 * 介绍:  jssdk配置
 * The Cordova plugins answer only once their capability group is switched on; initJssdk, called
 * by ChatApplication at start, switches on every group this app ships.
 */
@Route(path = "/jssdk/JssdkConfig")
public class JssdkConfig implements JssdkService {
    /**
     * Same folder as the Weex side: <DCIM dir>/Pictures/jssdk/, ending with a separator.
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";
    public static String UUID = "863654024080715";

    /**
     * These are plain statics read by the plugins, so any check made before initJssdk runs sees
     * false.
     */
    public static boolean GOT_DEVICE_PLUGIN = false;
    public static boolean GOT_MEDIA_PLUGIN = false;
    public static boolean GOT_NOTIFICATION_PLUGIN = false;
    public static boolean GOT_SHARE_PLUGIN = false;
    public static boolean GOT_SOUND_PLUGIN = false;
    public static boolean GOT_USER_PLUGIN = false;
    public static boolean GOT_WINDOW_PLUGIN = false;

    @Override
    public void init(Context context) {
    }

    @Override
    public void initJssdk(Application application) {
        // All seven are set together and nothing sets them back, so after this call every group
        // stays on for the process.
        GOT_DEVICE_PLUGIN = true;
        GOT_MEDIA_PLUGIN = true;
        GOT_NOTIFICATION_PLUGIN = true;
        GOT_SHARE_PLUGIN = true;
        GOT_SOUND_PLUGIN = true;
        GOT_USER_PLUGIN = true;
        GOT_WINDOW_PLUGIN = true;
    }
}
