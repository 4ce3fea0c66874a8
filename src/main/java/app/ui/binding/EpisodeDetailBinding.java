/*
 * Binds a ShowEntity and an EpisodeEntity onto an episode detail screen. The show supplies the
 * title, and the episode supplies the poster, overview, release date and an info line taken from
 * its toString. A section label copies the release date view's visibility. The constructor maps 27
 * view slots through viewIds into ShowEpisodeBinding. setShow sets bit 1, setEpisode sets bit 2
 * and invalidateAll sets bit 4. executeBindings tests the show views and the episode views against
 * separate masks, so a change to one variable leaves the other's views untouched.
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

public final class EpisodeDetailBinding extends ShowEpisodeBinding {
    /**
     * Slots 7 to 26 come from these layout IDs; slots 0 to 6 are the root and the views that
     * executeBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.linearLayout3, 7);
        viewIds.put(R.id.ratingLayout, 8);
        viewIds.put(R.id.layout_trakt_rating, 9);
        viewIds.put(R.id.trakt_rating, 10);
        viewIds.put(R.id.trakt_votes, 11);
        viewIds.put(R.id.layout_tmdb_rating, 12);
        viewIds.put(R.id.tmdb_rating, 13);
        viewIds.put(R.id.tmdb_votes, 14);
        viewIds.put(R.id.layout_tvdb_rating, 15);
        viewIds.put(R.id.tvdb_rating, 16);
        viewIds.put(R.id.tvdb_votes, 17);
        viewIds.put(R.id.txtGuestStar, 18);
        viewIds.put(R.id.chipGroupStars, 19);
        viewIds.put(R.id.txtFeaturedCrew, 20);
        viewIds.put(R.id.chipFeaturedCrew, 21);
        viewIds.put(R.id.floatingActionButton, 22);
        viewIds.put(R.id.loading_job, 23);
        viewIds.put(R.id.add_to_history, 24);
        viewIds.put(R.id.add_to_collections, 25);
        viewIds.put(R.id.add_to_watchlist, 26);
    }

    public EpisodeDetailBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 27, null, viewIds));
    }

    private EpisodeDetailBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The final null fills the trailerText parameter, which this layout does not supply, and
        // slot 4 fills sectionLabel.
        super(component, view, (ImageButton) bindings[25], (ImageButton) bindings[24], (ImageButton) bindings[26],
                (ChipGroup) bindings[21], (ChipGroup) bindings[19], (FloatingActionButton) bindings[22],
                (AspectLockedImageView) bindings[1], (LinearLayout) bindings[12], (LinearLayout) bindings[9],
                (LinearLayout) bindings[15], (ContentLoadingProgressBar) bindings[23], (MaterialTextView) bindings[4],
                (ExpandableTextView) bindings[6], (MaterialTextView) bindings[13], (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[11], (MaterialTextView) bindings[16],
                (MaterialTextView) bindings[17], (MaterialTextView) bindings[20], (MaterialTextView) bindings[18],
                (MaterialTextView) bindings[5], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], null);
        this.posterView.setTag(null);
        this.sectionLabel.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.overviewText.setTag(null);
        this.releaseDateText.setTag(null);
        this.titleText.setTag(null);
        this.episodeInfoText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShowEntity show = this.show;
        final EpisodeEntity episode = this.episode;
        String poster = null;
        // 0x5 is true for a show change (bit 1) or a full rebind (bit 4).
        final long n = dirtyFlags & 0x5L;
        String title;
        if (n != 0L) {
            GeneralInfo general;
            if (show != null) {
                general = show.getGeneral();
            } else {
                general = null;
            }
            if (general != null) {
                title = general.getTitle();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        // 0x6 is true for an episode change (bit 2) or a full rebind (bit 4); after setShow alone
        // the flags are 1, so n is 1, n2 is 0, and only the title is rebound.
        final long n2 = dirtyFlags & 0x6L;
        String overview;
        String text;
        String release;
        if (n2 != 0L) {
            GeneralInfo general2;
            if (episode != null) {
                general2 = episode.getGeneral();
                // The info line is whatever EpisodeEntity.toString returns, or null when there is
                // no episode.
                text = episode.toString();
            } else {
                text = null;
                general2 = null;
            }
            if (general2 != null) {
                release = general2.getRelease();
                poster = general2.getPoster();
                overview = general2.getOverview();
            } else {
                // poster is left at its initial null here, so loadImage also receives null when
                // the episode has no general info.
                release = null;
                overview = null;
            }
        } else {
            release = null;
            overview = null;
            text = null;
        }
        if (n2 != 0L) {
            // This binding asks loadImage for "centerCrop", while the other episode bindings pass
            // null for that argument.
            ImageExtensionsKt.loadImage(this.posterView, poster, "centerCrop");
            this.overviewText.setText(overview);
            TextBindingAdapters.setText(this.releaseDateText, release);
            TextBindingAdapters.setText(this.episodeInfoText, text);
        }
        // the label follows the visibility of the release date on a full rebind
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // Runs after releaseDateText has been set above, so it copies that view's visibility
            // as it stands after this pass; an episode change alone (bit 2) does not rerun it.
            this.sectionLabel.setVisibility(this.releaseDateText.getVisibility());
        }
        if (n != 0L) {
            TextBindingAdapters.setText(this.titleText, title);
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
            // Bit 4 lies inside both masks, so a full rebind refreshes the title and the episode
            // views alike.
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
        // 3 is the episode variable ID; setShow uses 13.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setShow(final ShowEntity show) {
        this.show = show;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // ID 13 is cast to ShowEntity and ID 3 to EpisodeEntity; a value of the wrong type throws
        // ClassCastException, and any other ID returns false.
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
