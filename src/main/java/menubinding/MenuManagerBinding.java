/*
 * Fills MenuLayoutBinding's fields from the menu layout. mapBindings gathers the back button, the
 * title and the sub-menu view into slots 1 to 3 of a four-slot array, and the root itself, slot 0,
 * becomes the container. The constructor clears the root tag, stores the binding on the root and
 * requests a rebind. With no variables or observed fields, executeBindings only clears the dirty
 * flag.
 */
package menubinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorroro.ads.R;

/**
 * The implementation of {@link MenuLayoutBinding} that the mapper creates for layout/menu_layout_0
 * (MenuAwareFragment reads its title under this name).
 */
public class MenuManagerBinding extends MenuLayoutBinding {
    private long mDirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sub_menu_layout, 3);
    }

    public MenuManagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private MenuManagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // container is slot 0, the root view itself, so the root must be a LinearLayout for this
        // cast to succeed.
        super(bindingComponent, view, 0, (ImageButton) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings runs; this is the same lock
            // invalidateAll writes under.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
