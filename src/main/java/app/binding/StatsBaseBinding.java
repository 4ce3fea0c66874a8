/*
 * Holds the six counter texts of the stats panel, which a subclass finds and passes in, together
 * with the StatsEvent last given to the binding. The subclass implements setStats and the bind
 * logic that writes the event's counts into the texts. This class keeps only the references.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import model.StatsEvent;

/**
 * The six counter texts of stats_view_panel and the bound StatsEvent (variable id 3, data).
 */
public abstract class StatsBaseBinding extends ViewDataBinding {
    /**
     * Like the other counter texts, this view is final and stays fixed for the life of the
     * binding.
     */
    public final MaterialTextView episodeMinutes;
    public final MaterialTextView episodesWatched;
    public final MaterialTextView movieMinutes;
    public final MaterialTextView moviesCollected;
    public final MaterialTextView moviesWatched;
    public final MaterialTextView showsWatched;

    /**
     * The bound event. It is null until setStats is first called.
     */
    public StatsEvent stats;

    public StatsBaseBinding(Object bindingComponent, View root, MaterialTextView episodeMinutes,
                            MaterialTextView episodesWatched, MaterialTextView movieMinutes,
                            MaterialTextView moviesCollected, MaterialTextView moviesWatched,
                            MaterialTextView showsWatched) {
        // The 0 means no fields are observed: the event is a plain variable, not an observable.
        super(bindingComponent, root, 0);
        this.episodeMinutes = episodeMinutes;
        this.episodesWatched = episodesWatched;
        this.movieMinutes = movieMinutes;
        this.moviesCollected = moviesCollected;
        this.moviesWatched = moviesWatched;
        this.showsWatched = showsWatched;
    }

    /**
     * The subclass decides how the given event is stored in stats and when the texts are rebound.
     */
    public abstract void setStats(StatsEvent stats);
}
