/*
 * Shows one menu entry. bindItem, or setVariable with id 5, stores the MenuItemData in the
 * parent's item field, marks bit 0x1 and requests a rebind. executeBindings then copies the item's
 * icon resource and name into the row. While the item is null, the update is skipped entirely, so
 * the views keep whatever they showed before.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.model.MenuItemData;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for menu_detail_item: the row (slot 0) with the item's icon (slot 1) and name (slot 2).
 * Dirty bits: 0x1 the item, 0x2 a full rebind.
 */
public final class MenuDetailItemBinding extends EpisodeItemBinding2 {
    public long dirtyFlags = -1;

    public MenuDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private MenuDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the icon, the container row and the name in that order, so slots 1, 0
        // and 2 are passed out of index order.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (LinearLayoutCompat) bindings[0], (MaterialTextView) bindings[2]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces the next pass, though the views change only once an item has been
            // set.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 5 is this layout's item variable; any other id is refused with false and leaves the
        // binding unchanged.
        if (5 == variableId) {
            bindItem((MenuItemData) value);
            return true;
        }
        return false;
    }

    @Override
    public final void bindItem(MenuItemData item) {
        super.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuItemData item = this.item;
        if ((dirtyFlags & 3) != 0 && item != null) {
            // getIcon is used as a drawable resource id.
            this.iconView.setImageResource(item.getIcon());
            TextViewBindingAdapter.setText(this.titleView, item.getName());
        }
    }
}
