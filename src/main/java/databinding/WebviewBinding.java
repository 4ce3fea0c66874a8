package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/webview (WebViewFragment): no variables, one view looked up by id. The 0 tells
 * ViewDataBinding there are no observed local fields.
 */
public abstract class WebviewBinding extends ViewDataBinding {
    public final WebView webView;

    public WebviewBinding(Object bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }
}
