/*
 * Finds the two side icons, the tab strip and the pager of the landscape my-list layout and hands
 * them to the TabPagerBinding constructor. The ids, slots and argument order are the same as in
 * the portrait binding, so callers using TabPagerBinding need not know which orientation was
 * inflated. The binding has no variables. The dirty flag only marks a pending bind: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.norbelor.starone.R;

/**
 * Binding of fragment_mylist (landscape): the list tabs, their side icons and the pager. No variables.
 */
public final class FragmentMylistLandBinding extends TabPagerBinding {

    /**
     * Maps each view's id to its slot. Slot 0 is the root, so the 5 slots hold the root and the
     * four views.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Nonzero means a bind is pending. It is guarded by this binding's lock.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.leftIcon, 1);
        viewIndexMap.put(R.id.tabLayout, 2);
        viewIndexMap.put(R.id.rightIcon, 3);
        viewIndexMap.put(R.id.viewPager, 4);
    }

    public FragmentMylistLandBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array from the views under root, keyed by viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private FragmentMylistLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: left icon, tab layout, right icon,
        // pager.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[1],
                (TabLayout) bindings[2],
                (AppCompatImageView) bindings[3],
                (ViewPager2) bindings[4]);
        // Marks everything dirty before invalidateAll below resets the flag to 1 and schedules the
        // first bind.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Nothing is bound, so binding only clears the pending mark under the lock.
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
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }
}
