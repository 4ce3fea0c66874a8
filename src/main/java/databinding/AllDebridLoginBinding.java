package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/alldebird_login_fragment as AllDebridLoginFragment reads it (the fields under
 * the names R8 gave them): a the login button, b the PIN container, c the progress, d the PIN text.
 * bindings.AlldebridLoginFragmentBinding is the one the mapper builds.
 */
public abstract class AllDebridLoginBinding extends ViewDataBinding {
    public final Button a;
    public final LinearLayout b;
    public final ContentLoadingProgressBar c;
    public final TextView d;

    protected AllDebridLoginBinding(Object component, View root, int localFieldCount, Button a, LinearLayout b, ContentLoadingProgressBar c, TextView d) {
        super(component, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
