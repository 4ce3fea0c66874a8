/*
 * Gives the category tab fragment its progress bar and four chip groups as public fields. The
 * constructor fills a six-slot array from the inflated tree (the root plus five ids) and casts
 * each slot into its field. It then clears the root's tag, tags the root with this binding and
 * requests the first pass. That pass sets nothing on the views; it only resets the dirty flag.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.norbelor.starone.R;

/** Binding of fragment_tab_categories: the progress and the chip groups of movies, shows, lists and episodes; no variables. */
public class FragmentTabCategoriesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 5 in the order the fields are assigned below; a mismatched slot
        // makes the cast in the constructor fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.group_movies, 2);
        sViewsWithIds.put(R.id.group_shows, 3);
        sViewsWithIds.put(R.id.group_list, 4);
        sViewsWithIds.put(R.id.group_episode, 5);
    }

    public final ContentLoadingProgressBar progressBar;
    public final ChipGroup groupMovies;
    public final ChipGroup groupShows;
    public final ChipGroup groupList;
    public final ChipGroup groupEpisode;
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 1.
     */
    public long dirtyFlags = -1L;

    public FragmentTabCategoriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTabCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressBar = (ContentLoadingProgressBar) bindings[1];
        this.groupMovies = (ChipGroup) bindings[2];
        this.groupShows = (ChipGroup) bindings[3];
        this.groupList = (ChipGroup) bindings[4];
        this.groupEpisode = (ChipGroup) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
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
            // The lock keeps this write from racing the reset in executeBindings.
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
        // No variables exist, so each id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
