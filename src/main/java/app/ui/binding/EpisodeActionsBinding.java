/*
 * Binds one EpisodeEntity onto an episode card: the poster image, a season-by-episode label, the
 * air date text and the overview. The constructor finds the views once through mapBindings and the
 * viewIds table, then hands them to EpisodeItemBinding. setEpisode or setVariable sets bit 1 and
 * invalidateAll sets bit 2, and each of them requests a rebind. executeBindings takes and clears
 * the flags under the object lock, then fills all four views whenever either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.domain.persistence.entities.EpisodeEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

import adapters.TextBindingAdapters;

public final class EpisodeActionsBinding extends EpisodeItemBinding {
    /**
     * Maps layout IDs to slots 5 to 8 of the bindings array; slots 0 to 4 hold the views that the
     * constructor casts and executeBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 marks a new episode and bit 2 a full rebind; the initial all-ones value is replaced by
     * 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.linearLayout2, 5);
        viewIds.put(R.id.add_to_history, 6);
        viewIds.put(R.id.add_to_collections, 7);
        viewIds.put(R.id.add_to_watchlist, 8);
    }

    public EpisodeActionsBinding(final DataBindingComponent component, final View view) {
        // 9 is the size of the bindings array, covering slots 0 through 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIds));
    }

    private EpisodeActionsBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The three buttons come from slots 7, 6 and 8, which viewIds assigns to
        // add_to_collections, add_to_history and add_to_watchlist.
        super(component, view, (ImageButton) bindings[7], (ImageButton) bindings[6], (ImageButton) bindings[8],
                (MaterialCardView) bindings[0], (AspectLockedImageView) bindings[1], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[3], (ExpandableTextView) bindings[4]);
        this.cardView.setTag(null);
        this.poster.setTag(null);
        this.episodeNumber.setTag(null);
        this.airDate.setTag(null);
        this.overview.setTag(null);
        this.setRootTag(view);
        // Forces the first executeBindings to run with bit 2 set, so the views get filled even if
        // setEpisode is never called.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so a setEpisode that arrives
        // during binding leaves fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final EpisodeEntity episode = this.episode;
        boolean overviewMissing = false;
        // The 0x3 mask is true for an episode change (bit 1) or a full rebind (bit 2).
        final long n = dirtyFlags & 0x3L;
        String titleReleaseDate;
        String poster;
        String overview;
        String format;
        if (n != 0L) {
            GeneralInfo general;
            int number;
            int season;
            if (episode != null) {
                general = episode.getGeneral();
                number = episode.getNumber();
                season = episode.getSeason();
            } else {
                // With no episode, season and number fall back to 0, so the label reads "00x00".
                season = 0;
                general = null;
                number = 0;
            }
            if (general != null) {
                titleReleaseDate = general.getTitleReleaseDate(this.getRoot().getContext());
                poster = general.getPoster();
                overview = general.getOverview();
            } else {
                overview = null;
                titleReleaseDate = null;
                poster = null;
            }
            // Season 3, episode 7 gives "03x07"; numbers of 100 or more print all their digits, as
            // in "100x01".
            format = String.format("%02dx%02d", Integer.valueOf(season), Integer.valueOf(number));
            if (overview == null) {
                overviewMissing = true;
            }
            if (n != 0L) {
                // Records the overview outcome in the local flags only: bit 8 when it is missing,
                // bit 4 when present.
                dirtyFlags |= overviewMissing ? 8L : 4L;
            }
        } else {
            format = null;
            overview = null;
            titleReleaseDate = null;
            poster = null;
        }
        String s = overview;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (overviewMissing) {
                // A missing overview becomes an empty string, so the text view is cleared rather
                // than being given null.
                s = "";
            }
        } else {
            s = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageExtensionsKt.loadImage(this.poster, poster, null);
            TextBindingAdapters.setText(this.episodeNumber, format);
            TextBindingAdapters.setText(this.airDate, titleReleaseDate);
            // The overview goes straight to the view's setText, while the episode number and air
            // date go through TextBindingAdapters.
            this.overview.setText(s);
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
            // Assigns rather than ORs, but bit 2 is still inside the 0x3 mask, so any pending
            // episode change is rebound anyway.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void setEpisode(final EpisodeEntity episode) {
        this.episode = episode;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 3 is the same variable ID that setVariable dispatches to this setter.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only ID 3 is handled, and the value is cast to EpisodeEntity, so an object of another
        // type throws ClassCastException; any other ID returns false.
        if (3 == n) {
            this.setEpisode((EpisodeEntity) o);
            return true;
        }
        return false;
    }
}
