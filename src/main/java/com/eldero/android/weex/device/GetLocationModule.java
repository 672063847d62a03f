/*
 * Serves two Weex JS calls from one lazily built location helper: currentLoaction replies with the
 * device's latitude and longitude, and distance replies with the kilometre distance from a given
 * point. Both calls store their callback, a mode flag and, for distance, the target point in
 * fields before starting location. The fix callback reads those fields to choose its reply, so a
 * later call overwrites what a pending earlier one will use. Failures and provider notices go to
 * the stored callback as errors, and the helper is stopped when the host activity is destroyed.
 */
package com.eldero.android.weex.device;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.complat.GetLocationUtil;
import com.eldero.android.complat.LocationPriority;
import com.eldero.android.platform.logdog.LogDog;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationModule extends WXModule {
    public static final String TAG = "GetLocationModule";
    private GetLocationUtil getLocationUtil;
    /**
     * Mode flag read by the fix callback: "0" means reply with coordinates, and any other value
     * means reply with a distance to the stored point.
     */
    private String type;
    private double latitude;
    private double longitude;
    private JSCallback mCallback;
    //保留2位小数
    private DecimalFormat df = new DecimalFormat("######0.00");



    /**
     * Builds the helper only on the first call, casting the instance context to FragmentActivity,
     * so a context of another type fails here. Later calls just restart the same helper, and its
     * callbacks read the fields as they are at that moment.
     */
    private void getLocation(){
        if(getLocationUtil == null){
            getLocationUtil = new GetLocationUtil((FragmentActivity) mWXSDKInstance.getContext(), 5000, 0, LocationPriority.PRIORITY_ACCURACY, (location, s) -> {
                if(location != null){
                    JSONObject dataLocation = null;
                    try {
                        dataLocation = new JSONObject();
                        dataLocation.put("latitude",location.getLatitude());
                        dataLocation.put("longitude",location.getLongitude());
                        LogDog.i(dataLocation.toString(),TAG);
                        PluginResult result = new PluginResult(PluginResult.Status.OK,dataLocation);
                        result.setKeepCallback(true);
                        if(("0").equals(type)){
                            HashMap<String, Object> success = new HashMap<>();
                            success.put("latitude",location.getLatitude());//纬度
                            success.put("longitude",location.getLongitude());//经度
                            WeexCallback.success(mCallback,success,"定位成功！");
                        }else {
                            double endLatitude = location.getLatitude();
                            double endLongitude = location.getLongitude();
                            double compusedistance = GetLocationUtil.compusedistance(latitude, longitude, endLatitude, endLongitude);
                            //返回距离（单位公里km）
                            String distance = df.format(compusedistance)+"km";
                            WeexCallback.success(mCallback,distance,"定位成功！");
                        }
                    } catch (JSONException e) {
                        WeexCallback.error(mCallback,e.getMessage());
                        LogDog.e(e,TAG);
                    }
                }else{
                    WeexCallback.error(mCallback,s);
                }
                return kotlin.Unit.INSTANCE;
            }, s -> {
                LogDog.i(s+"已启用",TAG);
                // Provider-enabled and provider-disabled notices both arrive on the error side of
                // the stored callback, not the success side.
                WeexCallback.error(mCallback,"系统定位已开启");
                return kotlin.Unit.INSTANCE;
            }, s -> {
                LogDog.i(s+"已关闭",TAG);
                WeexCallback.error(mCallback,"系统定位已关闭");
                return kotlin.Unit.INSTANCE;
            }, value -> locationFailed(value));
            getLocationUtil.startLocation();
        }else {
            getLocationUtil.startLocation();
        }
    }


    /**
     * Static bridge that lets code outside the instance route a failure message through the
     * module's locationFailed.
     */
    public static kotlin.Unit invokeLocationCallback(GetLocationModule module, String value) {
        return module.locationFailed(value);
    }

    private kotlin.Unit locationFailed(String value){
        LogDog.e("定位失败："+value,TAG);
        WeexCallback.error(mCallback,value);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * 获取设备定位
     */
    @JSMethod
    public void currentLoaction(JSCallback callback){
        type = "0";
        this.mCallback = callback;
        getLocation();
    }


    /**
     * 计算当前位置与给定经纬度之间的直线距离，单位：km
     */
    @JSMethod
    public void distance(String option,JSCallback callback) throws JSONException {
        type = "1";
        this.mCallback = callback;
        // A malformed option throws here before location starts, although type and mCallback have
        // already been replaced.
        JSONObject data = new JSONObject(option);
        // optDouble yields NaN for a missing or non-numeric key, and that NaN is passed on to the
        // distance computation.
        latitude = data.optDouble("latitude");
        longitude = data.optDouble("longitude");
        getLocation();
    }


    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if(getLocationUtil != null){
            getLocationUtil.stopLocation();
        }
    }
}
