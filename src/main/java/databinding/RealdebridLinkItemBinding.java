/*
 * Concrete binding for one checked-link row. It holds the check result and, on each rebind it
 * requests, copies the result's file name and host into two text views. The result can also be set
 * through setVariable with id 1, which lets generic binding code set it by id.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.domain.network.api.realdebrid.model.UnRestrictCheckObject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/realdebrid_link_item, one checked link (DebridLinkAdapter): variable "unRestrictCheck", the check result; its file name and host.
 */
public class RealdebridLinkItemBinding extends ViewDataBinding {
    /**
     * Left empty, so both text views are found through their binding tags rather than by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
    }
    public final TextView filename;
    public final TextView host;
    private long dirtyFlags = -1L;

    public RealdebridLinkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 and 2 are the file name and host views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RealdebridLinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        filename = (TextView) bindings[1];
        host = (TextView) bindings[2];
        filename.setTag(null);
        host.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces a first full pass: the flags become 2, which executeBindings reads as everything
        // dirty.
        invalidateAll();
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

    private UnRestrictCheckObject mUnRestrictCheck;

    public UnRestrictCheckObject getUnRestrictCheck() {
        return mUnRestrictCheck;
    }

    public void setUnRestrictCheck(@Nullable UnRestrictCheckObject unRestrictCheck) {
        this.mUnRestrictCheck = unRestrictCheck;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    /** The module's variable 1 ("data", see the premiumservices mapper) is this row's item. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 1) {
            setUnRestrictCheck((UnRestrictCheckObject) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a set that arrives after
            // this snapshot raises bit 1 again and gets its own rebind instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        UnRestrictCheckObject item = mUnRestrictCheck;
        if ((flags & 3) != 0) {
            // Both texts are rewritten together; a null result passes null for both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(filename, item == null ? null : item.getFilename());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(host, item == null ? null : item.getHost());
        }
    }
}
