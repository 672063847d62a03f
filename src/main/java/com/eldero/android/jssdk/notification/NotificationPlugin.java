/*
 * Implements Cordova actions that show native alert, confirm, prompt, action-sheet and
 * wheel-picker dialogs, toasts and a loading indicator. Cordova calls execute off the main thread,
 * so execute hands every dialog action to the activity's UI thread and returns true at once. JS
 * then receives its reply later, when a button or item is clicked. Clicks go to listener objects
 * built around the callback context. The public static send methods each pass straight to a
 * private writer, which replies with a JSON string holding "buttonIndex", plus "value" for the
 * prompt writers. The only shared state is jmTipDialog, which showPreloader replaces and
 * hidePreloader dismisses.
 */
package com.eldero.android.jssdk.notification;

import com.eldero.android.chat.message.MultiCallbackRouter;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch2.CallbackRouter;
import app.dispatch2.ClickRouter;
import app.dispatch2.ListenerDispatcher;
import app.dispatch2.TaggedConsumer;

import alerts.AlertClickListener;

import buttons.ButtonClickListener;

public class NotificationPlugin extends CordovaPlugin {


    /**
     * The preloader is the only dialog kept, because it must be closed by a later call. It is read
     * and written only inside UI-thread tasks, so all access happens on one thread.
     */
    private JmTipDialog jmTipDialog;

    /**
     * 执行页面插件
     *
     * @param action the action to execute.
     * @param args JSONArry of arguments for the plugin.
     * @param callbackContext the callback context used when calling back into JavaScript.
     * @return boolean
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // When the feature is switched off, the plugin shows a toast and returns true. Cordova
        // treats the action as handled, but no callback is sent.
        if (!JssdkConfig.GOT_NOTIFICATION_PLUGIN) {
            ToastUtils.showShort("页面控件组件未被开启");
            return true;
        }
        if ("alert".equals(action)) {
            // The lambda captures args and callbackContext, and the dialog is built later on the
            // UI thread. Returning true here does not mean JS has been answered yet.
            cordova.getActivity().runOnUiThread(() -> alert(args, callbackContext));
            return true;
        } else if ("confirm".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> confirm(args, callbackContext));
            return true;
        } else if ("prompt".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> prompt(args, callbackContext));
            return true;
        } else if ("actionSheet".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> actionSheet(args, callbackContext));
            return true;
        } else if ("showPreloader".equals(action)) {//显示缓冲
            cordova.getActivity().runOnUiThread(() -> showPreloader(args, callbackContext));
            return true;
        } else if ("hidePreloader".equals(action)) {//隐藏缓冲
            // If no preloader was ever shown, nothing is dismissed and no reply is sent. The
            // reference is not cleared, so a second hide dismisses the same dialog again and
            // replies success again.
            cordova.getActivity().runOnUiThread(() -> {
                if (jmTipDialog != null) {
                    jmTipDialog.dismiss();
                    callbackContext.success("success");
                }
            });
            return true;
        } else if ("toast".equals(action)) {//提示
            // Unlike the other actions, this one runs on the calling thread and replies at once.
            // The first argument is the text, which becomes an empty string when missing.
            ToastUtils.showShort(args.optString(0));
            callbackContext.success("success");
            return true;
        } else if ("showMultiPicker".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showMultiPicker(args, callbackContext));
            return true;
        }
        // Unknown actions return false, which Cordova reports to JS as an invalid action.
        return false;
    }

    /**
     * 提示对话框
     * @param args
     * @param callbackContext
     */
    private void alert(JSONArray args, CallbackContext callbackContext) {
        // Arguments are positional: 0 is the title, 1 the message and 2 the button label, and
        // optString turns a missing one into "".
        String title = args.optString(0);
        String message = args.optString(1);
        String buttonText = args.optString(2);
        new JmDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText,new AlertClickListener(callbackContext))
                .create().show();
    }

    /**
     * 确认对话框
     * @param args
     * @param callbackContext
     */
    private void confirm(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        // This is null when argument 2 is missing or not an array, which leaves buttonArr null.
        JSONArray buttonArray = args.optJSONArray(2);
        String[] buttonArr = null;
        if (buttonArray != null && buttonArray.length() > 0) {
            buttonArr = new String[buttonArray.length()];
            for(int i = 0; i < buttonArray.length(); i++){
                String button = buttonArray.optString(i);
                buttonArr[i] = button;
            }
        }
        // Only the first two labels are used, with index 0 as the negative button and index 1 as
        // the positive one. For example, ["No","Yes","Later"] shows No and Yes. With no labels, no
        // dialog appears and JS gets no reply.
        if (buttonArr != null && buttonArr.length>=2 ) {//两按钮提示
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttonArr[0],new ButtonClickListener(callbackContext,0))
                    .setPositiveButton(buttonArr[1],new ClickRouter(26, callbackContext))
                    .create().show();
        } else if(buttonArr != null && buttonArr.length==1) {//1按钮提示
            // A single label produces a dialog with only a positive button.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonArr[0], new MultiCallbackRouter(2, callbackContext))
                    .create()
                    .show();
        }
    }

    /**
     * 输入对话框
     * @param args
     * @param callbackContext
     */
    private void prompt(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray buttonArray = args.optJSONArray(2);
        String[] buttonArr = null;
        if (buttonArray != null && buttonArray.length() > 0) {
            buttonArr = new String[buttonArray.length()];
            for(int i = 0; i < buttonArray.length(); i++){
                String button = buttonArray.optString(i);
                buttonArr[i] = button;
            }
        }
        if (buttonArr != null && buttonArr.length>=2 ) {
            // Same label layout as confirm, plus a text field added by setEditText. If no labels
            // are given, nothing is shown and no reply is sent.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttonArr[0],new TaggedConsumer(28, callbackContext))
                    .setPositiveButton(buttonArr[1],new ListenerDispatcher(29, callbackContext))
                    .create().show();
        } else if(buttonArr != null && buttonArr.length==1) {//1按钮提示
            // A single label produces a text field with one positive button.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttonArr[0],new ButtonClickListener(callbackContext,1))
                    .create().show();
        }
    }

    /**
     * 底部对话框
     * @param args
     * @param callbackContext
     */
    private void actionSheet(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray buttonArray = args.optJSONArray(2);
        String[] buttonArr = null;
        if (buttonArray != null && buttonArray.length() > 0) {
            buttonArr = new String[buttonArray.length()];
            for(int i = 0; i < buttonArray.length(); i++){
                String button = buttonArray.optString(i);
                buttonArr[i] = button;
            }
        }
        // The labels become the sheet's items in order. When argument 2 is absent, buttonArr is
        // still null when it is passed in.
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(buttonArr)
                .setItemClickListener(new CallbackRouter(27,callbackContext))
                .create();
        dialog.show();
    }

    /**
     * 菊花对话框
     * @param args
     * @param callbackContext
     */
    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        // Dismisses any preloader still showing before replacing the stored reference.
        if (jmTipDialog != null) {
            jmTipDialog.dismiss();
        }
        jmTipDialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setTipWord(title)
                .create();
        jmTipDialog.show();
        // Success is sent as soon as the indicator appears, not when it is dismissed.
        callbackContext.success("success");
    }

    /**
     * 多类别选择
     *
     * @param args        参数
     * @param mcallbackContext callbackcontext
     */
    private void showMultiPicker(final JSONArray args, final CallbackContext mcallbackContext) {
        // Arguments as the Weex picker takes them: title, preselected index, the rows.
        JSONArray dataArray = args.optJSONArray(2);
        // This stays null when argument 2 is missing or empty, and the null is passed to addItems
        // as is.
        String[] data = null;
        if (dataArray != null && dataArray.length() > 0) {
            data = new String[dataArray.length()];
            for (int i = 0; i < dataArray.length(); i++) {
                data[i] = dataArray.optString(i);
            }
        }
        // optInt(1) falls back to 0 when the argument is missing or not numeric.
        new JmWheelDialog.Builder(cordova.getActivity())
                .setTitle(args.optString(0))
                .setCurrentItem(args.optInt(1))
                .addItems(data)
                .setItemClickListener((item, position) -> sendActionSheetResult(mcallbackContext, item, position))
                .create().show();
    }


    /**
     * Public static entry points, each passing its arguments unchanged to the private writer with
     * the matching name. The three prompt variants also send the typed answer.
     */
    public static void sendPromptResult(CallbackContext callbackContext, int buttonIndex2, String name, String answer) {
        writePromptResult(callbackContext, buttonIndex2, name, answer);
    }

    public static void sendPromptReply(CallbackContext callbackContext, int buttonIndex2, String name, String answer) {
        writePromptReply(callbackContext, buttonIndex2, name, answer);
    }

    public static void sendPromptAnswer(CallbackContext callbackContext, int buttonIndex2, String name, String answer) {
        writePromptAnswer(callbackContext, buttonIndex2, name, answer);
    }

    /**
     * The item text is accepted but not written, so the reply carries only the index.
     */
    public static void sendActionSheetResult(CallbackContext callbackContext, String text, int buttonIndex0) {
        writeActionSheetResult(callbackContext, text, buttonIndex0);
    }

    public static void sendConfirmResult(CallbackContext callbackContext, int buttonIndex1, String name, String answer) {
        writeConfirmResult(callbackContext, buttonIndex1, name, answer);
    }

    public static void sendConfirmIndex(CallbackContext callbackContext, int buttonIndex1, String name, String answer) {
        writeConfirmIndex(callbackContext, buttonIndex1, name, answer);
    }

    public static void sendConfirmAnswer(CallbackContext callbackContext, int buttonIndex1, String name, String answer) {
        writeConfirmAnswer(callbackContext, buttonIndex1, name, answer);
    }

    /**
     * Sends the index exactly as given. For example, which = 0 replies {"buttonIndex":0}.
     */
    public static void sendAlertResult(CallbackContext callbackContext, int which, String name, String answer) {
        writeAlertResult(callbackContext, which, name, answer);
    }

    private static void writeActionSheetResult(CallbackContext callbackContext, String text, int buttonIndex0) {
        try {
            // The catch is there because put declares the checked JSONException. Each writer calls
            // success only once the object is complete.
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex0);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writeAlertResult(CallbackContext callbackContext, int which, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            // Each alert, confirm and action-sheet writer builds the same single-field object,
            // differing only in the name of its index parameter.
            r.put("buttonIndex", which);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writeConfirmResult(CallbackContext callbackContext, int buttonIndex1, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex1);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writeConfirmIndex(CallbackContext callbackContext, int buttonIndex1, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex1);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writeConfirmAnswer(CallbackContext callbackContext, int buttonIndex1, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex1);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writePromptAnswer(CallbackContext callbackContext, int buttonIndex2, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex2);
            // Android's JSONObject drops a key whose value is put as null. A null answer therefore
            // yields {"buttonIndex":n} without "value".
            r.put("value", answer);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writePromptReply(CallbackContext callbackContext, int buttonIndex2, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex2);
            // Same output as writePromptAnswer: the index plus the typed answer, e.g.
            // {"buttonIndex":1,"value":"abc"}.
            r.put("value", answer);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void writePromptResult(CallbackContext callbackContext, int buttonIndex2, String name, String answer) {
        try {
            JSONObject r = new JSONObject();
            r.put("buttonIndex", buttonIndex2);
            // The third prompt writer, producing the same two-field object as the other two.
            r.put("value", answer);
            callbackContext.success(r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
