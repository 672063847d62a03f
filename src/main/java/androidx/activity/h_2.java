/*
 * Packs many unrelated deferred actions into one Runnable: the kind number fixed at construction
 * selects, in run, how the stored target is cast and what is done with it. Targets range from
 * views, a handler thread and emoji font loading to app modules, chat screens, web plugins and a
 * VPN connection. The caller must pair each kind with a target of the matching type, because a
 * mismatch fails with ClassCastException only when run executes, not when the object is built.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.z1_2;

import com.eldero.android.app.router.impl.IModuleLifecycle;
import com.eldero.android.app.router.impl.application.ModuleManager;
import com.eldero.android.chat.conversation.ConversationPresenter;
import com.eldero.android.chat.photo.PhotoViewActivity;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.camera.TakePhotoPlugin;
import com.eldero.android.jssdk.device.GetLocationPlugin;
import com.eldero.android.jssdk.video.VideoPlugin;
import com.eldero.android.platform.architecture.ui.fragment.BaseFragment;
import com.eldero.android.platform.softinput.SoftInputUtilsKt;
import com.luck.picture.lib.PictureSelectorActivity;

import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.Vector;

import org.apache.cordova.CoreAndroid;

public final class h_2 implements Runnable {
    /**
     * Picks the case in run; any value without its own case, 7 included, reaches the default
     * branch and casts the target to CoreAndroid.
     */
    public final int a;
    /**
     * Object the action works on; its required type depends on a.
     */
    public final Object b;

    public h_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    // Runs the posted action selected by the kind given at construction.
    @Override
    public final void run() {
        int kind = a;
        boolean shouldRun = false;
        switch (kind) {
            case 0:
                i_2.a((i_2) this.b);
                return;
            case 1:
                ((z1_2) this.b).a();
                return;
            case 2:
                {
                    ((HandlerThread) this.b).quitSafely();
                    return;
                }
            case 3:
                {
                    View view = (View) this.b;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
            case 4:
                {
                    androidx.emoji2.text.k_2.b_2 holder = (androidx.emoji2.text.k_2.b_2) this.b;
                    // When no listener is attached under the lock, nothing is fetched or loaded at
                    // all.
                    synchronized (holder.d) {
                        if (holder.h == null) {
                            return;
                        }
                    }
                    // Any failure from fetching, mapping or parsing below lands in the outer
                    // catch, which hands the Throwable to the listener instead of a repo.
                    try {
                        provider.FontInfo result = holder.d();
                        int code = result.resultCode;
                        if (code == 2) {
                            synchronized (holder.d) {}
                        }
                        // Only result code 0 goes on; every other code, 2 included, becomes an
                        // exception that the outer catch reports to the listener.
                        if (code != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
                        }
                        androidx.emoji2.text.m_2 repo;
                        try {
                            int traceCookie = compat.Tracing.level;
                            compat.Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            androidx.emoji2.text.k_2.a_2 builder = holder.c;
                            Context context = holder.a;
                            builder.getClass();
                            provider.FontInfo[] fonts = {result};
                            // Builds the typeface from the single fetched font and maps the font
                            // file into memory; if either is null, loading fails.
                            Typeface typeface = graphics.TypefaceFactory.impl.create(context, fonts, 0);
                            MappedByteBuffer buffer = graphics.FontFiles.mapFile(holder.a, result.uri);
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            // Each trace begin is matched by one end on both the normal and the
                            // exception path, so the two nested sections stay balanced whichever
                            // step throws.
                            try {
                                compat.Tracing.Section.begin("EmojiCompat.MetadataRepo.create");
                                repo = new androidx.emoji2.text.m_2(typeface, androidx.emoji2.text.l_2.a(buffer));
                            } catch (Throwable e1) {
                                int traceCookie2 = compat.Tracing.level;
                                compat.Tracing.Section.end();
                                throw e1;
                            }
                            compat.Tracing.Section.end();
                        } catch (Throwable e1) {
                            int traceCookie3 = compat.Tracing.level;
                            compat.Tracing.Section.end();
                            throw e1;
                        }
                        compat.Tracing.Section.end();
                        // The listener is read again under the lock rather than reused from the
                        // first check, and a null listener just skips delivery.
                        synchronized (holder.d) {
                            androidx.emoji2.text.f_2.h_2 listener = holder.h;
                            if (listener != null) {
                                listener.b(repo);
                            }
                        }
                        // b() on the holder runs after both success and failure.
                        holder.b();
                    } catch (Throwable e) {
                        synchronized (holder.d) {
                            androidx.emoji2.text.f_2.h_2 listener = holder.h;
                            if (listener != null) {
                                listener.a(e);
                            }
                        }
                        holder.b();
                    }
                    return;
                }
            case 5:
                {
                    ((androidx.room.l_2) this.b).getClass();
                    Collections.emptyList();
                    throw null;
                }
            case 6:
                {
                    ((androidx.room.n_2) this.b).getClass();
                    throw null;
                }
            // Kinds 8 to 17 and the default each hand the target to a single method of the
            // target's own class.
            case 8:
                ModuleManager.runLifecycle((IModuleLifecycle) this.b);
                return;
            case 9:
                ConversationPresenter.runPosted((ConversationPresenter) this.b);
                return;
            case 10:
                ((PhotoViewActivity) this.b).dismiss();
                return;
            case 11:
                ChooseImagePlugin.chooseImage((ChooseImagePlugin) this.b);
                return;
            case 12:
                TakePhotoPlugin.takePhoto((TakePhotoPlugin) this.b);
                return;
            case 13:
                GetLocationPlugin.getLocation((GetLocationPlugin) this.b);
                return;
            case 14:
                VideoPlugin.recordVideo((VideoPlugin) this.b);
                return;
            case 15:
                BaseFragment.runPosted((BaseFragment) this.b);
                return;
            case 16:
                SoftInputUtilsKt.showSoftInput((EditText) this.b);
                return;
            case 17:
                PictureSelectorActivity.onAudioOnClick.a((PictureSelectorActivity.onAudioOnClick) this.b);
                return;
            case 18:
                {
                    de.blinkt.openvpn.core.h_2 vpn = (de.blinkt.openvpn.core.h_2) this.b;
                    Vector<de.blinkt.openvpn.core.h_2> all = de.blinkt.openvpn.core.h_2.q;
                    de.blinkt.openvpn.core.g_2.a_2 process = vpn.k;
                    // j() runs only when a process handle exists and its c() returns true; with no
                    // handle the false shouldRun is used, so nothing happens.
                    if (process != null ? ((de.blinkt.openvpn.core.a_2) process).c() : shouldRun) {
                        vpn.j();
                    }
                    return;
                }
            default:
                CoreAndroid.a((CoreAndroid) this.b);
                return;
        }
    }
}
