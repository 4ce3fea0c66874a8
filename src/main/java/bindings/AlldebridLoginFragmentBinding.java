/*
 * Hands the login layout's views to its superclass and tracks one dirty flag. The constructor maps
 * the tree, tags the root and calls invalidateAll to schedule a pass. With no variables or
 * observed fields, that pass only clears the flag.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelor.starone.R;

/** Binding of alldebird_login_fragment: the PIN, its container, the progress and the button that opens the PIN page; no variables. */
public class AlldebridLoginFragmentBinding extends databinding.AllDebridLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot for mapBindings; slot 0 is the root, so four ids plus the root give
     * the size 5 used below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pin_container, 1);
        sViewsWithIds.put(R.id.tv_pin, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.btn_alldebrid_login, 4);
    }

    public long dirtyFlags = -1L;

    public AlldebridLoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AlldebridLoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order: slots 4, 1, 3 and 2 are the button, PIN
        // container, progress and PIN text; the 0 means no observed fields.
        super(bindingComponent, root, 0, (Button) bindings[4], (LinearLayout) bindings[1], (ContentLoadingProgressBar) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // The lock orders this write against the reset in executeBindings.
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
