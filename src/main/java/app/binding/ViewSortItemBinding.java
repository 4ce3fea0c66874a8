/*
 * Writes the name of a SortData into the nameText view of a view_sort_item layout. setSortData, or
 * setVariable with id 3, stores the data and sets dirty bit 1, while invalidateAll sets bit 2.
 * executeBindings reads and clears the flags under the lock on this object, then writes the text
 * when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapter.SortData;

import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

/**
 * Binding of view_sort_item: the sort choice's name (slot 1, tag binding_1) and the
 * selectedIndicator view (slot 2, by id). Variable id 3 (data) is the SortData.
 */
public class ViewSortItemBinding extends ViewDataBinding {

    public static final SparseIntArray viewIndexMap;
    /**
     * Bit 1 means sortData changed and bit 2 means a full rebind. Every read and write of this
     * field is done under the lock on this.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.selectedIndicator, 2);
    }

    public final MaterialTextView nameText;
    public final View selectedIndicator;
    public SortData sortData;

    public ViewSortItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private ViewSortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (MaterialTextView) bindings[1];
        this.selectedIndicator = (View) bindings[2];
        // The -1 set here is replaced with 2 by the invalidateAll call at the end of this
        // constructor.
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSortData(SortData sortData) {
        this.sortData = sortData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before sortData is read, so a setSortData that arrives during
            // the bind marks them dirty again for the next pass.
            this.dirtyFlags = 0L;
        }
        SortData data = this.sortData;
        // Mask 3 covers both bits, so the flags of 2 left after construction still write the name.
        // A null SortData sets the text to null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, data != null ? data.getName() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (3 == variableId) {
            setSortData((SortData) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
