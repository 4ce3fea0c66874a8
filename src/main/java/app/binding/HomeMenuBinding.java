/*
 * Binds the home layout variant that includes the menu. The id table places ten views at indices 1
 * to 10, and the constructor passes all ten plus null for the coordinator layout to the base
 * class. The root coordinator layout at index 0 has its tag cleared but is not stored in a field.
 * As there are no variables, the rebind triggered by invalidateAll just clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.starone.R;

public final class HomeMenuBinding extends HomeBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.home_rv, 1);
        viewIndexMap.put(R.id.home_tv_menu, 2);
        viewIndexMap.put(R.id.homeMenuItem, 3);
        viewIndexMap.put(R.id.search_menu, 4);
        viewIndexMap.put(R.id.categories_menu, 5);
        viewIndexMap.put(R.id.myList, 6);
        viewIndexMap.put(R.id.setting_menu, 7);
        viewIndexMap.put(R.id.bar, 8);
        viewIndexMap.put(R.id.fab, 9);
        viewIndexMap.put(R.id.loading_job, 10);
    }

    public HomeMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private HomeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the index order: bar at 8, categories
        // at 5, fab at 9, and so on. The coordinatorLayout field is null here, so reach the root
        // view through getRoot.
        super(bindingComponent, root,
                (BottomAppBar) bindings[8],
                (LinearLayoutCompat) bindings[5],
                (FloatingActionButton) bindings[9],
                (LinearLayoutCompat) bindings[3],
                (RecyclerView) bindings[1],
                (FrameLayout) bindings[2],
                (ContentLoadingProgressBar) bindings[10],
                (LinearLayoutCompat) bindings[6],
                null,
                (LinearLayoutCompat) bindings[4],
                (LinearLayoutCompat) bindings[7]);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one pending rebind after construction.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
