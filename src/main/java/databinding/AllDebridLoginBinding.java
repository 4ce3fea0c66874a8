package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/alldebird_login_fragment as AllDebridLoginFragment reads it: the login button,
 * the PIN container, the progress and the PIN text. bindings.AlldebridLoginFragmentBinding is the one
 * the mapper builds.
 */
public abstract class AllDebridLoginBinding extends ViewDataBinding {
    public final Button btnAlldebridLogin;
    public final LinearLayout pinContainer;
    public final ContentLoadingProgressBar loading;
    public final TextView tvPin;

    protected AllDebridLoginBinding(Object component, View root, int localFieldCount, Button btnAlldebridLogin, LinearLayout pinContainer, ContentLoadingProgressBar loading, TextView tvPin) {
        super(component, root, localFieldCount);
        this.btnAlldebridLogin = btnAlldebridLogin;
        this.pinContainer = pinContainer;
        this.loading = loading;
        this.tvPin = tvPin;
    }
}
