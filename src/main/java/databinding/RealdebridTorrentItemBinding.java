/*
 * Concrete binding for one torrent row. Setting the torrent stores it, marks bit 1 and requests a
 * rebind. executeBindings then writes the torrent's name and status into two text views found
 * through their binding tags. invalidateAll, the setters and hasPendingBindings share dirtyFlags
 * under a lock on the instance.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.domain.network.api.realdebrid.model.RealDebridTorrentInfoObject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/realdebrid_torrent_item, one torrent row (TorrentListAdapter): variable "data", the torrent; its name and status.
 */
public class RealdebridTorrentItemBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
    }
    public final TextView filename;
    public final TextView status;
    /**
     * -1 sets every bit, so the binding reports pending work before anything is set; invalidateAll
     * then narrows it to bit 2.
     */
    private long dirtyFlags = -1L;

    public RealdebridTorrentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RealdebridTorrentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        filename = (TextView) bindings[1];
        status = (TextView) bindings[2];
        filename.setTag(null);
        status.setTag(null);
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

    private RealDebridTorrentInfoObject mData;

    public RealDebridTorrentInfoObject getData() {
        return mData;
    }

    public void setData(@Nullable RealDebridTorrentInfoObject data) {
        this.mData = data;
        synchronized (this) {
            // OR rather than assign, so a pending full invalidate (bit 2) is kept if it has not
            // run yet.
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    /** The module's variable 1 ("data", see the premiumservices mapper) is this row's item. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 1 must be a RealDebridTorrentInfoObject or null; any other object fails the
        // cast with a ClassCastException.
        if (variableId == 1) {
            setData((RealDebridTorrentInfoObject) variable);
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
        RealDebridTorrentInfoObject item = mData;
        // Example: after setData(t) on a bound row the flags are 1, and 1&3 is 1, so both texts
        // take t's name and status; with flags at 0 nothing is written.
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(filename, item == null ? null : item.getFilename());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(status, item == null ? null : item.getStatus());
        }
    }
}
