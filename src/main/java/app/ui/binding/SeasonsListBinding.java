/*
 * Captures the season and episode list views for FragmentEpisodeListBinding: the season and
 * episode RecyclerViews, the chip group inside its horizontal scroll view, and the loading bar. No
 * data is bound to them. The rebind cycle only sets and clears dirtyFlags. setVariable checks the
 * type of variable 3 but does not keep it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.norbelor.starone.R;

import app.ui.model.EpisodeDetailData;

public final class SeasonsListBinding extends FragmentEpisodeListBinding {
    /**
     * Maps layout IDs to slots 1 to 5; slot 0 is the root ConstraintLayout, whose tag the
     * constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.rv_season, 1);
        viewIds.put(R.id.rv_episodes, 2);
        viewIds.put(R.id.horizontalScrollView, 3);
        viewIds.put(R.id.chip_seasons, 4);
        viewIds.put(R.id.loading_job, 5);
    }

    public SeasonsListBinding(final DataBindingComponent component, final View view) {
        // The bindings array has 6 entries, one for each of slots 0 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIds));
    }

    private SeasonsListBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Slots 2 and 1 are passed in that order: the episode list first, then the season list.
        super(component, view, (ChipGroup) bindings[4], (HorizontalScrollView) bindings[3],
                (ContentLoadingProgressBar) bindings[5], (RecyclerView) bindings[2], (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is touched; the flags are cleared so that hasPendingBindings reports no
            // pending work.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets bit 2 and requests a rebind, which only clears it again.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // A value of ID 3 that is not EpisodeDetailData throws ClassCastException at the cast;
        // other IDs return false.
        if (3 == n) {
            // the variable is accepted but not bound to any view
            final EpisodeDetailData data = (EpisodeDetailData) o;
            return true;
        }
        return false;
    }
}
