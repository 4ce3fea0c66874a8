/*
 * Abstract base for episode screen bindings. It holds every view those layouts can expose: three
 * action buttons, the poster, rating and vote rows for three services, guest star and crew chips,
 * a floating button, a loading bar and several text views. It also holds the episode and show
 * variables. Subclasses fill the fields from their bindings arrays and pass null where their
 * layout lacks a view, so sectionLabel, titleText, episodeInfoText and trailerText can be null.
 * Subclasses implement setEpisode and setShow and decide which rebind bits each one sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.core.ui.ExpandableTextView;
import com.domain.persistence.entities.EpisodeEntity;
import com.domain.persistence.entities.ShowEntity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ShowEpisodeBinding extends ViewDataBinding {
    public final ImageButton addToCollectionsButton;
    public final ImageButton addToHistoryButton;
    public final ImageButton addToWatchlistButton;
    public final MaterialTextView episodeInfoText;
    public final ChipGroup featuredCrewChips;
    public final MaterialTextView featuredCrewText;
    public final FloatingActionButton floatingActionButton;
    public final MaterialTextView guestStarText;
    public final ContentLoadingProgressBar loadingJob;
    /**
     * episode and show can be reassigned: the subclass setters write them and executeBindings
     * reads them.
     */
    public EpisodeEntity episode;
    public final AspectLockedImageView posterView;
    public final MaterialTextView releaseDateText;
    public final MaterialTextView sectionLabel;
    public ShowEntity show;
    public final MaterialTextView tmdbRating;
    public final LinearLayout tmdbLayout;
    public final LinearLayout traktLayout;
    public final MaterialTextView tmdbVotes;
    public final MaterialTextView traktRating;
    public final MaterialTextView traktVotes;
    public final LinearLayout tvdbLayout;
    public final MaterialTextView tvdbRating;
    public final MaterialTextView tvdbVotes;

    /**
     * Filled from the constructor parameter named exoText.
     */
    public final ExpandableTextView overviewText;
    public final ChipGroup starsChips;
    public final MaterialTextView titleText;
    public final MaterialTextView trailerText;

    /**
     * The parameter order differs from the field order, and subclasses pass their casts in exactly
     * this order, with null for any view their layout lacks.
     */
    public ShowEpisodeBinding(final Object o, final View view, final ImageButton addToCollectionsButton, final ImageButton addToHistoryButton, final ImageButton addToWatchlistButton, final ChipGroup featuredCrewChips, final ChipGroup starsChips, final FloatingActionButton floatingActionButton, final AspectLockedImageView posterView, final LinearLayout tmdbLayout, final LinearLayout traktLayout, final LinearLayout tvdbLayout, final ContentLoadingProgressBar loadingJob, final MaterialTextView sectionLabel, final ExpandableTextView exoText, final MaterialTextView tmdbRating, final MaterialTextView tmdbVotes, final MaterialTextView traktRating, final MaterialTextView traktVotes, final MaterialTextView tvdbRating, final MaterialTextView tvdbVotes, final MaterialTextView featuredCrewText, final MaterialTextView guestStarText, final MaterialTextView releaseDateText, final MaterialTextView titleText, final MaterialTextView episodeInfoText, final MaterialTextView trailerText) {
        // 0 means no observable local fields are tracked.
        super(o, view, 0);
        this.addToCollectionsButton = addToCollectionsButton;
        this.addToHistoryButton = addToHistoryButton;
        this.addToWatchlistButton = addToWatchlistButton;
        this.featuredCrewChips = featuredCrewChips;
        this.starsChips = starsChips;
        this.floatingActionButton = floatingActionButton;
        this.posterView = posterView;
        this.tmdbLayout = tmdbLayout;
        this.traktLayout = traktLayout;
        this.tvdbLayout = tvdbLayout;
        this.loadingJob = loadingJob;
        this.sectionLabel = sectionLabel;
        this.overviewText = exoText;
        this.tmdbRating = tmdbRating;
        this.tmdbVotes = tmdbVotes;
        this.traktRating = traktRating;
        this.traktVotes = traktVotes;
        this.tvdbRating = tvdbRating;
        this.tvdbVotes = tvdbVotes;
        this.featuredCrewText = featuredCrewText;
        this.guestStarText = guestStarText;
        this.releaseDateText = releaseDateText;
        this.titleText = titleText;
        this.episodeInfoText = episodeInfoText;
        this.trailerText = trailerText;
    }

    /**
     * The implementations store the entity and may set a dirty bit and request a rebind.
     */
    public abstract void setEpisode(final EpisodeEntity p0);

    /**
     * Not every implementation triggers a rebind; one subclass only stores the show.
     */
    public abstract void setShow(final ShowEntity p0);
}
