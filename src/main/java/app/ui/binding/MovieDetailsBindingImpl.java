/*
 * Binds a MovieEntity and a Logo onto the main movie details layout, which has an ad banner and a
 * bottom app bar but no bound title view. setters store the value, set a dirty bit under the
 * object lock and request a rebind. executeBindings takes and clears the bits, then refreshes the
 * backdrop, overview, release date and tag line for the movie and the logo image for the logo. A
 * full rebind also copies the certificate and duration visibility onto their labels. Here bit 0
 * marks the logo and bit 1 the movie.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.domain.network.api.tmdb.model.Logo;
import com.domain.persistence.entities.MovieEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

public final class MovieDetailsBindingImpl extends MovieDetailsBinding {

    /**
     * Slots listed here are found by id; slots 0 to 7 are read in the constructor as the root,
     * backdrop, logo, release date, both labels, tag line and overview.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_facts, 8);
        sViewsWithIds.put(R.id.txtCertificate, 9);
        sViewsWithIds.put(R.id.txtDuration, 10);
        sViewsWithIds.put(R.id.vDottedLine, 11);
        sViewsWithIds.put(R.id.chip_genres, 12);
        sViewsWithIds.put(R.id.layout_trakt_rating, 13);
        sViewsWithIds.put(R.id.trakt_rating, 14);
        sViewsWithIds.put(R.id.trakt_votes, 15);
        sViewsWithIds.put(R.id.layout_tmdb_rating, 16);
        sViewsWithIds.put(R.id.tmdb_rating, 17);
        sViewsWithIds.put(R.id.tmdb_votes, 18);
        sViewsWithIds.put(R.id.layout_imdb_rating, 19);
        sViewsWithIds.put(R.id.imdb_rating, 20);
        sViewsWithIds.put(R.id.timdb_votes, 21);
        sViewsWithIds.put(R.id.bannerAd, 22);
        sViewsWithIds.put(R.id.txt_cast, 23);
        sViewsWithIds.put(R.id.rv_casting, 24);
        sViewsWithIds.put(R.id.txt_rew, 25);
        sViewsWithIds.put(R.id.rv_crew, 26);
        sViewsWithIds.put(R.id.txt_recommendations, 27);
        sViewsWithIds.put(R.id.rv_recommendations, 28);
        sViewsWithIds.put(R.id.bar, 29);
        sViewsWithIds.put(R.id.add_to_history, 30);
        sViewsWithIds.put(R.id.add_to_collections, 31);
        sViewsWithIds.put(R.id.add_to_watchlist, 32);
        sViewsWithIds.put(R.id.floatingActionButton, 33);
        sViewsWithIds.put(R.id.loading_job, 34);
    }

    // bit 0: logo, bit 1: movie, bit 2: full rebind
    public long dirtyFlags = -1;

    public final MaterialTextView certificateLabel;
    public final MaterialTextView durationLabel;

    public MovieDetailsBindingImpl(DataBindingComponent bindings, View root) {
        // Allocates 35 slots, one more than the highest index, 34, in sViewsWithIds.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 35, null, sViewsWithIds));
    }

    private MovieDetailsBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Arguments follow MovieDetailsBinding's parameter order; title is passed null, so that
        // field stays null here, and views[29], the bottom app bar, is only cast, not stored.
        super(bindings, root, (ImageButton) views[31], (ImageButton) views[30], (ImageButton) views[32],
                (AspectLockedImageView) views[1], (FrameLayout) views[22], (ChipGroup) views[12],
                (FloatingActionButton) views[33], (MaterialTextView) views[20], (AspectLockedImageView) views[2],
                (LinearLayout) views[19], (LinearLayout) views[16], (LinearLayout) views[13],
                (ContentLoadingProgressBar) views[34], (RecyclerView) views[24], (RecyclerView) views[26],
                (RecyclerView) views[28], (MaterialTextView) views[21], (MaterialTextView) views[17],
                (MaterialTextView) views[18], (MaterialTextView) views[14], (MaterialTextView) views[15],
                (MaterialTextView) views[23], (MaterialTextView) views[9], (MaterialTextView) views[10],
                (ExpandableTextView) views[7], (MaterialTextView) views[27], (MaterialTextView) views[3],
                (MaterialTextView) views[25], (MaterialTextView) views[6], null, (View) views[11]);
        BottomAppBar bottomAppBar = (BottomAppBar) views[29];
        LinearLayout factsLayout = (LinearLayout) views[8];

        // Clears the tags mapBindings used to find the views that executeBindings writes.
        backdropImage.setTag(null);
        logoImage.setTag(null);
        ((CoordinatorLayout) views[0]).setTag(null);
        certificateLabel = (MaterialTextView) views[4];
        certificateLabel.setTag(null);
        durationLabel = (MaterialTextView) views[5];
        durationLabel.setTag(null);
        overviewText.setTag(null);
        releaseDate.setTag(null);
        tagLine.setTag(null);

        setRootTag(root);
        // Replaces the -1 field initializer with only the full-rebind bit, 4, so the first pass
        // fills every bound view. The masks below follow this file's bit order, which swaps bits 0
        // and 1 relative to MovieDetailsAltBindingImpl, so code copied between the two must swap
        // masks 5 and 6.
        invalidateAll();
    }

    @Override
    public final void setMovie(MovieEntity movie) {
        super.movie = movie;
        synchronized(this) {
            // Bit 1 marks the movie here; mask 6 tests it together with bit 2.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void setLogo(Logo logo) {
        super.logo = logo;
        synchronized(this) {
            // Bit 0 marks the logo here; mask 5 tests it together with bit 2.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The copy and reset happen in one locked step, so a setter running during this pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String tagLineString = null;
        Logo logo = this.logo;
        MovieEntity movie = this.movie;
        // Mask 5 is the logo bit or a full rebind. Example: flags 2 from setMovie give 2 & 5 = 0,
        // so logoImg stays null, but the logo view is not touched either, since the same mask
        // guards the write below.
        String logoImg = (dirtyFlags & 5) != 0 && logo != null ? logo.getFilePath() : null;
        String overviewString = null, releaseString = null,
                backdropImg = null;
        // Mask 6 is the movie bit or a full rebind; a null movie or null general info leaves all
        // four strings null, and they are written anyway.
        if ((dirtyFlags & 6) != 0) {
            GeneralInfo general = movie != null ? movie.getGeneral() : null;
            if (general != null) {
                tagLineString = general.getTagLine();
                releaseString = general.getRelease();
                backdropImg = general.getBackdrop();
                overviewString = general.getOverview();
            }
        }

        if ((dirtyFlags & 6) != 0) {
            // The backdrop gets null as the last argument, where MovieDetailsAltBindingImpl passes
            // "centerCrop".
            ImageExtensionsKt.loadImage(backdropImage, backdropImg, null);
            overviewText.setText(overviewString);
            TextBindingAdapters.setText(releaseDate, releaseString);
            TextBindingAdapters.setText(tagLine, tagLineString);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageExtensionsKt.loadImage(logoImage, logoImg, null);
        }
        // Only the full-rebind bit mirrors these visibilities, so later visibility changes on
        // txtCertificate or txtDuration are copied only after invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            certificateLabel.setVisibility(txtCertificate.getVisibility());
            durationLabel.setVisibility(txtDuration.getVisibility());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or invalidateAll is still waiting for
            // executeBindings.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    /**
     * Uses the same ids as MovieDetailsAltBindingImpl, 5 for the logo and 7 for the movie; other
     * ids change nothing and return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean ret = true;
        if (5 == variableId) {
            setLogo((Logo) value);
        } else if (7 == variableId)
            setMovie((MovieEntity) value);
        else
            ret = false;
        return ret;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because bit 2 alone passes masks 4, 5 and 6.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so there is never a field change to rebind.
     */
    @Override
    public final boolean onFieldChange(int i, Object o, int value) {
        return false;
    }
}
