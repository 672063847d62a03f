/*
 * Backs page-side key-value storage and string encryption. setItem, getItem and removeItem read
 * and write string values in the SPUtils store named by FILE_NAME. encrypt and decrypt transform
 * every value of a JSON object with AES under the fixed key and IV, keeping the keys. Once the
 * device-plugin switch is on, execute always returns true, so an unmatched action gets neither a
 * callback nor an error.
 */
package com.eldero.android.jssdk.storage;

import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据存储插件
 */

public class StoragePlugin extends CordovaPlugin {
    private final String FILE_NAME = "jssdk_sp";
    private final String AES_KEY = "YOUR_AES_KEY_16B";
    private final String AES_IV = "YOUR_AES_IV_16BY";

    private void setItem(String key, String value, CallbackContext callbackContext) {
        //保存数据
        SPUtils sp = SPUtils.init(FILE_NAME);
        sp.putString(key, value);
        callbackContext.success("保存成功");
    }

    private void getItem(String key, CallbackContext callbackContext) {
        //获取数据
        SPUtils sp = SPUtils.init(FILE_NAME);
        // A missing key yields an empty string, so the page cannot tell a missing key from a
        // stored empty value.
        String echo = sp.getString(key, "");
        callbackContext.success(echo);
    }

    private void removeItem(String key, CallbackContext callbackContext) {
        //删除数据
        SPUtils sp = SPUtils.init(FILE_NAME);
        sp.remove(key);
        // Success is reported whether or not the key existed.
        callbackContext.success("删除成功");
    }

    private void encrypt(JSONObject options, CallbackContext callbackContext) {
        try {
            JSONObject jsonObject = new JSONObject();
            Iterator<String> iterator = options.keys();
            while (iterator.hasNext()){
                String key = iterator.next().toString();
                // getString turns numbers and booleans into text before encryption, and the output
                // maps each key to Base64 ciphertext, e.g. {"a":"x"} becomes {"a":"<Base64>"}.
                jsonObject.put(key, EncryptUtils.encryptAES2Base64(options.getString(key),AES_KEY,AES_IV));
            }
            callbackContext.success(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void decrypt(JSONObject options, CallbackContext callbackContext) {
        try {
            JSONObject jsonObject = new JSONObject();
            Iterator<String> iterator = options.keys();
            while (iterator.hasNext()){
                String key = iterator.next().toString();
                // Values must be Base64 ciphertext made with the same key and IV; a single bad
                // value sends the whole call to the catch, with no partial result.
                jsonObject.put(key, EncryptUtils.decryptBase64AES(options.getString(key),AES_KEY,AES_IV));
            }
            callbackContext.success(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        JLog.vTag("StoragePlugin",action);
        if (!JssdkConfig.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        if ("setItem".endsWith(action)) {
            setItem(args.getString(0), args.getString(1), callbackContext);
        } else if ("getItem".endsWith(action)) {
            getItem(args.getString(0), callbackContext);
        } else if ("removeItem".endsWith(action)) {
            removeItem(args.getString(0), callbackContext);
        } else if ("encrypt".endsWith(action)) {
            // optJSONObject yields null when argument 0 is not an object, and encrypt then fails
            // inside its try without answering the page.
            encrypt(args.optJSONObject(0), callbackContext);
        } else if ("decrypt".endsWith(action)) {
            decrypt(args.optJSONObject(0), callbackContext);
        }
        return true;
    }
    
}
