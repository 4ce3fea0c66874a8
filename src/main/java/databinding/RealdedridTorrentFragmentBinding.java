/*
 * Exposes the torrents screen's list and status view as final fields, looked up by id at
 * construction. mapBindings is asked for three slots: slot 0 is the root, and slots 1 and 2 are
 * the two views the static table lists. invalidateAll marks the binding dirty and schedules a
 * rebind. executeBindings has no expressions, so it only resets the flag to zero, and
 * hasPendingBindings then turns false.
 */
package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.StatusView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/realdedrid_torrent_fragment (RDTorrentFragment): no variables; the torrents list and the status view.
 */
public class RealdedridTorrentFragmentBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norbelor.starone.R.id.recyclerView, 1);
        sViewsWithIds.put(com.norbelor.starone.R.id.statusView, 2);
    }
    public final RecyclerView recyclerView;
    public final StatusView statusView;
    private long dirtyFlags = -1L;

    public RealdedridTorrentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root in slot 0 and the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RealdedridTorrentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        statusView = (StatusView) bindings[2];
        ((View) bindings[0]).setTag(null);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields passed to the superclass, no observable is
        // registered that could report a change.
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
