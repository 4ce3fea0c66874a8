/*
 * Binds a group card whose root is a MaterialCardView with one mapped list view. Construction
 * clears the root's tag and schedules a rebind. setVariable accepts only id 4 and casts the value,
 * but no view reads it, so executeBindings and onBind do no UI work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.GroupCardModel;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.starone.R;

public final class GroupCardBinding extends BaseGroupCardBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // Places the group list view at bindings index 1; the root card takes index 0.
        viewIndexMap.put(R.id.group_list, 1);
    }

    public GroupCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the card root and the group list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private GroupCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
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
            // 2 marks a full invalidation; any nonzero value makes hasPendingBindings return true
            // until executeBindings resets it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException at the cast; null passes and still
        // returns true. Any other id returns false.
        if (4 == variableId) {
            // The item's type is checked, but it is not bound to any view
            GroupCardModel item = (GroupCardModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public void onBind() {
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
