/*
 * Reads a whole asset file into a String. Failures are printed and become "".
 */
package com.eldero.android.complat;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetsUtils {

    private AssetsUtils() {
    }

    /** The asset's text (UTF-8); "" when it can't be read. */
    public static String openAssetsFile(Context context, String fileName) {
        // The try-with-resources block closes the asset stream on success and on failure alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding the whole buffer at once keeps a multi-byte UTF-8 character whole even when
            // a read split it between two 4096-byte chunks.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
