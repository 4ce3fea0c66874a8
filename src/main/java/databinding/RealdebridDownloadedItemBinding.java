/*
 * Concrete binding for one download row. The constructor maps the row's views. Setting the
 * download item marks the binding dirty and asks for a rebind, after which executeBindings writes
 * the item's file name into the text view. A lock on the instance guards dirtyFlags, which the
 * setters, invalidateAll, hasPendingBindings and executeBindings all share.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.domain.network.api.realdebrid.model.RealDebridDownloadedObjectItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/realdebrid_downloaded_item, one download row (DownloadedItemAdapter): variable "data", the download; its file name and the play button.
 */
public class RealdebridDownloadedItemBinding extends ViewDataBinding {
    /**
     * Views found by id rather than by binding tag; the play button goes to slot 2 of the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norbelor.starone.R.id.play, 2);
    }
    public final TextView filename;
    public final ImageButton play;
    /**
     * Bit 1 means the item changed and bit 2 means rebind everything; starting at -1 sets every
     * bit, so the first pass counts as pending.
     */
    private long dirtyFlags = -1L;

    public RealdebridDownloadedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the file name (found by its tag) and 2 is the play
        // button (found by id).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RealdebridDownloadedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        filename = (TextView) bindings[1];
        play = (ImageButton) bindings[2];
        filename.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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

    private RealDebridDownloadedObjectItem mData;

    public RealDebridDownloadedObjectItem getData() {
        return mData;
    }

    public void setData(@Nullable RealDebridDownloadedObjectItem data) {
        this.mData = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    /** The module's variable 1 ("data", see the premiumservices mapper) is this row's item. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 1) {
            setData((RealDebridDownloadedObjectItem) variable);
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
        RealDebridDownloadedObjectItem item = mData;
        // Either bit triggers the write. After setData(x) the flags are 1, and 1&3 is 1; after
        // invalidateAll they are 2, and 2&3 is 2. A null item passes null as the text.
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(filename, item == null ? null : item.getFilename());
        }
    }
}
