package com.eldero.android.chat.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File helpers for opening a downloaded file in another app.
 */
public class AndroidFileUtil {

    /**
     * The MIME type for path's extension, or any type when it has none that is known.
     */
    public static String getMIMEtype(String path) {
        if (path == null) {
            return "*/*";
        }
        int dot = path.lastIndexOf('.');
        // A path with no dot, or with a dot at the end as in "a.", has no extension.
        if (dot < 0 || dot == path.length() - 1) {
            return "*/*";
        }
        // The extension is lowercased first, so "doc.PDF" is looked up as "pdf".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
