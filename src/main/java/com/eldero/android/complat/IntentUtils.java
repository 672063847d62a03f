/*
 * Builds intents for dialing, texting, mail and photo capture without starting them.
 */
package com.eldero.android.complat;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent getDialIntent(String phoneNumber) {
        // NEW_TASK lets these intents start from the application context as well as from an
        // Activity. The number or address is appended to the scheme as given, without encoding.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendSmsIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendMailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Camera capture into the file, shared through the app's FileProvider (authority packageName.fileprovider). */
    public static Intent getCameraIntent(File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared in the manifest whose paths cover
        // outFile, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(UtilsInit.getApp(), UtilsInit.getApp().getPackageName() + ".fileprovider", outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
