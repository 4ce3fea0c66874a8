/*
 * Maps the views of the streaming sections layout into StreamingSectionsBinding and accepts its
 * two variables, but writes nothing to the views: executeBindings only clears the dirty flags. The
 * constructor locates the views, clears the root tag and calls invalidateAll, so the binding
 * reports pending work until the first executeBindings pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.domain.persistence.entities.ProviderEntity;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;
import com.domain.persistence.entities.EntityBase;

public final class StreamingSectionsBindingImpl extends StreamingSectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every non-root view is found by id in slots 1 to 12; slot 0 holds the root
        // NestedScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleDiscover, 1);
        sViewsWithIds.put(R.id.iconExpandDiscover, 2);
        sViewsWithIds.put(R.id.discoverItems, 3);
        sViewsWithIds.put(R.id.titleStreaming, 4);
        sViewsWithIds.put(R.id.iconExpandStreaming, 5);
        sViewsWithIds.put(R.id.streamingItems, 6);
        sViewsWithIds.put(R.id.titleExtension, 7);
        sViewsWithIds.put(R.id.iconExpandExtension, 8);
        sViewsWithIds.put(R.id.extensionItems, 9);
        sViewsWithIds.put(R.id.titleSocialMedia, 10);
        sViewsWithIds.put(R.id.iconExpandSocialMedia, 11);
        sViewsWithIds.put(R.id.socialMediaItems, 12);
    }

    public long dirtyFlags = -1L;

    public StreamingSectionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StreamingSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, for example
        // slot 3 for discoverItems and slot 9 for extensionItems.
        super(bindingComponent, root, (RecyclerView) bindings[3]
                , (RecyclerView) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[6]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[4]
        );
        this.sectionsScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the only flag this class uses; requestRebind then schedules the pass that
            // clears it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
        return false;
    }

    // variable ids: 4 = viewModel, 12 = providers
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean status = true;
        switch (variableId) {
            // Id 12 expects a ProviderEntity array and id 4 an EntityBase; a value of another type
            // fails its cast, while null passes.
            case 12: {
                // the providers variable is not stored; the cast only checks its type
                ProviderEntity[] providers = (ProviderEntity[]) variable;
                break;
            }
            case 4: {
                // Only the field is assigned: no dirty bit is set and no rebind is requested, and
                // executeBindings reads no variables.
                viewModel = (EntityBase) variable;
                break;
            }
            default: {
                // Any other id returns false, telling the caller the layout has no such variable.
                status = false;
            }
        }
        return status;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
