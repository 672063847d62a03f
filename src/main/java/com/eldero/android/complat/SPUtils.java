/*
 * Gives typed reads and writes over one named SharedPreferences file. Each init call builds a new
 * wrapper, but the platform keeps one preferences object per name, so wrappers on the same name
 * see each other's writes at once. Writes go through apply, which updates memory now and saves to
 * disk in the background.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * SharedPreferences by file name; init() is the app's common file "utils_sp".
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "utils_sp";
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return init(DEFAULT_NAME);
    }

    public static SPUtils init(String name) {
        // A null or blank name falls back to the default file.
        return new SPUtils(StringUtils.isSpace(name) ? DEFAULT_NAME : name);
    }

    /** Stores the value under the editor method that fits its type; other objects as their string. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type, such as Double, is stored as its toString text; put("k", 2.5d) saves
            // "2.5", which reads back only as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Reads the key with the type of the default value. */
    public Object get(String key, Object defaultValue) {
        // The stored value must have the default's type, or the platform getter throws
        // ClassCastException; for example, a key saved with putInt and read with default "" fails.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default or an unsupported type returns the raw stored object if the key exists,
        // whatever its type.
        return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultValue;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // Missing keys read as -1 here and in getLong, false in getBoolean and empty text in
        // getString, so a stored -1 cannot be told from absence without contains.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(String key) {
        // The default is an immutable empty set.
        return sp.getStringSet(key, Collections.<String>emptySet());
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this file only; files with other names are untouched.
        sp.edit().clear().apply();
    }
}
