/*
 * Binds the stream screen's layout to three views, a recycler list, a content-loading progress bar
 * and a hint text, each found by id when the binding is created. The public constructor collects
 * them through mapBindings into a four-slot array, and the private one casts slots 1 to 3 into the
 * fields. It then clears the root tag, stores itself on the root and marks everything dirty. The
 * layout declares no variables, so setVariable refuses every id and executeBindings just zeroes
 * the flags.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/stream_fragment (StreamFragment): no variables; the stream list, its progress bar and the hint.
 */
public class StreamFragmentBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norbelor.starone.R.id.recyclerView, 1);
        sViewsWithIds.put(com.norbelor.starone.R.id.progressBar, 2);
        sViewsWithIds.put(com.norbelor.starone.R.id.hintView, 3);
    }
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;
    public final TextView hintView;
    private long dirtyFlags = -1L;

    public StreamFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private StreamFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recyclerView = (RecyclerView) bindings[1];
        // Slot 2; this cast throws ClassCastException if the layout's progressBar view is not a
        // ContentLoadingProgressBar.
        progressBar = (ContentLoadingProgressBar) bindings[2];
        hintView = (TextView) bindings[3];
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
            // Assigning 1 rather than OR-ing it in is enough, as the binding has a single
            // full-rebind bit.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
