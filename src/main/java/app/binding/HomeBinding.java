/*
 * Binds the compact home layout. The id table places the list, app bar, fab and loading indicator
 * at indices 1 to 4, and the root coordinator layout sits at 0. These five are the only non-null
 * views given to the base class. With no variables, a rebind just clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.starone.R;

public final class HomeBinding extends HomeBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // Index 0 is left for the root, which mapBindings fills without an entry here.
        viewIndexMap.put(R.id.home_rv, 1);
        viewIndexMap.put(R.id.bar, 2);
        viewIndexMap.put(R.id.fab, 3);
        viewIndexMap.put(R.id.loading_job, 4);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nulls fill the categories, home menu item, title menu, my list, search and settings
        // slots, which this layout does not provide; code reading those base fields must handle
        // null.
        super(bindingComponent, root,
                (BottomAppBar) bindings[2],
                null,
                (FloatingActionButton) bindings[3],
                null,
                (RecyclerView) bindings[1],
                null,
                (ContentLoadingProgressBar) bindings[4],
                null,
                (CoordinatorLayout) bindings[0],
                null,
                null);
        this.dirtyFlags = -1L;
        // The base field holds bindings[0], so this clears the root's tag after mapping.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
