/*
 * Routes callbacks from four unrelated listener interfaces to static handler methods, so one
 * object can be passed wherever a Consumer, bottom-sheet item listener, dialog positive listener
 * or adapter item listener is expected. The constructor fixes kind, target and arg, and each
 * callback casts target and arg to the types its handler expects before forwarding them with the
 * event values. Only accept looks at kind. The three click callbacks each go to one fixed handler,
 * so the caller must build the object with target and arg types that match the callback that will
 * fire, or the cast throws ClassCastException.
 */
package com.eldero.android.chat.login;

import android.view.View;

import com.eldero.android.base.BaseDelegateAdapter;
import com.eldero.android.chat.main.weexdebug.AttachSideOnClick;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.functions.Consumer;
import org.apache.cordova.CallbackContext;

/**
 * 按 kind 将回调与点击事件分发到对应的处理方法
 */
public final class ClickCallbackRouter implements Consumer, JmBottomSheetDialog.Builder.OnItemClickListener, JmDialog.Builder.OnPositiveListener, BaseDelegateAdapter.OnItemClickListener {
    /**
     * Selects the accept branch: 0 and 4 have their own handlers, and every other value, including
     * negatives, falls through to the upload handler.
     */
    public final int kind;
    /**
     * Passed as the first handler argument. Its runtime type, and that of arg, must match the
     * handler the callback reaches.
     */
    public final Object target;
    public final Object arg;

    public ClickCallbackRouter(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case (0):
                com.eldero.android.chat.login.LoginActivity.handleStorageGrant(
                        (com.eldero.android.chat.login.LoginActivity) this.target,
                        (ConfigBean.VpnParamBean) this.arg,
                        (Boolean) value);
                return;
            case (4):
                com.eldero.android.jssdk.voice.VoicePlugin.startRecoderVoiceAfterPermission(
                        (com.eldero.android.jssdk.voice.VoicePlugin) this.target,
                        (CallbackContext) this.arg,
                        (Boolean) value);
                return;
            // For example, kind 1 or kind 7 both land here and call UploadModule.runChooseFile.
            default:
                com.eldero.android.weex.upload.UploadModule.runChooseFile(
                        (com.eldero.android.weex.upload.UploadModule) this.target,
                        (JSCallback) this.arg,
                        (Boolean) value);
        }
    }

    @Override
    public final void onClick(int index, String selectedName, String selectedPath) {
        com.eldero.android.chat.mainpagemore.MainPageMoreActivity.onBlockConfirmed(
                (com.eldero.android.chat.mainpagemore.MainPageMoreActivity) this.target,
                (com.eldero.android.chat.mainpagemore.bean.MainPageMore) this.arg,
                index,
                selectedName,
                selectedPath);
    }

    @Override
    public final void onItemClick(Object item, int position) {
        com.eldero.android.chat.search.fragment.SearchAllFragment.invokeSearchItemClick(
                (com.eldero.android.chat.search.fragment.SearchAllFragment) this.target,
                (com.eldero.android.chat.search.bean.SearchData) this.arg,
                (com.eldero.android.chat.search.bean.Search) item,
                position);
    }

    @Override
    public final void onItemClick(String item, int position) {
        AttachSideOnClick.handleMenuClick(
                (AttachSideOnClick) this.target,
                (View) this.arg,
                item,
                position);
    }
}
