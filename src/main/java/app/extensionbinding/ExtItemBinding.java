/*
 * Binds one provider row. setProviderInfo, or setVariable with id 2, stores the provider, sets
 * dirty bit 1 and asks for a rebind. executeBindings later copies the provider's title and
 * description into the two text views. The dirty flags are read and cleared under the binding's
 * lock, so a change made while a pass runs is kept for the next one.
 */
package app.extensionbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.domain.persistence.entities.ProviderEntity;

/**
 * Binding of layout/ext_item, one extension provider: variable providerInfo (BR id 2, per the extension
 * mapper) shown as its title (binding_1) and description (binding_2).
 */
public class ExtItemBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView description;
    @Nullable
    private ProviderEntity providerInfo;
    /**
     * Bit 1 marks a new provider and bit 2 a full rebind; the starting -1 only lasts until the
     * constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    public ExtItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 views into slots: 0 is the root LinearLayout, 1 the
        // title and 2 the description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ExtItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        title = (TextView) bindings[1];
        description = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        title.setTag(null);
        description.setTag(null);
        setRootTag(root);
        // Setting bit 2 here makes the first pass fill the views even before any provider is set.
        invalidateAll();
    }

    @Nullable
    public ProviderEntity getProviderInfo() {
        return providerInfo;
    }

    public void setProviderInfo(@Nullable ProviderEntity providerInfo) {
        this.providerInfo = providerInfo;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setProviderInfo((ProviderEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ProviderEntity p = providerInfo;
        // Mask 3 accepts either bit, e.g. flags 2 after invalidateAll gives 2 & 3 = 2; a null
        // provider sets both texts to null.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(title, p == null ? null : p.getTitle());
            TextViewBindingAdapter.setText(description, p == null ? null : p.getDescription());
        }
    }
}
