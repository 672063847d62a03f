package com.eldero.android.widget.qrcode;

import android.graphics.Bitmap;

/** QR code images; the drawing is the meeting part's QRCodeUtils.createQRImage. */
public final class QRCodeUtils {

    private QRCodeUtils() {
    }

    /** A widthPix x heightPix QR code of content with the logo (may be null) in its middle; null on failure. */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        return com.eldero.android.jmeeting.utils.QRCodeUtils.Companion.createQRImage(content, widthPix, heightPix, logo);
    }
}
