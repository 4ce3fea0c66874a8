/*
 * Gives the downloads screen typed access to its list, its pull-to-refresh wrapper and its status
 * view. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into a
 * four-slot array, with the root in slot 0 and each id in the slot the static table names. The
 * private constructor then casts those slots into the final fields. With no variables or observed
 * fields, a rebind only clears the dirty flag.
 */
package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.ui.StatusView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/realdedrid_downloaded_fragment (RDDownloadedFragment): no variables; the downloads list, its pull-to-refresh and the status view.
 */
public class RealdedridDownloadedFragmentBinding extends ViewDataBinding {
    /**
     * Slot numbers here must match the indices the private constructor reads; a view whose id is
     * not found leaves its slot null.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norbelor.starone.R.id.recyclerView, 1);
        sViewsWithIds.put(com.norbelor.starone.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(com.norbelor.starone.R.id.statusView, 3);
    }
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final StatusView statusView;
    private long dirtyFlags = -1L;

    public RealdedridDownloadedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RealdedridDownloadedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        statusView = (StatusView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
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
            dirtyFlags = 0;
        }
    }
}
