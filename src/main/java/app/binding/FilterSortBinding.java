/*
 * Binds the filter and sort panel. A static id-to-index table lets mapBindings place ten named
 * views at indices 1 to 10, with the LinearLayout root at 0. The constructor then hands seven of
 * those views to the base class. No variable is bound, so executeBindings only clears the pending
 * flag set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

public final class FilterSortBinding extends FilterBaseBinding {

    /**
     * Maps view ids to slots in the bindings array; it is shared by all instances and filled once
     * when the class loads.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.sortLayout, 1);
        viewIndexMap.put(R.id.textSort, 2);
        viewIndexMap.put(R.id.textSortDesc, 3);
        viewIndexMap.put(R.id.switchIncludeAdult, 4);
        viewIndexMap.put(R.id.layoutSelectYear, 5);
        viewIndexMap.put(R.id.textYearLabel, 6);
        viewIndexMap.put(R.id.textYearValue, 7);
        viewIndexMap.put(R.id.layoutVoteAverage, 8);
        viewIndexMap.put(R.id.textVoteAvergare, 9);
        viewIndexMap.put(R.id.textVoteAvergareValue, 10);
    }

    public FilterSortBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at index 0 plus the ten mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private FilterSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: the year, vote average and sort layouts (5, 8, 1),
        // then the switch (4) and text views at 3, 10 and 7. Changing either side alone puts views
        // into the wrong fields or fails the casts.
        super(bindingComponent, root,
                (LinearLayoutCompat) bindings[5],
                (LinearLayoutCompat) bindings[8],
                (LinearLayoutCompat) bindings[1],
                (Switch) bindings[4],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[10],
                (MaterialTextView) bindings[7]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the rebind that clears it.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
