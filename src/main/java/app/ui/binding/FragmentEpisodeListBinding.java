package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

/**
 * Base for fragment_episode_list_mobile (SeasonsListBinding portrait, SeasonsGridBinding land):
 * the season chips in their scroll view, a loading bar, the episode list and the season list.
 * The layout binds no variables.
 */
public abstract class FragmentEpisodeListBinding extends ViewDataBinding {
    public final ChipGroup chipSeasons;
    public final HorizontalScrollView chipScroll;
    public final ContentLoadingProgressBar progress;
    public final RecyclerView episodes;
    public final RecyclerView seasons;

    public FragmentEpisodeListBinding(Object _bindingComponent, View _root, ChipGroup chipSeasons, HorizontalScrollView chipScroll, ContentLoadingProgressBar progress, RecyclerView episodes, RecyclerView seasons) {
        super(_bindingComponent, _root, 0);
        this.chipSeasons = chipSeasons;
        this.chipScroll = chipScroll;
        this.progress = progress;
        this.episodes = episodes;
        this.seasons = seasons;
    }
}
