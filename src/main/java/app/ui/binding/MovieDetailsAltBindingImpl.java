/*
 * Binds a MovieEntity and a Logo onto the alternate movie details layout, whose views are located
 * once by mapBindings and handed to MovieDetailsBinding in its constructor order. setMovie and
 * setLogo store the value, set a dirty bit under the object lock and request a rebind.
 * executeBindings later takes those bits, reads the movie's general info and the logo's file path,
 * and writes only the views whose source bit is set. invalidateAll sets the full-rebind bit, which
 * refreshes both groups and also copies the visibility of the certificate and duration fields onto
 * their labels.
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
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.domain.network.api.tmdb.model.Logo;
import com.domain.persistence.entities.MovieEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

public final class MovieDetailsAltBindingImpl extends MovieDetailsBinding {
    /**
     * Views listed here are found by id. Slots below 9 are not listed; the constructor reads them
     * as the root, backdrop, title, logo, release date, both labels, overview and tag line.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_facts, 9);
        sViewsWithIds.put(R.id.txtCertificate, 10);
        sViewsWithIds.put(R.id.txtDuration, 11);
        sViewsWithIds.put(R.id.vDottedLine, 12);
        sViewsWithIds.put(R.id.chip_genres, 13);
        sViewsWithIds.put(R.id.layout_trakt_rating, 14);
        sViewsWithIds.put(R.id.trakt_rating, 15);
        sViewsWithIds.put(R.id.trakt_votes, 16);
        sViewsWithIds.put(R.id.layout_tmdb_rating, 17);
        sViewsWithIds.put(R.id.tmdb_rating, 18);
        sViewsWithIds.put(R.id.tmdb_votes, 19);
        sViewsWithIds.put(R.id.layout_imdb_rating, 20);
        sViewsWithIds.put(R.id.imdb_rating, 21);
        sViewsWithIds.put(R.id.timdb_votes, 22);
        sViewsWithIds.put(R.id.txt_cast, 23);
        sViewsWithIds.put(R.id.rv_casting, 24);
        sViewsWithIds.put(R.id.txt_rew, 25);
        sViewsWithIds.put(R.id.rv_crew, 26);
        sViewsWithIds.put(R.id.txt_recommendations, 27);
        sViewsWithIds.put(R.id.rv_recommendations, 28);
        sViewsWithIds.put(R.id.floatingActionButton, 29);
        sViewsWithIds.put(R.id.loading_job, 30);
        sViewsWithIds.put(R.id.add_to_history, 31);
        sViewsWithIds.put(R.id.add_to_collections, 32);
        sViewsWithIds.put(R.id.add_to_watchlist, 33);
    }

    /**
     * These label views at slots 5 and 6 are kept only by this subclass; executeBindings gives
     * them the visibility of txtCertificate and txtDuration.
     */
    public final MaterialTextView certificateLabel;
    public final MaterialTextView durationLabel;

    // bit 0: movie, bit 1: logo, bit 2: full rebind
    public long dirtyFlags = -1;

    public MovieDetailsAltBindingImpl(DataBindingComponent bindings, View root) {
        // Allocates 34 slots, one more than the highest index, 33, in sViewsWithIds; this count
        // must grow with any new slot.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 34, null, sViewsWithIds));
    }

    /**
     * Each os index must match the parameter position in MovieDetailsBinding's constructor; for
     * example os[32], add_to_collections, goes first and os[31], add_to_history, second. bannerAd
     * is passed as null, so that field is null for bindings of this layout.
     */
    private MovieDetailsAltBindingImpl(DataBindingComponent bindings, View root, Object[] os) {
        super(bindings, root, ((ImageButton) os[32]), ((ImageButton) os[31]),
                ((ImageButton) os[33]), ((AspectLockedImageView) os[1]),
                null, ((ChipGroup) os[13]),
                ((FloatingActionButton) os[29]), ((MaterialTextView) os[21]),
                ((AspectLockedImageView) os[3]), ((LinearLayout) os[20]),
                ((LinearLayout) os[17]), ((LinearLayout) os[14]),
                ((ContentLoadingProgressBar) os[30]), ((RecyclerView) os[24]),
                ((RecyclerView) os[26]), ((RecyclerView) os[28]),
                ((MaterialTextView) os[22]), ((MaterialTextView) os[18]),
                ((MaterialTextView) os[19]), ((MaterialTextView) os[15]),
                ((MaterialTextView) os[16]), ((MaterialTextView) os[23]),
                ((MaterialTextView) os[10]), ((MaterialTextView) os[11]),
                ((ExpandableTextView) os[8]), ((MaterialTextView) os[27]),
                ((MaterialTextView) os[4]), ((MaterialTextView) os[25]),
                ((MaterialTextView) os[7]), ((MaterialTextView) os[2]),
                ((View) os[12]));
        LinearLayout factsLayout = (LinearLayout) os[9];

        // Clears the tags mapBindings used to find these bound views.
        this.backdropImage.setTag(null);
        this.logoImage.setTag(null);
        ((CoordinatorLayout) os[0]).setTag(null);
        certificateLabel = ((MaterialTextView) os[5]);
        certificateLabel.setTag(null);
        durationLabel = ((MaterialTextView) os[6]);
        durationLabel.setTag(null);

        this.overviewText.setTag(null);
        this.releaseDate.setTag(null);
        this.tagLine.setTag(null);
        this.title.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        // Replaces the -1 field initializer with only the full-rebind bit, 4, so the first
        // executeBindings fills every bound view and syncs the label visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment loses nothing, because bit 2 alone passes masks 4, 5 and 6 in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit set by a setter or invalidateAll has not yet been taken by
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (5 == variableId) {
            setLogo((Logo) value);
        } else if (7 == variableId) {
            setMovie((MovieEntity) value);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public final void setMovie(MovieEntity Movie) {

        // The value is stored before the bit is set, so a pass that sees bit 0 also sees the new
        // movie; null is accepted and makes executeBindings pass null for every movie value.
        super.movie = Movie;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Uses property id 7, the same id setVariable maps to the movie.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setLogo(Logo Logo) {
        super.logo = Logo;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Uses property id 5, the same id setVariable maps to the logo.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the base constructor passes 0, so there is never
     * a field change to handle.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The copy and reset happen in one locked step, so a setter running during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleString = null;
        String overviewString = null;
        String tagLineString = null;
        String releaseString = null;
        String logoPath = null;
        MovieEntity Movie = this.movie;
        Logo movieLogo = this.logo;
        String backdrop = null;

        GeneralInfo movieGeneral = null;
        // Mask 5 is bit 0 or bit 2, meaning the movie changed or a full rebind. Example: after
        // only setLogo the flags are 2, and 2 & 5 is 0, so the backdrop and texts keep their
        // current content.
        if ((dirtyFlags & 5) != 0) {

            if (Movie != null) {
                // read movie.general
                movieGeneral = Movie.getGeneral();

            }
            // A null movie or null general info leaves every string null, and those nulls are
            // still written to the views below.
            if (movieGeneral != null) {
                // read movie.general.tagLine
                tagLineString = movieGeneral.getTagLine();
                // read movie.general.release
                releaseString = movieGeneral.getRelease();
                // read movie.general.backdrop
                backdrop = movieGeneral.getBackdrop();
                // read movie.general.title
                titleString = movieGeneral.getTitle();
                // read movie.general.overview
                overviewString = movieGeneral.getOverview();
            }
        }
        // Mask 6 is bit 1 or bit 2, meaning the logo changed or a full rebind.
        if ((dirtyFlags & 6) != 0) {
            if (movieLogo != null) {
                logoPath = movieLogo.getFilePath();
            }
        }

        // Writes use the same masks as the reads above, so a view is only touched when its source
        // was read.
        if ((dirtyFlags & 5) != 0) {
            // Unlike the logo below, the backdrop gets "centerCrop" as the last argument.
            ImageExtensionsKt.loadImage(this.backdropImage, backdrop, "centerCrop");
            this.overviewText.setText(overviewString);
            TextBindingAdapters.setText(this.releaseDate, releaseString);
            TextBindingAdapters.setText(this.tagLine, tagLineString);
            TextBindingAdapters.setText(this.title, titleString);
        }
        if ((dirtyFlags & 6) != 0) {
            ImageExtensionsKt.loadImage(this.logoImage, logoPath, null);
        }
        // Only a full rebind copies these visibilities, so later changes on txtCertificate or
        // txtDuration are not mirrored until invalidateAll runs again.
        if ((dirtyFlags & 4) != 0) {
            certificateLabel.setVisibility(txtCertificate.getVisibility());
            durationLabel.setVisibility(txtDuration.getVisibility());
        }
    }

}
