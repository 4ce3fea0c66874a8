/*
 * Holds the header title of the profile panel, which is found by id once when the binding is
 * built. The binding has no variables, so a bind never writes the title, and the code that owns
 * the panel sets its text directly. The dirty flag only marks a pending bind: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

/**
 * Binding of profile_view_panel, the home profile panel: its header title. No variables.
 */
public final class ProfileViewPanelBinding extends ViewDataBinding {

    /**
     * Maps the title's id to slot 1. Slot 0 is the root, so 2 slots are needed.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Nonzero means a bind is pending. It is guarded by this binding's lock.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // The layout id uses an underscore, while the field below is named headerTitle.
        viewIndexMap.put(R.id.header_title, 1);
    }

    public final MaterialTextView headerTitle;

    public ProfileViewPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array with the root card and the title found under it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private ProfileViewPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, because the layout declares no variables.
        super(bindingComponent, root, 0);
        this.headerTitle = (MaterialTextView) bindings[1];
        // Marks everything dirty before invalidateAll below resets the flag to 1 and schedules the
        // first bind.
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No variables exist, so binding only clears the pending mark under the lock.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, with the flag set.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id is refused.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }
}
