/*
 * Abstract binding for the home screen. It holds the bottom app bar, floating action button, list,
 * loading indicator, root coordinator layout and menu item views that a subclass locates. The
 * fields are final and set once in the constructor. A subclass may pass null for views its layout
 * lacks, so code using them must check for null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeBaseBinding extends ViewDataBinding {
    public final BottomAppBar bottomAppBar;
    public final LinearLayoutCompat categoriesMenu;
    public final FloatingActionButton fab;
    public final LinearLayoutCompat homeMenuItem;
    public final RecyclerView homeRecyclerView;
    public final FrameLayout homeTitleMenu;
    public final ContentLoadingProgressBar loadingJob;
    public final LinearLayoutCompat myList;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayoutCompat searchMenu;
    public final LinearLayoutCompat settingMenu;

    /**
     * Subclasses must match this argument order; the coordinator layout comes between myList and
     * searchMenu, not first.
     */
    public HomeBaseBinding(Object bindingComponent, View root, BottomAppBar bar, LinearLayoutCompat categoriesMenu,
                           FloatingActionButton fab, LinearLayoutCompat homeMenuItem,
                           RecyclerView homeRecyclerView, FrameLayout homeTitleMenu,
                           ContentLoadingProgressBar loadingJob, LinearLayoutCompat myList,
                           CoordinatorLayout coordinatorLayout, LinearLayoutCompat searchMenu,
                           LinearLayoutCompat settingMenu) {
        // Zero observable fields, so no field change triggers a rebind through this class.
        super(bindingComponent, root, 0);
        this.bottomAppBar = bar;
        this.categoriesMenu = categoriesMenu;
        this.fab = fab;
        this.homeMenuItem = homeMenuItem;
        this.homeRecyclerView = homeRecyclerView;
        this.homeTitleMenu = homeTitleMenu;
        this.loadingJob = loadingJob;
        this.myList = myList;
        this.coordinatorLayout = coordinatorLayout;
        this.searchMenu = searchMenu;
        this.settingMenu = settingMenu;
    }
}
