/*
 * Keeps the chat WebSocket alive from a background service. Bound clients reach the instance
 * through JimBinder and call initWebSocket, which creates the WebSocketManager and registers this
 * service as its listener. After onConnected, a self-requeuing task on a single-thread executor
 * sends a heartbeat every 30 seconds. Meanwhile a one-second Timer started in onStartCommand
 * reconnects whenever a manager exists and the shared timestamp is over 31 seconds old; that
 * timestamp is refreshed on bind, on each text message and after each forced reconnect. The same
 * timer keeps the static isBackground flag current.
 */
package com.eldero.android.chat.im;

import com.alibaba.fastjson.JSONObject;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.ChatActivityManager;
import com.eldero.android.chat.R;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.complat.RxBus;
import com.eldero.android.websocket.SocketListener;
import com.eldero.android.websocket.WebSocketHandler;
import com.eldero.android.websocket.WebSocketManager;
import com.eldero.android.websocket.WebSocketSetting;
import com.eldero.android.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.framing.Framedata;
import androidx.core.app.NotificationCompat;

public class JimService extends Service implements SocketListener{

    /**
     * Separate service that only enters the foreground briefly under the shared GRAY_SERVICE_ID;
     * binding is not supported, as onBind returns null.
     */
    public static class GrayInnerService extends Service{

        @Override
        public IBinder onBind(Intent intent){
            return null;
        }

        @Override
        public int onStartCommand(Intent intent,int flags,int startId){
            // Enters the foreground with GRAY_SERVICE_ID and a minimal Notification, then stops
            // itself within the same start command.
            Notification notification;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                notification = new NotificationCompat.Builder(this,"openvpn_bg").setSmallIcon(R.mipmap.ic_launcher).build();
            }else{
                notification = new Notification();
            }
            startForeground(GRAY_SERVICE_ID,notification);
            stopSelf();
            return super.onStartCommand(intent,flags,startId);
        }
    }

    /**
     * Returned from onBind so a bound client can reach this exact instance, for example to call
     * initWebSocket.
     */
    public class JimBinder extends Binder{
        public JimService getService(){
            return JimService.this;
        }
    }

    private static final int GRAY_SERVICE_ID = 10001;

    private Timer timer;
    /**
     * Written by the watchdog timer every second: true when ChatActivityManager reports the app is
     * not in the foreground.
     */
    public static boolean isBackground = false;
    /**
     * Last sign of life, in milliseconds since the epoch; the watchdog compares it with the
     * current time.
     */
    private long timestamp;

    /**
     * Null until initWebSocket runs, and replaced by each later call.
     */
    private WebSocketManager manager;
    public static WebSocketManager getManager(JimService service){
        return service.manager;
    }
    /**
     * Hosts the heartbeat. Because that task sleeps on the only thread, anything else submitted
     * here waits until the current 30-second sleep ends.
     */
    private final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor();
    public static ExecutorService getSingleThreadPool(JimService service){
        return service.singleThreadPool;
    }

    private final Runnable heartBeatRunnable = new Runnable(){
        @Override
        public void run(){
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd",13);
                getManager(JimService.this).send(jsonObject.toJSONString());
                // The sleep sits between sending and re-queueing, so beats are about 30 seconds
                // plus send time apart. An interrupt skips the re-queue and ends the chain.
                Thread.sleep(30000);
                getSingleThreadPool(JimService.this).execute(this);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
        }
    };

    public static long getTimestamp(JimService service){
        return service.timestamp;
    }

    public static void setTimestamp(JimService service,long date){
        service.timestamp = date;
    }

    @Override
    public IBinder onBind(Intent intent){
        // Starting the clock at bind matters because a timestamp still at 0 would exceed the
        // 31-second limit as soon as a manager existed.
        timestamp = System.currentTimeMillis();
        return new JimBinder();
    }

    private PendingIntent getContentIntent() {
        return PendingIntent.getActivity(this,0,new Intent(this, MainActivity.class),PendingIntent.FLAG_IMMUTABLE);
    }

    private void showNotification(String message){
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder nb;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            nb = new NotificationCompat.Builder(getApplicationContext(),"openvpn_bg");
        }else{
            nb = new NotificationCompat.Builder(getApplicationContext(),(String) null);
            nb.setPriority(Notification.PRIORITY_HIGH);
        }
        CharSequence stringRes = getString(R.string.app_name);
        stringRes = stringRes == null?null:(stringRes.length() > 5 * 1024?stringRes.subSequence(0,5 * 1024):stringRes);
        nb.setContentTitle(stringRes);
        CharSequence messageRes = message;
        messageRes = messageRes == null?null:(messageRes.length() > 5 * 1024?messageRes.subSequence(0,5 * 1024):messageRes);
        nb.setContentText(messageRes);
        nb.setSmallIcon(R.mipmap.ic_launcher);
        nb.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher));
        nb.setAutoCancel(true);
        nb.setWhen(System.currentTimeMillis());
        nb.setContentIntent(getContentIntent());
        notificationManager.notify(0,nb.build());
    }

    public void initWebSocket(UserInfoBean userInfoBean){
        WebSocketSetting wsSetting = new WebSocketSetting();
        wsSetting.setConnectUrl(BaseConfig.WS_URL + "?type=0&userid=" + userInfoBean.getUuid() + "&username=" + userInfoBean.getName());//必填
        wsSetting.setConnectTimeout(10000);//选填,连接超时时间
        wsSetting.setConnectionLostTimeout(0);//选填,连接丢失的超时时间
        wsSetting.setReconnectFrequency(40);//选填,设置重连频率
        wsSetting.setReconnectWithNetworkChanged(true);//选填,网络状态改变之后重新连接
        // Each call builds a fresh manager from these settings and registers this service on it.
        // Callbacks such as onConnected, and with it the heartbeat, only start arriving after
        // this.
        manager = WebSocketHandler.init(wsSetting);//初始化WebSocketConnection对象
        manager.addListener(this);
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        // The null check keeps repeated start commands from stacking timers. START_STICKY asks the
        // system to recreate the service after it is killed.
        if(timer == null){
            timer = new Timer();
            timer.schedule(new TimerTask(){
                @Override
                public void run(){
                    // With the last sign of life at t=0, the first tick after 31 s finds the gap
                    // above 31000 ms. It then reconnects with the manager's current settings and
                    // posts sendFail. Resetting the timestamp afterwards spaces forced reconnects
                    // at least 31 seconds apart.
                    if(System.currentTimeMillis() - getTimestamp(JimService.this) > 31000 && getManager(JimService.this)!=null){
                        getManager(JimService.this).reconnect(getManager(JimService.this).getSetting());
                        RxBus.getInstace().post("sendFail",null);
                        setTimestamp(JimService.this,System.currentTimeMillis());
                    }
                    if(!ChatActivityManager.getInstance().isRunningForeground(JimService.this)){
                        isBackground = true;
                    }else{
                        isBackground = false;
                    }
                }
            },0,1000);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onConnect(){
    }

    @Override
    public void onConnected(){
        singleThreadPool.execute(heartBeatRunnable);
    }

    @Override
    public void onDisconnect(){
    }

    @Override
    public void onConnectFailed(Throwable e){
    }

    @Override
    public void onPing(Framedata pingData){
    }

    @Override
    public void onPong(Framedata pongData){
    }

    @Override
    public <T> void onMessage(String message,T data){
        // Any text frame counts as a sign of life and pushes the watchdog deadline 31 seconds
        // forward.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes,T data){
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse){
    }
}
