/*
 * Opens two native screens from web pages: the schedule-conflict screen, whose chosen time range
 * is sent back, and a group conversation. Only viewFreeAndBusy waits for a result; its callback is
 * kept in a field and answered in onActivityResult under request code 100. A second call made
 * before the first screen returns therefore replaces the stored callback.
 */
package com.eldero.android.jssdk.openactivity;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开活动插件
 */
public class OpenScheduleConflictPlugin extends CordovaPlugin {
    /**
     * Callback of the latest viewFreeAndBusy call, held until the conflict screen finishes.
     */
    protected CallbackContext mCallbackContext;
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("viewFreeAndBusy".equals(action)){
            mCallbackContext = callbackContext;
            String url = args.getString(0);
            Intent intent = new Intent();
            intent.setClassName(cordova.getActivity(), "com.eldero.android.chat.schedule.ScheduleConflictActivity");
            intent.putExtra("initParameter",url);
            // Passing this plugin routes the result back to onActivityResult, and code 100 must
            // match the check there.
            cordova.startActivityForResult(OpenScheduleConflictPlugin.this,intent, 100);
            return true;
        }else if ("openGroupChat".equals(action)){
            String groupId = args.getString(0);
            String groupName = args.getString(1);
            if(StringUtils.isEmpty(groupId)){
                ToastUtils.showShort("无法获取到群id");
                // An empty group id shows a toast and the call is reported as not handled, so no
                // conversation opens.
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(cordova.getActivity(), "com.eldero.android.chat.conversation.ConversationActivity");
            intent.putExtra("chatType", 1);
            intent.putExtra("GROUPID", groupId);
            intent.putExtra("GROUPNAME", groupName);
            intent.putExtra("time", System.currentTimeMillis());
            cordova.getActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK returns startTime and endTime as strings, either of which may be null if the screen
        // did not set them.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("startTime",data.getStringExtra("startTime"));
                jsonObject.put("endTime",data.getStringExtra("endTime"));
                mCallbackContext.success(jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else if (requestCode == 100){
            mCallbackContext.error("cancelled");
        }
    }
}
