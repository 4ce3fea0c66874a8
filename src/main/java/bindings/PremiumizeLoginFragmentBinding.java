/*
 * Keeps the login layout's key field and login button as public fields for the fragment. The
 * constructor maps the root and both views into a three-slot array and casts slots 1 and 2 into
 * the fields. It then tags the root with this binding and schedules one pass. That pass only
 * clears the dirty flag, since the layout has no variables.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelor.starone.R;

/** Binding of premiumize_login_fragment: the API key field and the login button; no variables. */
public class PremiumizeLoginFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow these puts; slot 0 is the root, hence the size 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apiKeyInput, 1);
        sViewsWithIds.put(R.id.loginButton, 2);
    }

    public final EditText apiKeyInput;
    public final Button loginButton;
    public long dirtyFlags = -1L;

    public PremiumizeLoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PremiumizeLoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields.
        super(bindingComponent, root, 0);
        this.apiKeyInput = (EditText) bindings[1];
        this.loginButton = (Button) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass after construction or after any invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Clearing the flag is all a pass does here.
            dirtyFlags = 0;
        }
    }
}
