/*
 * Declares the views and the bound episode variable of an episode card layout: three action
 * buttons, the card, a poster image, episode-number and air-date texts, and an expandable
 * overview. A concrete subclass looks up the views, passes them to the constructor and implements
 * setEpisode, which the binding machinery reaches when the episode variable is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.core.extensions.AspectLockedImageView;
import com.core.ui.ExpandableTextView;
import com.domain.persistence.entities.EpisodeEntity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class EpisodeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton addToCollectionsButton;
    @NonNull
    public final ImageButton addToHistoryButton;
    @NonNull
    public final ImageButton addToWatchlistButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AspectLockedImageView poster;
    @NonNull
    public final MaterialTextView episodeNumber;
    @NonNull
    public final MaterialTextView airDate;
    @NonNull
    public final ExpandableTextView overview;
    /**
     * Holds the last value given to setEpisode; null is allowed, and the implementation then shows
     * default values such as "00x00" and an empty overview.
     */
    @Nullable
    public EpisodeEntity episode;

    public EpisodeItemBinding(Object _bindingComponent, View _root, ImageButton addToCollectionsButton, ImageButton addToHistoryButton, ImageButton addToWatchlistButton, MaterialCardView cardView, AspectLockedImageView poster, MaterialTextView episodeNumber, MaterialTextView airDate, ExpandableTextView overview) {
        // Zero local observable fields are registered, so no change inside the episode triggers a
        // rebind; updates arrive only through setEpisode.
        super(_bindingComponent, _root, 0);
        this.addToCollectionsButton = addToCollectionsButton;
        this.addToHistoryButton = addToHistoryButton;
        this.addToWatchlistButton = addToWatchlistButton;
        this.cardView = cardView;
        this.poster = poster;
        this.episodeNumber = episodeNumber;
        this.airDate = airDate;
        this.overview = overview;
    }

    public abstract void setEpisode(@Nullable EpisodeEntity item);
}
