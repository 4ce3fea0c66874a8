/*
 * Finds the five controls of the my-list filter menu and hands them to the MyListFilterBinding
 * constructor, which keeps them. Callers therefore reach the controls through that superclass. The
 * binding has no variables, so a bind changes nothing in the views. The dirty flag only marks a
 * pending bind: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norbelor.starone.R;
import listfilter.MyListFilterBinding;

/**
 * Binding of fragment_menu_mylist, the my-list filter menu: include checks, sort mode group and
 * reset button. No variables.
 */
public final class FragmentMenuMylistBinding extends MyListFilterBinding {

    /**
     * Maps each control's id to its slot. Slot 0 is the root, so the 6 slots hold the root and the
     * five controls.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Nonzero means a bind is pending. It is guarded by this binding's lock.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.moviesCheck, 1);
        viewIndexMap.put(R.id.showsCheck, 2);
        viewIndexMap.put(R.id.watchedCheck, 3);
        viewIndexMap.put(R.id.sortGroup, 4);
        viewIndexMap.put(R.id.buttonReset, 5);
    }

    public FragmentMenuMylistBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 6-slot array from the views under root, placing each view whose id
        // is in viewIndexMap into that id's slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private FragmentMenuMylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, and the argument order must match the
        // superclass parameters: the three checks, then the sort group, then the reset button.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (CheckBox) bindings[2], (CheckBox) bindings[3],
                (RadioGroup) bindings[4], (Button) bindings[5]);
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
            // No variables exist, so binding only clears the pending mark under the lock.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, once the flag is set.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id is refused.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never causes a rebind.
        return false;
    }
}
