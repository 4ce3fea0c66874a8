/*
 * Holds the views of the extension screen: the root LinearLayout and two RecyclerViews found
 * through the id table. With no variables, setVariable refuses every id, onFieldChange reports no
 * change, and executeBindings only clears the dirty flag. A rebind therefore changes no view, and
 * the lists are filled by whoever holds the binding, through selectedList and unselectedList.
 */
package app.extensionbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.starone.R;

/**
 * Binding of layout/extension_fragment (ExtensionFragment): no variables; the selected and the other
 * providers each in a list looked up by id.
 */
public class ExtensionFragmentBinding extends ViewDataBinding {
    /**
     * Maps each list's view id to its slot in the array mapBindings returns; the root takes slot
     * 0, so there are 3 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.selectedList, 1);
        sViewsWithIds.put(R.id.unselectedList, 2);
    }

    public final RecyclerView selectedList;
    public final RecyclerView unselectedList;
    /**
     * Only bit 1 is used, and it is set by invalidateAll; the starting -1 holds just until the
     * constructor calls it.
     */
    private long dirtyFlags = -1L;

    public ExtensionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ExtensionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        selectedList = (RecyclerView) bindings[1];
        unselectedList = (RecyclerView) bindings[2];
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
