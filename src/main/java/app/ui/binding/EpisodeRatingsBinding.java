/*
 * Binds one EpisodeEntity onto an episode ratings layout: the poster, the overview text and the
 * release date. It shares ShowEpisodeBinding with the detail screen but passes null for
 * sectionLabel, titleText and episodeInfoText, and it supplies its trailer view in the last slot.
 * setShow only stores the show, so no show data reaches any view. setEpisode sets bit 2 and
 * invalidateAll sets bit 4, and executeBindings refreshes the three views when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.domain.persistence.entities.EpisodeEntity;
import com.domain.persistence.entities.ShowEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

import adapters.TextBindingAdapters;

public final class EpisodeRatingsBinding extends ShowEpisodeBinding {
    /**
     * Slots 4 to 25 come from these layout IDs; slots 0 to 3 are the root, poster, release date
     * and overview views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Only bits 2 and 4 are ever set by this class, because setShow adds no flag.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.linearLayout3, 4);
        viewIds.put(R.id.ratingLayout, 5);
        viewIds.put(R.id.layout_trakt_rating, 6);
        viewIds.put(R.id.trakt_rating, 7);
        viewIds.put(R.id.trakt_votes, 8);
        viewIds.put(R.id.layout_tmdb_rating, 9);
        viewIds.put(R.id.tmdb_rating, 10);
        viewIds.put(R.id.tmdb_votes, 11);
        viewIds.put(R.id.layout_tvdb_rating, 12);
        viewIds.put(R.id.tvdb_rating, 13);
        viewIds.put(R.id.tvdb_votes, 14);
        viewIds.put(R.id.txtGuestStar, 15);
        viewIds.put(R.id.chipGroupStars, 16);
        viewIds.put(R.id.txtFeaturedCrew, 17);
        viewIds.put(R.id.chipFeaturedCrew, 18);
        viewIds.put(R.id.txt_trailer, 19);
        viewIds.put(R.id.bar, 20);
        viewIds.put(R.id.add_to_history, 21);
        viewIds.put(R.id.add_to_collections, 22);
        viewIds.put(R.id.add_to_watchlist, 23);
        viewIds.put(R.id.floatingActionButton, 24);
        viewIds.put(R.id.loading_job, 25);
    }

    public EpisodeRatingsBinding(final DataBindingComponent component, final View view) {
        // 26 is the size of the bindings array, covering slots 0 through 25.
        this(component, view, ViewDataBinding.mapBindings(component, view, 26, null, viewIds));
    }

    private EpisodeRatingsBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The three nulls fill sectionLabel, titleText and episodeInfoText, and slot 19
        // (txt_trailer) fills trailerText.
        super(component, view, (ImageButton) bindings[22], (ImageButton) bindings[21], (ImageButton) bindings[23],
                (ChipGroup) bindings[18], (ChipGroup) bindings[16], (FloatingActionButton) bindings[24],
                (AspectLockedImageView) bindings[1], (LinearLayout) bindings[9], (LinearLayout) bindings[6],
                (LinearLayout) bindings[12], (ContentLoadingProgressBar) bindings[25], null,
                (ExpandableTextView) bindings[3], (MaterialTextView) bindings[10], (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[8], (MaterialTextView) bindings[13],
                (MaterialTextView) bindings[14], (MaterialTextView) bindings[17], (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[2], null, null, (MaterialTextView) bindings[19]);
        this.posterView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.overviewText.setTag(null);
        this.releaseDateText.setTag(null);
        this.setRootTag(view);
        // Sets bit 4, so the first executeBindings fills the views even before an episode is set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final EpisodeEntity episode = this.episode;
        // 0x6 is true for an episode change (bit 2) or a full rebind (bit 4); no setter here sets
        // bit 1.
        final long n = dirtyFlags & 0x6L;
        String release;
        String poster;
        String exoText;
        if (n != 0L) {
            GeneralInfo general;
            if (episode != null) {
                general = episode.getGeneral();
            } else {
                general = null;
            }
            if (general != null) {
                release = general.getRelease();
                poster = general.getPoster();
                // exoText holds the episode overview, which goes into the overview view.
                exoText = general.getOverview();
            } else {
                exoText = null;
                release = null;
                poster = null;
            }
        } else {
            exoText = null;
            release = null;
            poster = null;
        }
        if (n != 0L) {
            // With no episode or general info, poster is null and loadImage receives null.
            ImageExtensionsKt.loadImage(this.posterView, poster, null);
            this.overviewText.setText(exoText);
            TextBindingAdapters.setText(this.releaseDateText, release);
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
            // Assigning 4 replaces any pending bits, but bit 4 still falls inside the 0x6 mask, so
            // the episode views refresh anyway.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setEpisode(final EpisodeEntity episode) {
        this.episode = episode;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setShow(final ShowEntity show) {
        // The show is stored without a dirty bit or a rebind request, so setting it alone never
        // changes the screen.
        this.show = show;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // ID 13 goes to setShow and ID 3 to setEpisode, each with a cast that throws
        // ClassCastException on the wrong type; other IDs return false.
        if (13 == n) {
            this.setShow((ShowEntity) o);
            return true;
        }
        if (3 != n) {
            return false;
        }
        this.setEpisode((EpisodeEntity) o);
        return true;
    }
}
