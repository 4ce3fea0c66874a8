/*
 * Data binding for a sign-in layout. The constructor maps the inflated view tree once, keeps three
 * buttons and a progress bar as fields, and marks the binding dirty so a first rebind is
 * requested. The layout has no variables or observed fields, so a rebind only clears the dirty
 * flag, and setVariable and onFieldChange refuse everything. dirtyFlags is read and written under
 * the instance lock.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelor.starone.R;

/** Binding of trakt_login_fragment: the three sign-in buttons and the progress; no variables. */
public class TraktLoginFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the ids start at 1 and the array size passed to mapBindings is 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_auth_webbrowser, 1);
        sViewsWithIds.put(R.id.btn_auth_webview, 2);
        sViewsWithIds.put(R.id.btn_auth_device_code, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final Button btnAuthWebbrowser;
    public final Button btnAuthWebview;
    public final Button btnAuthDeviceCode;
    public final ContentLoadingProgressBar loadingView;
    /** The same progress view under the name the token callbacks read. */
    public final ContentLoadingProgressBar progress;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until invalidateAll sets
     * it to 1 and executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public TraktLoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 5 views indexed as in sViewsWithIds, with the
        // root LinearLayout at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TraktLoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no observable fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0);
        this.btnAuthWebbrowser = (Button) bindings[1];
        this.btnAuthWebview = (Button) bindings[2];
        this.btnAuthDeviceCode = (Button) bindings[3];
        this.loadingView = (ContentLoadingProgressBar) bindings[4];
        this.progress = this.loadingView;
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag links root to this binding before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit used. executeBindings resets it to 0, and hasPendingBindings
            // reads it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
