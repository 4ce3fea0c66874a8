/*
 * Shows one cast member. setModel, or setVariable with id 2, stores the BaseMemberData in the
 * parent's mModel, marks bit 0x1 and requests a rebind. executeBindings then loads the member's
 * profile image, passing "avatar" as loadImage's third argument, and sets the member's name. A
 * null model or member passes null to both views. Flags are swapped out under the lock, so a
 * change during a pass waits for the next.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.model.BaseMemberData;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.uwetrottmann.tmdb2.entities.BaseMember;

/**
 * Binding for cast_item: a card with the member's photo (slot 1) and name (slot 2). Dirty bits:
 * 0x1 the model, 0x2 a full rebind.
 */
public final class CastItemBinding extends ImageTitleBinding {
    public long dirtyFlags = -1;

    public CastItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has 3 tagged views: 0 the card, 1 the photo and 2 the name, cast to the types
        // the parent constructor takes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AspectLockedImageView) bindings[1], (MaterialTextView) bindings[2]);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass fills the views even with no model set.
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
            setModel((BaseMemberData) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(BaseMemberData model) {
        super.mModel = model;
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
        BaseMemberData model = this.mModel;
        BaseMember member = model != null ? model.getMember() : null;
        // Mask 3 covers both bits: the flags are 2 after invalidateAll and at least 1 after
        // setModel, so either way the views are redone.
        if ((dirtyFlags & 3) != 0) {
            ImageExtensionsKt.loadImage(this.imageView, member != null ? member.profile_path : null, "avatar");
            TextViewBindingAdapter.setText(this.titleView, member != null ? member.name : null);
        }
    }
}
