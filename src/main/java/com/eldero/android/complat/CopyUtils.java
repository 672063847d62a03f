/*
 * Deep-copies a list by writing it to an in-memory object stream and reading it back, so every
 * element comes out as a new instance.
 */
package com.eldero.android.complat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public final class CopyUtils {

    private CopyUtils() {
    }

    /** A deep copy of a list of Serializable items; null when they can't be copied. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> depCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Each element, and everything it references, must be Serializable; otherwise the
                // write throws and the catch returns null. A null src comes back as null.
                out.writeObject(src);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (List<T>) in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
