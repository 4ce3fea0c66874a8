/*
 * Binds an image card whose root is a MaterialCardView and which maps one image view at index 1.
 * Construction clears the root's tag and schedules a rebind. setVariable accepts id 3 and casts
 * the value to the card model, but nothing stores or shows it. So executeBindings only clears
 * dirtyFlags and onBind does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.ImageCardModel;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.starone.R;

public final class ImageCardBinding extends BaseImageCardBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.appCompatImageView, 1);
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the card root at 0 and the image view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // 2 is the invalidate-all value; hasPendingBindings reports true until executeBindings
            // resets it to 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // A value of another type throws ClassCastException at the cast; null passes and returns
        // true. Other ids return false.
        if (3 == variableId) {
            // The item's type is checked, but it is not bound to any view
            ImageCardModel item = (ImageCardModel) variable;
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
