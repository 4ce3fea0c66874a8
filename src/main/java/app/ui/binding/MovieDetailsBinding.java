/*
 * Declares the shared shape of a movie details binding: view references set once from constructor
 * arguments, plus the movie and logo being displayed. Subclasses locate the views, pass them in
 * the exact parameter order, and implement setMovie and setLogo to store the value and schedule a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.extensions.AspectLockedImageView;
import com.core.ui.ExpandableTextView;
import com.domain.network.api.tmdb.model.Logo;
import com.domain.persistence.entities.MovieEntity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class MovieDetailsBinding extends ViewDataBinding {

    /**
     * Arguments match fields purely by position, and many share a type, so a swap among the
     * MaterialTextView parameters still compiles but binds the wrong view; for example the
     * eleventh MaterialTextView becomes releaseDate. A subclass may pass null for a view its
     * layout lacks.
     */
    public MovieDetailsBinding(Object object, View view, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, AspectLockedImageView aspectLockedImageView, FrameLayout frameLayout, ChipGroup chipGroup, FloatingActionButton floatingActionButton, MaterialTextView materialTextView, AspectLockedImageView aspectLockedImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ContentLoadingProgressBar contentLoadingProgressBar, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, ExpandableTextView expandableTextView, MaterialTextView materialTextView10, MaterialTextView materialTextView11, MaterialTextView materialTextView12, MaterialTextView materialTextView13, MaterialTextView materialTextView14, View view2) {
        // The 0 means no observable fields are tracked, which is why the subclasses' onFieldChange
        // returns false.
        super(object, view, 0);
        this.addToCollectionsButton = imageButton;
        this.addToHistoryButton = imageButton2;
        this.addToWatchlistButton = imageButton3;
        this.backdropImage = aspectLockedImageView;
        this.bannerAd = frameLayout;
        this.chipGenres = chipGroup;
        this.floatingActionButton = floatingActionButton;
        this.imdbRating = materialTextView;
        this.logoImage = aspectLockedImageView2;
        this.layoutImdbRating = linearLayout;
        this.layoutTmdbRating = linearLayout2;
        this.layoutTraktRating = linearLayout3;
        this.loadingProgress = contentLoadingProgressBar;
        this.rvCasting = recyclerView;
        this.rvCrew = recyclerView2;
        this.rvRecommendations = recyclerView3;
        // In both subclasses this view is the one with id timdb_votes.
        this.imdbVotes = materialTextView2;
        this.tmdbRating = materialTextView3;
        this.tmdbVotes = materialTextView4;
        this.traktRating = materialTextView5;
        this.traktVotes = materialTextView6;
        this.txtCast = materialTextView7;
        this.txtCertificate = materialTextView8;
        this.txtDuration = materialTextView9;
        this.overviewText = expandableTextView;
        this.txtRecommendations = materialTextView10;
        this.releaseDate = materialTextView11;
        this.txtRew = materialTextView12;
        this.tagLine = materialTextView13;
        this.title = materialTextView14;
        this.dottedLine = view2;
    }

    public final ImageButton addToCollectionsButton;
    public final ImageButton addToHistoryButton;
    public final ImageButton addToWatchlistButton;
    public final AspectLockedImageView backdropImage;
    /**
     * Null in bindings made by MovieDetailsAltBindingImpl, so check before use.
     */
    public final FrameLayout bannerAd;
    public final ChipGroup chipGenres;
    public final FloatingActionButton floatingActionButton;
    public final MaterialTextView imdbRating;
    public final AspectLockedImageView logoImage;
    public final LinearLayout layoutImdbRating;
    public final LinearLayout layoutTmdbRating;
    public final LinearLayout layoutTraktRating;
    public final ContentLoadingProgressBar loadingProgress;
    public final RecyclerView rvCasting;
    public final RecyclerView rvCrew;
    public final RecyclerView rvRecommendations;
    public final MaterialTextView imdbVotes;
    public final MaterialTextView tmdbRating;
    public final MaterialTextView tmdbVotes;
    public final MaterialTextView traktRating;
    public final MaterialTextView traktVotes;
    public final MaterialTextView txtCast;
    public final MaterialTextView txtCertificate;
    public final MaterialTextView txtDuration;
    public final ExpandableTextView overviewText;
    public final MaterialTextView txtRecommendations;
    public final MaterialTextView releaseDate;
    public final MaterialTextView txtRew;
    public final MaterialTextView tagLine;
    /**
     * Null in bindings made by MovieDetailsBindingImpl, which never writes a title.
     */
    public final MaterialTextView title;
    public final View dottedLine;

    /**
     * Written through setMovie, which also marks it dirty; assigning this field directly sets no
     * bit, so the screen only changes when some other change or invalidateAll triggers
     * executeBindings.
     */
    public MovieEntity movie;

    /**
     * Implementations store the entity, flag the movie views dirty and request a rebind; null is
     * allowed.
     */
    public abstract void setMovie(MovieEntity movieEntity);

    public Logo logo;

    /**
     * Implementations store the logo, flag the logo image dirty and request a rebind; null is
     * allowed.
     */
    public abstract void setLogo(Logo logo);
}
