/*
 * One class implements seven callback interfaces for unrelated screens, plugins and widgets. It
 * holds an untyped target and a kind, both set at construction. Most methods ignore kind and cast
 * target to one fixed type, so each instance must be registered only under the interface that
 * matches its target. accept and the permission onResult switch on kind instead. A wrong pairing
 * shows up as ClassCastException when the callback fires, not when the router is built.
 */
package com.eldero.android.chat.message;

import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.guosuweidev.permissionx.callback.RequestCallback;
import com.eldero.android.ijkplayer.widget.PlayerView;
import com.eldero.android.jmeeting.ui.MeetingCodeActivity;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.jssdk.qrcode.QRCodePlugin;
import com.eldero.android.jssdk.voice.VoicePlugin;
import com.eldero.android.schedule.ui.ScheduleSearchActivity;
import com.eldero.android.weex.intent.AbsWeexActivity;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;

import java.io.File;
import java.util.List;

import com.zlw.main.recorderlib.listener.RecordResultListener;

import io.reactivex.functions.Consumer;
import org.apache.cordova.CallbackContext;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public final class MultiCallbackRouter implements RequestCallback, IMediaPlayer.OnInfoListener, Consumer, JmDialog.Builder.OnPositiveListener, RecordResultListener, OnLoadMoreListener, JmTopBar.OnRightClickListener {
    public final int kind;
    /**
     * target is cast again in every method, and nothing checks its type in the constructor.
     */
    public final Object target;

    public MultiCallbackRouter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Casts target to JmWheelDialog.Builder and reports the selected wheel position to it.
     */
    public void a(int i) {
        JmWheelDialog.Builder.onWheelSelected((JmWheelDialog.Builder) this.target, i);
    }

    @Override
    public void onClick(int i, String str, String str2) {
        NotificationPlugin.sendConfirmAnswer((CallbackContext) this.target, i, str, str2);
    }

    @Override
    public void onClick() {
        ((WXPageActivity) this.target).onReload();
    }

    @Override
    public void onResult(File file) {
        VoicePlugin.setSoundFile((VoicePlugin) this.target, file);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ScheduleSearchActivity.onRefreshSearch((ScheduleSearchActivity) this.target, refreshLayout);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        return PlayerView.onPlayerInfo((PlayerView) this.target, iMediaPlayer, i, i2);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Kinds 1 and 3 expect a Boolean permission result as the payload.
        switch (this.kind) {
            case 1:
                ((ChooseImagePlugin) this.target).onTakeVideoPermission((Boolean) obj);
                return;
            case 3:
                QRCodePlugin.handlePermissionResult((QRCodePlugin) this.target, (Boolean) obj);
                return;
            // Every other kind, 0 and 2 included, expects an RxEventMsg payload and treats target
            // as an AbsWeexActivity.
            default:
                AbsWeexActivity.notifyOrderSuccess((AbsWeexActivity) this.target, (RxEventMsg) obj);
                return;
        }
    }

    @Override
    public void onResult(boolean z, List list, List list2) {
        // Kind 0 serves MessageFragment's meeting permissions, and any other kind expects a
        // MeetingCodeActivity. The flag and both lists pass through unchanged.
        switch (this.kind) {
            case 0:
                ((MessageFragment) this.target).handleMeetingPermissions(z, list, list2);
                return;
            default:
                ((MeetingCodeActivity) this.target).handlePermissionResult(z, list, list2);
                return;
        }
    }
}
