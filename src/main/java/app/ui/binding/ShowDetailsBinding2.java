/*
 * Declares the shape of a show details binding: view references set once from constructor
 * arguments, plus the ShowEntity and Logo being displayed. It mirrors MovieDetailsBinding field
 * for field, except that the crew-label field is named rewText and an extra text view, extraText,
 * comes just before dottedLine. Implementations locate the views, pass them in the exact parameter
 * order, and implement setShow and setLogo.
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
import com.domain.persistence.entities.ShowEntity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ShowDetailsBinding2 extends ViewDataBinding {

    /**
     * Arguments match fields purely by position, and fifteen of them are MaterialTextView, so a
     * swap among those still compiles but binds the wrong view. The fifteenth MaterialTextView
     * becomes extraText and the final View becomes dottedLine. An implementation may pass null for
     * a view its layout lacks.
     */
    public ShowDetailsBinding2(Object object, View view, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, AspectLockedImageView aspectLockedImageView, FrameLayout frameLayout, ChipGroup chipGroup, FloatingActionButton floatingActionButton, MaterialTextView materialTextView, AspectLockedImageView aspectLockedImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ContentLoadingProgressBar contentLoadingProgressBar, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, ExpandableTextView expandableTextView, MaterialTextView materialTextView10, MaterialTextView materialTextView11, MaterialTextView materialTextView12, MaterialTextView materialTextView13, MaterialTextView materialTextView14, MaterialTextView materialTextView15, View view2) {
        // The 0 means no observable fields are tracked, so an implementation's onFieldChange has
        // no field changes to handle.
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
        this.rewText = materialTextView12;
        this.tagLine = materialTextView13;
        this.title = materialTextView14;
        // Taken from the last MaterialTextView parameter, after title; it has no counterpart in
        // MovieDetailsBinding.
        this.extraText = materialTextView15;
        this.dottedLine = view2;
    }

    public final ImageButton addToCollectionsButton;
    public final ImageButton addToHistoryButton;
    public final ImageButton addToWatchlistButton;
    public final AspectLockedImageView backdropImage;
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
    public final MaterialTextView rewText;
    public final MaterialTextView tagLine;
    public final MaterialTextView title;
    public final MaterialTextView extraText;
    public final View dottedLine;

    /**
     * Assigning this field directly calls no setter, so nothing marks it dirty or schedules a
     * rebind; use setShow to have the views refreshed.
     */
    public ShowEntity show;

    /**
     * In the movie bindings the matching setter stores the entity, sets a dirty bit and requests a
     * rebind; implementations of this one receive the show the same way, and null is a possible
     * value.
     */
    public abstract void setShow(ShowEntity show);

    public Logo logo;

    /**
     * Implementations receive the logo to display; as with setShow, writing the logo field
     * directly bypasses this setter.
     */
    public abstract void setLogo(Logo logo);
}
