package app.dispatch2;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders sizes by pixel area, computed in long to avoid overflow.
 */
public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size size2 = (Size) second;
        // For example, 1920x1080 = 2,073,600 against 1280x720 = 921,600 gives 1. Signum keeps the
        // result within -1..1.
        return Long.signum((long) size.getWidth() * size.getHeight() - (long) size2.getWidth() * size2.getHeight());
    }
}
