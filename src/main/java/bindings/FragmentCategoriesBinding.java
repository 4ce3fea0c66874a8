/*
 * Keeps the tab container and bottom navigation view of the categories layout as fields for the
 * fragment. The constructor maps the tree into a three-slot array, stores the two views, tags the
 * root and schedules one pass. Having no variables, that pass just clears the dirty flag.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norbelor.starone.R;

/** Binding of fragment_categories: the source tabs (TMDB, Trakt, local) over the tab container; no variables. */
public class FragmentCategoriesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapped array is the root, so ids 1 and 2 plus it make the count of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoriesTabContainer, 1);
        sViewsWithIds.put(R.id.categorized_tabs_rg, 2);
    }

    /**
     * Held as a plain View, so only View members are reachable without a cast.
     */
    public final View categoriesTabContainer;
    public final BottomNavigationView categorizedTabsRg;
    public long dirtyFlags = -1L;

    public FragmentCategoriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass no observable fields exist, which is why onFieldChange
        // answers false.
        super(bindingComponent, root, 0);
        this.categoriesTabContainer = (View) bindings[1];
        this.categorizedTabsRg = (BottomNavigationView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
