/*
 * Exposes the Trakt sync layout's three status images, last-sync text and sync button as fields.
 * The constructor maps the tree into six slots, with slot 0 being the root, and assigns slots 1 to
 * 5 in order. It then tags the root with this binding and schedules one pass. The layout declares
 * no variables, so rebinding never writes to these views.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelor.starone.R;

/** Binding of fragment_trakt_sync: one status image per sync worker, the last-sync text and the sync button; no variables. */
public class FragmentTraktSyncBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the mapped array; the five ids plus the root make the
        // size 6 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_history_status, 1);
        sViewsWithIds.put(R.id.img_watchlist_status, 2);
        sViewsWithIds.put(R.id.img_collection_status, 3);
        sViewsWithIds.put(R.id.tv_last_sync, 4);
        sViewsWithIds.put(R.id.btn_sync, 5);
    }

    /**
     * Typed as AppCompatImageView, so the layout views at these ids must be of that type or the
     * constructor's casts fail.
     */
    public final androidx.appcompat.widget.AppCompatImageView imgHistoryStatus;
    public final androidx.appcompat.widget.AppCompatImageView imgWatchlistStatus;
    public final androidx.appcompat.widget.AppCompatImageView imgCollectionStatus;
    public final TextView tvLastSync;
    public final Button btnSync;
    /**
     * Starts as -1, with every bit set, until invalidateAll sets 1.
     */
    public long dirtyFlags = -1L;

    public FragmentTraktSyncBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTraktSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgHistoryStatus = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imgWatchlistStatus = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.imgCollectionStatus = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.tvLastSync = (TextView) bindings[4];
        this.btnSync = (Button) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the only effect of a pass here.
            dirtyFlags = 0;
        }
    }
}
