package com.eldero.android.http.common;

import android.util.Log;
import android.widget.TextView;

import androidx.activity.v_2;

import c5.g_2;

import com.eldero.android.jmeeting.http.manager.RetrofitManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.Set;

import ke.l_2;
import ke.q_2;
import ke.r_2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import u.d_2;

import w.a0_2;
import w.b_2;
import w.c1_2;
import w.o0_2;

/**
 * Bundles unrelated callbacks: a scheduler transformer, the HTTP logger that forwards to
 * RetrofitManager, and an image-reader listener.
 */
public final class HttpCommonUtils implements r_2, HttpLoggingInterceptor.Logger, o0_2.a_2 {

    @Override
    public void b(o0_2 imageReader) {
        try {
            // Try-with-resources closes the image right after logging, so the acquired image is
            // always released. A failed acquisition is only logged.
            try (AutoCloseable image = imageReader.a()) {
                Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
            } catch (IllegalStateException e) {
                Log.e("ImageCapture", "Failed to acquire latest image.", e);
            }
        } catch (Throwable t) {
            // AutoCloseable.close may throw a checked exception that b cannot declare, so it is
            // rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    public static boolean hasItem(c1_2 holder, b_2 option) {
        return holder.a().v(option);
    }

    public static void registerListener(c1_2 holder, d_2 callback) {
        holder.a().f(callback);
    }

    public static Set getKeys(c1_2 holder) {
        return holder.a().g();
    }

    public static Object getValue(c1_2 holder, a0_2.a_2 option) {
        return holder.a().c(option);
    }

    // Converts a packed size with the given density; an unspecified size gives the fallback size.
    public static long toPixelSize(n1.b_2 density, long size) {
        long unspecified = n1.d_2.b;
        long result;
        if (size != unspecified) {
            // Width sits in the high 32 bits and height in the low 32, each stored as float bits.
            // For example, 10f by 20f packs to (0x41200000L << 32) | 0x41A00000.
            float width = density.a(Float.intBitsToFloat((int) (size >> 32)));
            float height = density.a(Float.intBitsToFloat((int) (size & 0xffffffffL)));
            result = v_2.e(width, height);
        } else {
            result = u0.d_2.a;
        }
        return result;
    }

    public static int toSign(int i) {
        if (i == 1) {
            return -1;
        }
        if (i == 2) {
            return 0;
        }
        // Only 1, 2 and 3 are accepted, mapping to -1, 0 and 1. Any other value throws
        // NullPointerException.
        if (i != 3) {
            throw null;
        }
        return 1;
    }

    public static String afStateName(int i) {
        // Values outside 1 to 5 return the text "null", not a null reference.
        return i == 1 ? "UNKNOWN" : i == 2 ? "INACTIVE" : i == 3 ? "METERING" : i == 4 ? "CONVERGED" : i == 5 ? "LOCKED" : "null";
    }

    public static boolean isFocusReached(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        // 4 and 5 count as reached and 1 to 3 do not. Any other value throws NullPointerException.
        if (i != 5) {
            throw null;
        }
        return true;
    }

    public static StringBuilder startLog(g_2 target, int i, String message, String detailMessage, String throwable) {
        target.g(i, message, detailMessage, throwable);
        // The entry is written through g first. The returned builder is new and empty.
        return new StringBuilder();
    }

    public static HashMap singletonMap(String key, String value) {
        // Returns a mutable HashMap, so callers can add more entries.
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    @Override
    public q_2 a(l_2 upstream) {
        return RxSchedulers.applySchedulers(upstream);
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static Iterator getExceptionHandlers() {
        try {
            // Always yields exactly one handler. A failure while creating it is reported as
            // ServiceConfigurationError.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static JSONObject putViewText(TextView textView, JSONObject jSONObject, String str) throws JSONException {
        String obj = textView.getText().toString();
        // put replaces any existing value under the key and returns the same object.
        return jSONObject.put(str, obj);
    }

    @Override
    public void log(String message) {
        RetrofitManager.log(message);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
