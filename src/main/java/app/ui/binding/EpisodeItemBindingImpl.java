/*
 * Binds one EpisodeEntity to an episode card: it locates the card's views once, then turns the
 * entity's season, number and general info into text and a poster image on each rebind. setEpisode
 * and invalidateAll set bits in dirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits and writes the views only when the episode bit (0x1) or the
 * full-rebind bit (0x2) is set. The three buttons are located but never written here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.domain.persistence.entities.EpisodeEntity;
import com.domain.persistence.entities.embeded.GeneralInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;

public final class EpisodeItemBindingImpl extends EpisodeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button view ids to binding slots 5 to 7; slots 0 to 4 hold the card and the four
     * views written by executeBindings, which mapBindings finds through their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_to_history, 5);
        sViewsWithIds.put(R.id.add_to_collections, 6);
        sViewsWithIds.put(R.id.add_to_watchlist, 7);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 2. Bit 0x1
     * means the episode changed and 0x2 means every view must be rebound.
     */
    public long dirtyFlags = -1L;

    public EpisodeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7, the highest being the watchlist button at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EpisodeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (add_to_collections) goes to addToCollectionsButton, slot 5 to addToHistoryButton
        // and slot 7 to addToWatchlistButton, matching the id map above.
        super(bindingComponent, root, (ImageButton) bindings[6]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[7]
                , (MaterialCardView) bindings[0]
                , (AspectLockedImageView) bindings[1]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[3]
                , (ExpandableTextView) bindings[4]
        );
        ((MaterialCardView) bindings[0]).setTag(null);
        this.poster.setTag(null);
        this.episodeNumber.setTag(null);
        this.airDate.setTag(null);
        this.overview.setTag(null);
        // Binding tags are cleared once the views are mapped; setRootTag then ties this binding to
        // the root view.
        setRootTag(root);
        // Ensures the first executeBindings writes all views even if setEpisode is never called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; 2 alone still passes the
            // 0x3 mask in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    // variable id 3 = episode
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean status = true;
        switch (variableId) {
            // Id 3 is the only variable; a value of another type fails the cast with
            // ClassCastException, while null passes through to setEpisode.
            case 3: {
                setEpisode((EpisodeEntity) variable);
                break;
            }
            default: {
                // Returning false tells the caller this layout has no variable with that id.
                status = false;
            }
        }
        return status;
    }

    @Override
    public final void setEpisode(@Nullable EpisodeEntity item) {
        this.episode = item;
        synchronized (this) {
            // ORing in bit 0x1 keeps a pending full-rebind bit intact.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setEpisode arriving during
            // the writes below sets the bit again and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EpisodeEntity episode = this.episode;
        GeneralInfo episodeGeneral = null;
        int episodenumberSeason = 0;
        int episodenumberNumber = 0;
        java.lang.String generalOverview = null;
        java.lang.String commonTitleReleaseDateroot = null;
        boolean generalOverviewNull = false;
        java.lang.String commonPoster = null;
        java.lang.String episodenumber = null;

        // With a null episode, season and number stay 0 and general stays null, so poster and air
        // date become null and the overview becomes empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((episode) != (null)) {
                episodeGeneral = episode.getGeneral();
                episodenumberNumber = episode.getNumber();
                episodenumberSeason = episode.getSeason();
            }
            if ((episodeGeneral) != (null)) {
                // The air date text is built by GeneralInfo using the root view's Context.
                commonTitleReleaseDateroot = episodeGeneral.getTitleReleaseDate(getRoot().getContext());
                commonPoster = episodeGeneral.getPoster();
                generalOverview = episodeGeneral.getOverview();
            }
            // %02d pads to at least two digits without cutting: season 1, episode 5 gives "01x05";
            // season 12, episode 105 gives "12x105"; a missing episode gives "00x00".
            episodenumber = String.format("%02dx%02d", episodenumberSeason, episodenumberNumber);
            // If the value is null, assign new empty value, otherwise, pass the value
            generalOverviewNull = (generalOverview) == (null);
            if (generalOverviewNull) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // data binding null coalesce
            if (generalOverviewNull) {
                // A null overview becomes the empty string before it is written, so the view
                // always receives a string on a rebind.
                generalOverview = "";
            }
        } else {
            // Nothing is dirty: the value is cleared and no view is written below.
            generalOverview = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The poster path is null when the episode or its general info is missing; it is
            // passed to loadImage unchanged.
            ImageExtensionsKt.loadImage(this.poster, commonPoster, null);
            TextBindingAdapters.setText(this.episodeNumber, episodenumber);
            TextBindingAdapters.setText(this.airDate, commonTitleReleaseDateroot);
            // The overview is set directly on the ExpandableTextView, while the two plain text
            // views go through TextBindingAdapters.setText.
            this.overview.setText(generalOverview);
        }
    }
}
