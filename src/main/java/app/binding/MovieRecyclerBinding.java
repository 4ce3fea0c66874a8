/*
 * Binds a titled movie list. setItem stores the selected category, sets dirty bit 1 and schedules
 * a rebind. executeBindings then writes the category's toString text into the title. The recycler
 * view is located at index 2 and handed to the base class; the binding passes never touch it. The
 * title text at index 1 and the LinearLayout root at 0 are mapped without id table entries.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.CategorySelectedEvent;

import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

public final class MovieRecyclerBinding extends BaseListBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // Only the recycler view needs an id entry; the title at 1 and the root at 0 are found
        // without one.
        viewIndexMap.put(R.id.mv_rv, 2);
    }

    public MovieRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, title text and recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private MovieRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialTextView) bindings[1],
                (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(CategorySelectedEvent selectedEvent) {
        this.item = selectedEvent;
        synchronized (this) {
            // OR keeps the invalidate-all bit: after construction the flags are 2, and setItem
            // makes them 3.
            this.dirtyFlags |= 1;
        }
        // Property id 3 matches the id setVariable routes to setItem.
        notifyPropertyChanged(3);
        super.requestRebind();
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
        String title;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy-and-clear under the lock, so a setItem during binding schedules another pass
            // instead of being lost.
            this.dirtyFlags = 0L;
        }
        // Read item field
        CategorySelectedEvent selectedEvent = this.item;
        // With no item yet, the constructor leaves flags at 2; then 2 & 3 = 2, the item is null,
        // the title is null, and the text is cleared.
        if ((dirtyFlags & 3) == 0 || selectedEvent == null) {
            title = null;
        } else {
            // The displayed title depends entirely on CategorySelectedEvent's toString.
            title = selectedEvent.toString();
        }
        // Update UI
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variableVal) {
        boolean variableSet = 3 == variableId;
        if (3 == variableId) {
            // A value of another type throws ClassCastException; null clears the item and, on the
            // next pass, the title.
            setItem((CategorySelectedEvent) variableVal);
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
