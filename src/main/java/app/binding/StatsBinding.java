/*
 * Binds the user statistics card. setStats stores the event, sets dirty bit 1 and schedules a
 * rebind. executeBindings reads the shows, episodes and movies sections of the event's user stats,
 * formats six counts into labelled strings and writes them to six text views. A missing level
 * (event, user stats or one section) shows the affected counts as 0 rather than clearing the text.
 * The header title at index 7 comes from the id table. The six stat views at indices 1 to 6 and
 * the card root at 0 are mapped without entries.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.StatsEvent;

import com.domain.network.api.trakt.services.model.stats.Episodes;
import com.domain.network.api.trakt.services.model.stats.Movies;
import com.domain.network.api.trakt.services.model.stats.Shows;
import com.domain.network.api.trakt.services.model.stats.UserStats;
import com.dorroro.ads.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class StatsBinding extends StatsBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        // Index 7 follows the six stat views at 1 to 6; the root takes 0.
        viewIndexMap.put(R.id.header_title, 7);
    }

    public StatsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, six stat views and the header title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private StatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the base class is 3, 4, 1, 6, 5, 2. Which field each slot becomes is
        // fixed by the base constructor, so this order must stay in step with it.
        super(bindingComponent, root,
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        // Clears the tags on all six views that receive bound text.
        this.episodesWatched.setTag(null);
        this.moviesWatched.setTag(null);
        this.showsWatched.setTag(null);
        this.moviesCollected.setTag(null);
        this.movieMinutes.setTag(null);
        this.episodeMinutes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStats(StatsEvent statsEvent) {
        this.stats = statsEvent;
        synchronized (this) {
            // OR keeps the invalidate-all bit 2; after construction and one setStats the flags are
            // 3.
            this.dirtyFlags |= 1;
        }
        // Property id 3 matches the id setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset under the lock, so a setStats during binding triggers a further
            // pass.
            this.dirtyFlags = 0L;
        }
        // Read stats fields
        StatsEvent statsEvent = this.stats;
        // Declared outside the branch because only a non-null userStats assigns it; otherwise it
        // stays null.
        Shows showsStats = null;
        // Initialised here because the no-change branch below does not assign it, unlike the other
        // five strings.
        String episodesWatchedString = null;
        // Bit 1 (new stats) or bit 2 (invalidateAll) means the texts must refresh.
        long changed = dirtyFlags & 3L;
        String showsWatchedString;
        String episodeMinutesString;
        String movieMinutesString;
        String moviesWatchedString;
        String moviesCollectedString;
        if (changed != 0L) {
            UserStats userStats;
            if (statsEvent != null) {
                userStats = statsEvent.userStats;
            } else {
                userStats = null;
            }
            Episodes episodesStats;
            Movies moviesStats;
            if (userStats != null) {
                showsStats = userStats.getShows();
                episodesStats = userStats.getEpisodes();
                moviesStats = userStats.getMovies();
            } else {
                moviesStats = null;
                episodesStats = null;
            }
            // Defaults to 0, so a missing movies section still yields "0m".
            int movieMinutesCount = 0;
            // A null shows section reads as 0 watched.
            int showsWatchedCount = showsStats != null ? showsStats.getWatched() : 0;
            int episodeMinutesCount;
            int episodesWatchedCount;
            // A null episodes section gives 0 for both the minutes and the watched count.
            if (episodesStats != null) {
                episodeMinutesCount = episodesStats.getMinutes();
                episodesWatchedCount = episodesStats.getWatched();
            } else {
                episodesWatchedCount = 0;
                episodeMinutesCount = 0;
            }
            int moviesCollectedCount;
            int moviesWatchedCount;
            // A null movies section gives 0 collected and 0 watched.
            if (moviesStats != null) {
                movieMinutesCount = moviesStats.getMinutes();
                moviesCollectedCount = moviesStats.getCollected();
                moviesWatchedCount = moviesStats.getWatched();
            } else {
                moviesWatchedCount = 0;
                moviesCollectedCount = 0;
            }
            // Example: 12 shows, 340 episode minutes and 25 episodes give "12 watched", "340m" and
            // "25 watched episodes".
            showsWatchedString = showsWatchedCount + " watched";
            episodeMinutesString = episodeMinutesCount + "m";
            episodesWatchedString = episodesWatchedCount + " watched episodes";
            movieMinutesString = movieMinutesCount + "m";
            moviesCollectedString = moviesCollectedCount + " collected";
            moviesWatchedString = moviesWatchedCount + " watched";
        } else {
            moviesWatchedString = null;
            moviesCollectedString = null;
            movieMinutesString = null;
            showsWatchedString = null;
            episodeMinutesString = null;
        }
        // Update UI
        if (changed != 0L) {
            // Written only when a masked bit is set, so the null strings from the no-change branch
            // are never applied.
            TextViewBindingAdapter.setText(this.episodesWatched, episodesWatchedString);
            TextViewBindingAdapter.setText(this.moviesWatched, moviesWatchedString);
            TextViewBindingAdapter.setText(this.showsWatched, showsWatchedString);
            TextViewBindingAdapter.setText(this.moviesCollected, moviesCollectedString);
            TextViewBindingAdapter.setText(this.movieMinutes, movieMinutesString);
            TextViewBindingAdapter.setText(this.episodeMinutes, episodeMinutesString);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit, which the mask 3 in executeBindings also covers.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variableVal) {
        boolean variableSet = 3 == variableId;
        if (3 == variableId) {
            // A value of another type throws ClassCastException; null stores a null event, which
            // shows every count as 0.
            setStats((StatsEvent) variableVal);
        }
        // True only for id 3, the single variable this binding owns.
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
