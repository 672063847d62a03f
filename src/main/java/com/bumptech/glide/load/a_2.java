/*
 * Finds an image's type or orientation by asking each header parser in list order and returning
 * the first definite answer. It returns UNKNOWN or -1 when the input is null or no parser gives an
 * answer. The two stream methods share one pattern: a stream without mark support is wrapped in a
 * RewindableInputStream built with the given pool, marked once, and reset after every parser so
 * each parser starts from the same position.
 */
package com.bumptech.glide.load;

import stream.RewindableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ThrottledClickListener;

public final class a_2 {

    /**
     * Every parser receives the same buffer object, and no rewinding happens between them; a null
     * buffer short-circuits to UNKNOWN before the list is read.
     */
    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = list.get(i).getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(ThrottledClickListener arrayPool, InputStream inputStream, List list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RewindableInputStream(inputStream, arrayPool);
        }
        // Each parser may read up to 5 MiB before the stream is rewound for the next one.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // The reset sits in finally, so it runs even when a parser returns a type or
                // throws. A stream that supports mark therefore ends back at its marked position
                // for the caller.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Uses the same mark and reset loop as c, but gathers orientation and treats -1 as "no
     * answer", both from parsers and for a null stream.
     */
    public static int a(ThrottledClickListener arrayPool, InputStream inputStream, List list) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RewindableInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                // The pool is passed through to each parser as well as to the wrapper.
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }
}
