/*
 * Shows one subtitle search result in a row. setData stores the Data object, sets dirty bit 0x1,
 * notifies observers of property 1 and schedules a rebind; executeBindings then writes the
 * result's language and release into the two text views. The generic setVariable routes id 1 to
 * setData. The views are found by their binding tags rather than by id, so no id table is passed
 * to mapBindings.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.domain.network.api.openSubtitle.models.Data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/subtitle_item, one OpenSubtitles result (SubtitleAdapter): variable data (BR id 1)
 * shown as its language (binding_1) and release (binding_2).
 */
public class SubtitleItemBinding extends ViewDataBinding {

    public final TextView language;
    public final TextView release;
    @Nullable
    private Data data;
    /**
     * Bit 0x1 means the data changed and bit 0x2 means a full rebind; executeBindings acts on
     * either.
     */
    private long dirtyFlags = -1L;

    public SubtitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SubtitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        language = (TextView) bindings[1];
        release = (TextView) bindings[2];
        // Both text views carried binding tags so mapBindings could find them; the tags are
        // cleared once the views are in their fields.
        language.setTag(null);
        release.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public Data getData() {
        return data;
    }

    public void setData(@Nullable Data data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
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
        if (variableId == 1) {
            // A variable of any other type makes this cast throw ClassCastException; null passes,
            // and the next rebind then sets both texts to null.
            setData((Data) variable);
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
        Data d = data;
        // Example: after setData alone, flags is 1 and 1 & 3 is 1; after invalidateAll, flags is 2
        // and 2 & 3 is 2. Either way both texts are rewritten.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(language, d == null ? null : d.getAttributes().getLanguage());
            TextViewBindingAdapter.setText(release, d == null ? null : d.getAttributes().getRelease());
        }
    }
}
