/*
 * Opens the phone dialer, the SMS composer or a mail app when JavaScript asks through the Cordova
 * bridge. execute first checks the shared device-plugin switch. It then picks a handler by the
 * action name and passes it the first argument, a number or an address. Each handler gets an
 * intent from an IntentUtils builder and starts it from the plugin's activity. No result is ever
 * sent back through the callback.
 */
package com.eldero.android.jssdk.communication;

import android.content.Intent;
import android.widget.Toast;

import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @className CommunicationPlugin
 * @description 通信组件
 */
public class CommunicationPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the switch is off, a toast is shown and true is returned, so Cordova treats the
        // call as handled even though nothing runs and no callback fires.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        // The test asks whether the literal ends with the action string, so the exact name
        // "callPhone" matches; args.getString(0) throws JSONException when the argument is
        // missing.
        if ("callPhone".endsWith(action)) {
            //拨打电话
            oncallPhone(args.getString(0));
            return true;
        } else if ("sendMessage".endsWith(action)) {
            //发送短信
            onsendMessage(args.getString(0));
            return true;
        } else if ("sendEmail".endsWith(action)) {
            //发送邮件
            onsendEmail(args.getString(0));
            return true;
        }
        // Returning false lets Cordova report an invalid action to JavaScript.
        return false;
    }

    /**
     * @param phoneNum
     * @description 拨打电话
     */
    private void oncallPhone(String phoneNum) {
        Intent intent = IntentUtils.getDialIntent(phoneNum);
        cordova.getActivity().startActivity(intent);
    }

    /**
     * @param phoneNum
     * @description 发送短信
     */
    private void onsendMessage(String phoneNum) {
        Intent intent = IntentUtils.getSendSmsIntent(phoneNum);
        cordova.getActivity().startActivity(intent);
    }


    /**
     * @param eMail
     * @description 发送邮件
     */
    private void onsendEmail(String eMail) {
        // startActivity throws ActivityNotFoundException when no app handles the intent; it is
        // caught here, and a toast tells the user that no mail app was found.
        try {
            Intent intent = IntentUtils.getSendMailIntent(eMail);
            cordova.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
