/*
 * Exposes native toasts, dialogs, a loading indicator and pickers to Weex JS. Each dialog method
 * first checks that the instance has a context, then reads its options from params with org.json
 * and shows a dialog. It answers the JS callback from the click listener, not when the dialog is
 * shown. Button and list results go through the two success helpers, which put buttonIndex and,
 * for input dialogs, value into a map. The region picker lazily loads the nested province, city
 * and district lists from GetRegionUtils and returns the selected names.
 */
package com.eldero.android.weex.notification;

import android.app.Activity;
import android.graphics.Color;
import android.content.Context;
import android.view.View;

import com.eldero.android.complat.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.eldero.android.http.utils.GetRegionUtils;
import com.eldero.android.weex.R;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role:提示框接口
 */

public class NotificationModule extends WXModule {

    /**
     * 显示 toast.
     *
     * @param message  消息
     * @param callback 方法回调
     */
    @JSMethod
    public void toast(String message, JSCallback callback) {
        // Answers at once with empty data; the toast is not waited on.
        ToastUtils.showShort(message);
        WeexCallback.success(callback, "");
    }

    /**
     * 显示弹框.
     * <p>
     * 警告框，只有一个按钮（回调 buttonIndex）
     *
     * @param params   参数
     * @param callback 方法回调
     */
    @JSMethod
    public void alert(String params, JSCallback callback) throws JSONException {

        // The context check runs before parsing; params that are not valid JSON throw a
        // JSONException out of the method, as declared.
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }

        JSONObject obj = new JSONObject(params);
        // optString gives "" for missing keys, so the title, message and button text default to
        // empty.
        String message = obj.optString("message");
        String title = obj.optString("title");
        String buttonName = obj.optString("buttonName");

        // The callback is answered only when the button listener fires, with the index JmDialog
        // reports.
        new JmDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, (index, label, input) -> handleAlert(callback, index, label, input))
                .create(false)
                .show();
    }

    /**
     * The label and input from the listener are dropped; only the index goes back to JS.
     */
    private void handleAlert(JSCallback callback, int index, String label, String input) {
        success(index, callback);
    }


    /**
     * 显示弹框.
     * <p>
     * 确认框（回调 buttonIndex 对应点击的按钮）
     *
     * @param params   参数
     * @param callback 方法回调
     */
    @JSMethod
    public void confirm(String params, JSCallback callback) throws JSONException {

        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }

        JSONObject obj = new JSONObject(params);
        String message = obj.optString("message");
        String title = obj.optString("title");
        // optJSONArray gives null when buttonLabels is missing or is not an array.
        JSONArray jsonArray = obj.optJSONArray("buttonLabels");

        String[] buttonLabels = null;
        // Copies the labels as strings; optString turns a non-string element such as 3 into "3".
        if (jsonArray != null && jsonArray.length() > 0) {
            buttonLabels = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                buttonLabels[i] = jsonArray.optString(i);
            }
        }
        // Only the first two labels are used: ["取消","确定","更多"] gives negative "取消" and positive
        // "确定", and "更多" is ignored. With no labels, neither branch runs and no dialog appears.
        if (buttonLabels != null && buttonLabels.length >= 2) { // 2 个或 2 个以上
            // Both buttons go through handleConfirmWithValue, so the answer includes the
            // listener's input as value even though this dialog adds no edit text.
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttonLabels[0], (index, label, input) -> handleConfirmWithValue(callback, index, label, input))
                    .setPositiveButton(buttonLabels[1], (index, label, input) -> handleConfirmWithValue(callback, index, label, input))
                    .create(false)
                    .show();
        } else if (buttonLabels != null && buttonLabels.length == 1) { // 1 个
            // A single button answers with buttonIndex only.
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonLabels[0], (index, label, input) -> handleConfirm(callback, index, label, input))
                    .create(false)
                    .show();
        }
        // 0 个的情况，不考虑

    }

    /**
     * Used by the one-button confirm; returns just the index.
     */
    private void handleConfirm(JSCallback callback, int index, String label, String input) {
        success(index, callback);
    }

    /**
     * Used by the two-button confirm; returns the index and the listener's input.
     */
    private void handleConfirmWithValue(JSCallback callback, int index, String label, String input) {
        success(index, input, callback);
    }

    /**
     * 显示弹框.
     *
     * @param params   参数
     * @param callback 方法回调
     */
    @JSMethod
    public void prompt(String params, JSCallback callback) throws JSONException {

        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }

        // Same parsing as confirm; the difference is the edit text added to the dialog below.
        JSONObject obj = new JSONObject(params);
        String title = obj.optString("title");
        String message = obj.optString("message");
        JSONArray jsonArray = obj.optJSONArray("buttonLabels");

        String[] buttonLabels = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            buttonLabels = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                buttonLabels[i] = jsonArray.optString(i);
            }
        }

        // Both buttons report the typed text as value: the negative through handlePrompt and the
        // positive through handlePromptWithValue. JS tells them apart only by buttonIndex.
        if (buttonLabels != null && buttonLabels.length >= 2) { // 2 个或 2 个以上
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttonLabels[0], (index, label, input) -> handlePrompt(callback, index, label, input))
                    .setPositiveButton(buttonLabels[1], (index, label, input) -> handlePromptWithValue(callback, index, label, input))
                    .create(false)
                    .show();
        } else if (buttonLabels != null && buttonLabels.length == 1) { // 1 个
            // A single-button prompt also returns the typed text.
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttonLabels[0], (index, label, input) -> handlePrompt(callback, index, label, input))
                    .create(false)
                    .show();
        }
    }

    /**
     * Same body as handlePromptWithValue; both send index and input.
     */
    private void handlePrompt(JSCallback callback, int index, String label, String input) {
        success(index, input, callback);
    }

    /**
     * Public, unlike the other handlers, but it does the same as handlePrompt.
     */
    public void handlePromptWithValue(JSCallback callback, int index, String label, String input) {
        success(index, input, callback);
    }

    /**
     * 开始加载
     *
     * @param params   没有参数.
     * @param callback 方法回调
     */
    @JSMethod
    public void showPreloader(String params, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        // The cast assumes an Activity context; if its layout has no status_view, nothing is shown
        // but success is still reported.
        JmStatusView statusView = ((Activity) mWXSDKInstance.getContext()).findViewById(R.id.status_view);
        if (statusView != null) {
            statusView.showLoading();
        }
        WeexCallback.success(callback, "");
    }

    /**
     * 结束加载
     *
     * @param params   没有参数.
     * @param callback 方法回调
     */
    @JSMethod
    public void hidePreloader(String params, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        // Looks up the same status_view as showPreloader; a missing view is skipped and success is
        // still sent.
        JmStatusView statusView = ((Activity) mWXSDKInstance.getContext()).findViewById(R.id.status_view);
        if (statusView != null) {
            statusView.hideView();
        }
        WeexCallback.success(callback, "");
    }

    /**
     * 显示选择器
     *
     * @param params   参数
     * @param callback 方法回调
     */
    @JSMethod
    public void showPicker(String params, JSCallback callback) throws JSONException {

        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }

        JSONObject obj = new JSONObject(params);
        String title = obj.optString("title");
        // optInt gives 0 when index is missing, so the wheel starts at position 0.
        int index = obj.optInt("index");
        JSONArray jsonArray = obj.optJSONArray("data");

        // data stays null when the array is missing or empty, and is passed to the wheel dialog as
        // null.
        String[] data = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            data = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                data[i] = jsonArray.optString(i);
            }
        }

        // The callback is answered only on selection, not when the wheel is shown.
        new JmWheelDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setCurrentItem(index)
                .addItems(data)
                .setItemClickListener((item, position) -> handlePickerSelect(callback, item, position))
                .create()
                .show();
    }

    /**
     * Returns the selected position under the buttonIndex key; the item text is not sent.
     */
    private void handlePickerSelect(JSCallback callback, String item, int index) {
        success(index, callback);
    }


    /**
     * 显示底部选项菜单
     *
     * @param params   参数
     * @param callback 方法回调
     */
    @JSMethod
    public void actionSheet(String params, JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }

        JSONObject obj = new JSONObject(params);
        String title = obj.optString("title");
        String cancelButton = obj.optString("cancelButton");

        JSONArray jsonArray = obj.optJSONArray("otherButtons");
        String[] otherButtons = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            otherButtons = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                otherButtons[i] = jsonArray.optString(i);
            }
        }

        // The callback is answered only when an item is clicked, with that item's index under
        // buttonIndex.
        new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .addItems(otherButtons)
                .setItemClickListener((item, index) -> handleActionSheet(callback, item, index))
                .create()
                .show();
    }

    /**
     * The item text is dropped; JS receives only the index.
     */
    private void handleActionSheet(JSCallback callback, String item, int index) {
        success(index, callback);
    }

    /**
     * 显示区域选择器
     *
     * @param params   参数
     * @param callback 方法回调
     */
    @JSMethod
    public void showRegionPicker(String params, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }

        // Unlike the other dialog methods, JSON errors are caught and printed here instead of
        // being thrown to the caller.
        try {
            JSONObject obj = new JSONObject(params);
            // show的种类,1:一级联动;2:二级联动;其他:三级联动
            String level = obj.optString("level");
            String province = obj.optString("province");
            String cityName = obj.optString("cityName");
            String region = obj.optString("region");

            //获取region数据
            if (GetRegionUtils.getOptions1Items() == null ||
                    GetRegionUtils.getOptions2Items() == null ||
                    GetRegionUtils.getOptions3Items() == null) {
                // Loads the region data from the context only when any of the three lists is
                // missing; later calls reuse what GetRegionUtils already holds.
                GetRegionUtils.initAreaData(mWXSDKInstance.getContext());
            }

            /* 获取省份数据 */
            List<String> options1Items = GetRegionUtils.getOptions1Items();
            /* 获取城市数据 */
            List<List<String>> options2Items = GetRegionUtils.getOptions2Items();
            /* 获取区县数据 */
            List<List<List<String>>> options3Items = GetRegionUtils.getOptions3Items();
            // The listener captures level and the three lists, so handleRegionPicker reads names
            // from exactly the lists the picker shows.
            Context context = mWXSDKInstance.getContext();

            OptionsPickerView pickerView = new OptionsPickerBuilder(context,
                    (index1, index2, index3, v) -> handleRegionPicker(level, options1Items, options2Items,
                            options3Items, callback, index1, index2, index3, v))
                    .setTitleText("")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .setLineSpacingMultiplier(2.5f)
                    .build();
            // Exact string match: "1" shows provinces only and "2" shows provinces and cities. Any
            // other value, including a missing level (""), shows all three columns.
            if ("1".equals(level)) {
                pickerView.setPicker(options1Items, null, null);
                // The initial selection comes from looking up the given province name in
                // GetRegionUtils.
                pickerView.setSelectOptions(GetRegionUtils.getOptions1(province));
            } else if ("2".equals(level)) {
                pickerView.setPicker(options1Items, options2Items, null);
                // getOptions2 takes only the city name, not the province.
                pickerView.setSelectOptions(GetRegionUtils.getOptions1(province), GetRegionUtils.getOptions2(cityName));
            } else {
                pickerView.setPicker(options1Items, options2Items, options3Items);
                pickerView.setSelectOptions(GetRegionUtils.getOptions1(province), GetRegionUtils.getOptions2(cityName),
                        GetRegionUtils.getOptions3(region));
            }
            pickerView.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the selected indexes back to names. options2Items is indexed by province then city;
     * options3Items by province, city, then district. Example: 2, 0, 5 gives options1Items[2],
     * options2Items[2][0] and options3Items[2][0][5].
     */
    private static void handleRegionPicker(String type, List options1Items, List options2Items, List options3Items, JSCallback callback,
                                           int index1, int index2, int index3, View v) {
        HashMap map = new HashMap();
        // type must match the level used to set up the picker, so only the columns that were shown
        // are read.
        if ("1".equals(type)) { // 单层级从省份返回
            map.put("province", options1Items.get(index1));
        } else if ("2".equals(type)) { // 两层级从城市返回
            map.put("province", options1Items.get(index1));
            map.put("cityName", ((List) options2Items.get(index1)).get(index2));
        } else { // 三层级从区县返回
            map.put("province", options1Items.get(index1));
            map.put("cityName", ((List) options2Items.get(index1)).get(index2));
            map.put("region", ((List) ((List) options3Items.get(index1)).get(index2)).get(index3));
        }
        // Answers with province, plus cityName and region when the level includes them.
        WeexCallback.success(callback, map, "");
    }

    /**
     * Result for plain button or list clicks: a map with buttonIndex only.
     */
    private void success(int index, JSCallback callback) {
        HashMap map = new HashMap();
        map.put("buttonIndex", index);
        WeexCallback.success(callback, map, "");
    }

    /**
     * Adds the input as value next to buttonIndex; the input is passed through unchanged.
     */
    private void success(int index, String input, JSCallback callback) {
        HashMap map = new HashMap();
        map.put("buttonIndex", index);
        map.put("value", input);
        WeexCallback.success(callback, map, "");
    }
}
