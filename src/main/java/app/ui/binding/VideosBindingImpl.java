/*
 * Maps a layout with a loading indicator and a video list into ProgressRecyclerBinding; it accepts
 * a Videos variable but writes nothing to the views. After construction the binding reports
 * pending work until the first executeBindings, which only clears the flags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.starone.R;
import com.uwetrottmann.tmdb2.entities.Videos;

public final class VideosBindingImpl extends ProgressRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The progress bar and the list are found by id in slots 1 and 2; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_job, 1);
        sViewsWithIds.put(R.id.rv_videos, 2);
    }

    public long dirtyFlags = -1L;

    public VideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ContentLoadingProgressBar) bindings[1]
                , (RecyclerView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag is cleared after mapping, and setRootTag then ties this binding to the
        // root view.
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
            // 2 is the only flag this class sets; it keeps hasPendingBindings true until
            // executeBindings clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to report.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean status = true;
        switch (variableId) {
            // Returns true for id 3 even though nothing is kept; a value of another type throws
            // ClassCastException at the cast.
            case 3: {
                // the videos variable is not bound; the cast only checks its type
                Videos videos = (Videos) variable;
                break;
            }
            default: {
                // Other ids return false, meaning the layout has no such variable.
                status = false;
            }
        }
        return status;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass only resets the flags.
            dirtyFlags = 0;
        }
    }
}
