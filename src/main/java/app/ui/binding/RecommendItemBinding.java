/*
 * Shows one recommendation. setItem, or setVariable with id 2, stores the RecommendationData in
 * the parent's item field, marks bit 0x1 and requests a rebind. executeBindings reads the entity's
 * general info, loads its poster and sets its title. The dirty flags are read and zeroed under the
 * binding's lock, so a setItem made during a pass sets bit 0x1 again and triggers another pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.model.RecommendationData;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for recommend_item: a card with the entity's poster (slot 1) and title (slot 2). Dirty
 * bits: 0x1 the item, 0x2 a full rebind.
 */
public final class RecommendItemBinding extends PosterItemBinding {
    public long dirtyFlags = -1;

    public RecommendItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 3 slots: 0 the card, 1 the poster and 2 the caption.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecommendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AspectLockedImageView) bindings[1], (MaterialTextView) bindings[2]);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.poster.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass runs even before any item is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        if (2 == variableId) {
            setItem((RecommendationData) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(RecommendationData item) {
        super.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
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
        RecommendationData item = this.item;
        // A null item leaves general null, which clears both the poster and the caption.
        GeneralInfo general = item != null ? item.getEntityBase().getGeneral() : null;
        // Both bits pass the mask: flags of 2 after invalidateAll, or 1 after setItem, give a
        // nonzero result.
        if ((dirtyFlags & 3) != 0) {
            // The third argument to loadImage is null here, where the cast card passes "avatar".
            ImageExtensionsKt.loadImage(this.poster, general != null ? general.getPoster() : null, null);
            TextViewBindingAdapter.setText(this.caption, general != null ? general.getTitle() : null);
        }
    }
}
