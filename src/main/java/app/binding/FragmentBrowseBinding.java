/*
 * Holds the four views of the browse screen, which are found once by id: the grid, its shimmer
 * placeholder, the loading bar and the empty view. The binding has no variables, so a bind writes
 * nothing into them, and the code that owns the screen drives them directly. The dirty flag only
 * records whether a bind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.ContentLoadingProgressBar;
import com.core.ui.EmptyView;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.norbelor.starone.R;

/**
 * Binding of fragment_browse: the entity grid, its shimmer placeholder, the loading bar and the empty view. No variables.
 */
public final class FragmentBrowseBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so the 5
     * slots hold the root and the four views.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Nonzero means a bind is pending. It is read and written only under this binding's lock.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.recyclerView, 1);
        viewIndexMap.put(R.id.shimmerView, 2);
        viewIndexMap.put(R.id.loadingView, 3);
        viewIndexMap.put(R.id.emptyView, 4);
    }

    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerView;
    public final ContentLoadingProgressBar loadingView;
    public final EmptyView emptyView;

    public FragmentBrowseBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and puts each mapped view into its slot. The 5
        // must cover the highest slot plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private FragmentBrowseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, because the layout declares no variables.
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.shimmerView = (ShimmerFrameLayout) bindings[2];
        this.loadingView = (ContentLoadingProgressBar) bindings[3];
        this.emptyView = (EmptyView) bindings[4];
        // Marks everything dirty before invalidateAll below resets the flag to 1 and schedules the
        // first bind.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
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
            // No variable values exist to write, so binding only clears the pending mark under the
            // lock.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, with the flag already set, so the scheduled bind sees
        // it dirty.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change leads to a rebind.
        return false;
    }
}
