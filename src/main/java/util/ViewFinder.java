package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view bindings' child lookup: ViewBindings.findChildViewById with the id first, as they call it. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
