// Stand-in for MarkdownView (us.feras.mdv, not served by Maven Central): the WebView that the chat's notice
// messages lay out. The app binds it and calls none of its members.
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MarkdownView extends WebView {

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
