/*
 * Routes callbacks from eight unrelated listener interfaces to methods on a single stored target.
 * Most methods ignore kind and cast target straight to the type their callback expects. Only
 * accept and the onItemClick that takes a String and a position branch on kind, so the kind and
 * target given to the constructor decide which handler a call reaches.
 */
package com.eldero.android.chat.widget.recorder;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment;
import com.eldero.android.http.request.RequestModle;
import com.eldero.android.jlive.liveplay.LivePlayFullActivity;
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity;
import com.eldero.android.jssdk.camera.TakePhotoPlugin;
import com.eldero.android.jssdk.video.VideoPlugin;
import com.eldero.android.photobrowse.VideoBrowseActivity;
import com.eldero.android.product.splash.SplashActivity;
import com.eldero.android.weex.voice.VoiceModule;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.xwray.groupie.Item;
import com.zlw.main.recorderlib.listener.RecordResultListener;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Shared callback; where one method serves several callers, {@code kind} picks the target.
 */
public final class DispatchListener implements Consumer, ActivityResultCallback, ObservableOnSubscribe,
        IMediaPlayer.OnInfoListener, com.xwray.groupie.OnItemClickListener,
        JmBottomSheetDialog.Builder.OnItemClickListener, JmDialog.Builder.OnPositiveListener, RecordResultListener {
    /**
     * Selector read only by accept and by onItemClick(String, int). Every other callback ignores
     * it.
     */
    private final int kind;
    /**
     * The target's runtime type must match the method that gets invoked, otherwise the cast throws
     * ClassCastException. In subscribe it is a String.
     */
    private final Object target;

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Forwards Groupie item clicks to the meeting room activity's audience handler.
     */
    @Override
    public final void onItemClick(Item item, View view) {
        ((MeetingRoomKitActivity) this.target).onAudienceItemClick(item, view);
    }

    @Override
    public final void accept(final Object value) throws Exception {
        // Kind 0 sends the permission result to a RecorderButton. Any other value goes to
        // TakePhotoPlugin. value must be a Boolean, or the cast throws.
        switch (this.kind) {
            case 0: {
                RecorderButton.handlePermissionResult((RecorderButton) this.target, (Boolean) value);
                return;
            }
            default: {
                ((TakePhotoPlugin) this.target).onTakePhotoPermission((Boolean) value);
                return;
            }
        }
    }

    /**
     * Hands the activity result to the InvisibleFragment held as target, through its static
     * helper.
     */
    @Override
    public final void onActivityResult(final Object result) {
        InvisibleFragment.onActivityResultReceived((InvisibleFragment) this.target, (ActivityResult) result);
    }

    /**
     * Passes the target string and this subscription's emitter to RequestModle.invokeQueryBean.
     */
    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        RequestModle.invokeQueryBean((String) this.target, emitter);
    }

    @Override
    public final void onClick(int which, String text, String value) {
        SplashActivity.onSecurityTipsContinue((SplashActivity) this.target, which, text, value);
    }

    /**
     * The activity handler's boolean is returned to the player unchanged.
     */
    @Override
    public final boolean onInfo(final IMediaPlayer player, int what, int extra) {
        return ((LivePlayFullActivity) this.target).handlePlayerInfo(player, what, extra);
    }

    @Override
    public final void onResult(final File file) {
        VoiceModule.setSoundFile((VoiceModule) this.target, file);
    }

    @Override
    public final void onItemClick(String text, int position) {
        // Kind 7 goes to VideoPlugin's chooser. Every other kind goes to VideoBrowseActivity, so
        // kind 0 also reaches the activity on this path.
        switch (this.kind) {
            case 7: {
                VideoPlugin.dispatchChooseVideo((VideoPlugin) this.target, text, position);
                return;
            }
            default: {
                ((VideoBrowseActivity) this.target).onDialogItemSelected(text, position);
                return;
            }
        }
    }
}
