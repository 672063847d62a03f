/*
 * Shows a JmDialog with a message, a prefilled edit box and two buttons, then acts as a user would
 * through its view tree: it reads the prefilled text, types a new address and clicks the positive
 * button. The find helper walks the decor view depth first to reach these widgets without ids.
 */
package com.eldero.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The positive button hands its listener the index, its label and the typed text, then closes. */
@RunWith(RobolectricTestRunner.class)
public class JmDialogTest {

    @Test
    public void positiveButtonPassesTypedTextThird() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] got = new String[3];
        JmDialog dialog = new JmDialog.Builder(activity)
                .setMessage("请输入weex的根路径")
                .setEditText("http://old/")
                .setNegativeButton("取消", (index, label, input) -> { })
                .setPositiveButton("确定", (index, label, input) -> {
                    got[0] = String.valueOf(index);
                    got[1] = label;
                    got[2] = input;
                })
                .create(false);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        EditText edit = find(root, EditText.class, null);
        assertEquals("http://old/", edit.getText().toString());
        edit.setText("http://127.0.0.1/");

        find(root, TextView.class, "确定").performClick();

        // The positive button reports index 1, its own label and the EditText's current text,
        // which is the typed address rather than the prefilled one.
        assertEquals("1", got[0]);
        assertEquals("确定", got[1]);
        assertEquals("http://127.0.0.1/", got[2]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches depth first, parent before children, and returns the first view of the given type
     * whose text equals text, or the first of that type when text is null. It returns null when
     * nothing matches. A non-null text casts the view to TextView, so text must be null unless
     * type is TextView or a subclass.
     */
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
