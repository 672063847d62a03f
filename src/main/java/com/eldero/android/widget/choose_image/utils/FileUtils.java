package com.eldero.android.widget.choose_image.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Files of the image picker. */
public final class FileUtils {

    private FileUtils() {
    }

    /** A new empty JPEG for the camera (see complat.FileUtils.createTmpFile). */
    public static File createTmpFile(Context context) throws IOException {
        return com.eldero.android.complat.FileUtils.createTmpFile(context);
    }
}
