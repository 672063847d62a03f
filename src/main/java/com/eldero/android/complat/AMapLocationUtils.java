/*
 * Wraps a Baidu LocationClient that the constructor creates and configures at once, and forwards
 * each location fix to the Handler given at construction as a Message. Callers drive it with
 * startLocation and stopLocation. destroyLocation drops the client and options, so later start or
 * stop calls do nothing. compusedistance is a standalone helper that turns two coordinate pairs
 * into a distance in kilometres.
 */
package com.eldero.android.complat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Locale;

/**
 * 介绍：地图定位工具类
 */
public class AMapLocationUtils {
    /**
     * Gets every fix from the listener through a direct handleMessage call, so the message is
     * handled inside the location callback instead of being queued.
     */
    private final Handler mHandler;
    //声明LocationClient类对象
    public LocationClient mClient = null;
    //声明定位参数配置
    public LocationClientOption mOption;

    public AMapLocationUtils(Handler handler) {
        mHandler = handler;
        //初始化配置
        getLocationClientOption();
    }

    public void getLocationClientOption() {
        LocationClient.setAgreePrivacy(true);

        try {
            mClient = new LocationClient(UtilsInit.getApp());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOption = new LocationClientOption();

        mClient.registerLocationListener(new MyLocationListenner());

        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        mOption.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        mOption.setScanSpan(2000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //获取地址信息
        mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mOption.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        mOption.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        mOption.setIgnoreKillProcess(true);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mOption.setIsNeedLocationDescribe(false);//可选，设置是否需要位置语义化结果
        mOption.setIsNeedLocationPoiList(false);// 可选，设置是否需要POI结果，可以在BDLocation.getPoiList()中得到数据
        mOption.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集
        mOption.setOpenGps(true);//可选，设置是否开启Gps定位
        mOption.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用

        mClient.setLocOption(mOption);
        // This option is set after the options were already handed to the client above.
        // startLocation passes mOption again right before start, and that is when this setting
        // reaches the client.
        mOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
    }

    public void startLocation() {
        if (null != mClient) {
            mClient.setLocOption(mOption);
            mClient.start();
        }

    }

    public void stopLocation() {
        if (null != mClient) {
            //停止定位后，本地定位服务并不会被销毁
            mClient.stop();
        }
    }

    public void destroyLocation() {
        if (null != mClient) {
            //停止定位后，本地定位服务并不会被销毁
            mClient.stop();
            //释放定位客户端及配置
            mClient = null;
            // Once both are null, startLocation, stopLocation and destroyLocation all skip their
            // work, so this instance cannot be started again.
            mOption = null;
        }
    }

    /**
     * 计算两个经纬度点之间的距离
     *
     * @param lat1 第一个点纬度
     * @param lng1 第一个点经度
     * @param lat2 第二个点纬度
     * @param lng2 第二个点经度
     * @return 距离，单位千米；不小于1千米时保留两位小数
     */
    public double compusedistance(double lat1, double lng1, double lat2, double lng2) {
        // 0.017453292519943295 is π/180 and turns degrees into radians; the longitudes are
        // converted the same way inside the cosine term. The acos argument is clamped to [-1, 1]
        // so that rounding error cannot produce NaN. Identical points give acos(1) = 0, so 0.0 is
        // returned.
        double radLat1 = lat1 * 0.017453292519943295;
        double radLat2 = lat2 * 0.017453292519943295;

        //球面余弦定理，地球半径单位千米
        double distance = Math.acos(Math.min(1.0, Math.max(-1.0, Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(lng2 * 0.017453292519943295 - lng1 * 0.017453292519943295))))
                * 6378.137;

        // Distances under 1 km come back unrounded. For example, (0,0) to (0,1) gives 0.0174533
        // rad × 6378.137 ≈ 111.3195, which is formatted as "111.32" and parsed back to 111.32.
        // Locale.ROOT keeps the decimal separator a '.', so parseDouble accepts the string.
        if (distance < 1) {
            return distance;
        } else {
            //保留两位小数
            return Double.parseDouble(String.format(Locale.ROOT, "%.2f", distance));
        }
    }

    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            Message message = new Message();
            Bundle bundle = new Bundle();
            // A missing location, or a null or empty city, counts as no result: the message gets
            // what 123 and carries no data. Otherwise six fields go into the bundle under fixed
            // keys and what becomes 456.
            if (bdLocation == null || bdLocation.getCity() == null || "".equals(bdLocation.getCity())) {
                message.what = 123;
            } else {
                bundle.putDouble("latitude", bdLocation.getLatitude());
                bundle.putDouble("longitude", bdLocation.getLongitude());
                bundle.putString("province", bdLocation.getProvince());
                bundle.putString("city", bdLocation.getCity());
                bundle.putString("district", bdLocation.getDistrict());
                bundle.putString("addrStr", bdLocation.getAddrStr());
                message.what = 456;
                message.setData(bundle);
            }
            mHandler.handleMessage(message);

        }
    }
}
