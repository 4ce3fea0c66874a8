/*
 * Wraps one stream row: the row layout's only id, textView, is mapped to slot 1 and exposed as a
 * final field, and the root occupies slot 0. The binding has no variables, so callers set the text
 * themselves; executeBindings only clears the dirty flag, and setVariable reports false for every
 * id.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/stream_item, one stream row (StreamAdapter): no variables, its text view by id.
 */
public class StreamItemBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.norbelor.starone.R.id.textView, 1);
    }
    public final TextView textView;
    /**
     * Nonzero from construction until the first executeBindings, so hasPendingBindings is true for
     * a freshly built row.
     */
    private long dirtyFlags = -1L;

    public StreamItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private StreamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (TextView) bindings[1];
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
        // Returning false tells the caller the id was not taken, so an item passed through the
        // generic variable call is not stored anywhere.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
