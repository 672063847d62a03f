/*
 * Answers Weex JavaScript calls for device facts (the model, a fixed platform string, an
 * identifier and the network type), each by passing one value and a label to WeexCallback.success
 * on the given callback.
 */
package com.eldero.android.weex.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.utils.NetworkUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class DeviceModule extends WXModule {

    /**
     * 获取设备型号
     */
    @JSMethod
    public void deviceModel(JSCallback callback){
        WeexCallback.success(callback,Build.MODEL,"设备型号");
    }

    /**
     * 获取设备类型
     */
    @JSMethod
    public void deviceType(JSCallback callback){
        WeexCallback.success(callback,"android","设备型号");
    }

    /**
     * 获取设备UUID
     */
    @JSMethod
    @SuppressLint("HardwareIds")
    public void deviceUUID(JSCallback callback){
        // Without a context the method returns and never calls the callback, so the JS side gets
        // no reply at all.
        if(mWXSDKInstance.getContext() == null){return;}
        // The IMEI is preferred; only when PhoneUtils reports it empty does the Secure ANDROID_ID,
        // read through the app's content resolver, take its place.
        String uuid = StringUtils.isEmpty(PhoneUtils.getPhoneIMEI()) ?
                Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID) : PhoneUtils.getPhoneIMEI();
        WeexCallback.success(callback,uuid,"设备uuid");
    }

    /**
     * 获取网络状态
     */
    @JSMethod
    public void networkStatus(JSCallback callback){
        WeexCallback.success(callback,NetworkUtils.getNetworkType(),"网络状态");
    }
}
