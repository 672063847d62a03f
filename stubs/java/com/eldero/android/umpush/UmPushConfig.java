/*
 * Stand-in for the app's UMeng push module (route "/umpush/UmPushConfig"), which is not part of this code and whose
 * push service can't run here: the web container's app-start report is logged.
 */
package com.eldero.android.umpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.service.UmPushService;

@Route(path = "/umpush/UmPushConfig")
public class UmPushConfig implements UmPushService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onAppStart(Activity activity) {
        Log.i("UmPushConfig", "app start: " + activity.getClass().getSimpleName());
    }
}
