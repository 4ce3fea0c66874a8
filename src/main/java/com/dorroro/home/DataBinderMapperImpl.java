/*
 * Maps the home module's data-binding layouts to their generated binding classes and back.
 * getDataBinder converts a layout resource id to a local code through layoutCodes, then picks the
 * binding class by the root view's tag string; fragment_home and fragment_mylist each have a
 * landscape and a default tag that yield different binding classes. getLayoutId reverses this from
 * tag to resource id, convertBrIdToString names binding variable ids, and collectDependencies
 * returns the mappers of the modules this one depends on. The three tables must stay in step: each
 * layout needs a code, a switch case and its tags.
 */
package com.dorroro.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.EpisodeItemBinding;
import app.binding.FragmentBrowseBinding;
import app.binding.FragmentMenuSortByBinding;
import app.binding.FilterSortBinding;
import app.binding.StatsBinding;
import app.binding.HomeMenuBinding;
import app.binding.HomeBinding;
import app.binding.ConstraintBinding;
import app.binding.MovieRecyclerBinding;
import app.binding.FragmentMylistBinding;
import app.binding.FragmentMylistLandBinding;
import app.binding.FragmentMenuMylistBinding;
import app.binding.MovieItemBinding;
import app.binding.ProfileViewPanelBinding;
import app.binding.SearchItemBinding;
import app.binding.ShowItemBinding;
import app.binding.ImageCardBinding;
import app.binding.GroupCardBinding;
import app.binding.ViewSortItemBinding;

import com.norbelor.starone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes 1 to 17, one per layout in alphabetical order of layout name; 0 is left unused
     * because SparseIntArray.get returns 0 for a missing key.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(17);

    static {
        // Adding a layout means a new code here, a case in getDataBinder and its tags in
        // InnerLayoutIdLookup; a code without a case falls out of the switch and returns null.
        layoutCodes.put(R.layout.episode_item, 1);
        layoutCodes.put(R.layout.fragment_browse, 2);
        layoutCodes.put(R.layout.fragment_home, 3);
        layoutCodes.put(R.layout.fragment_init, 4);
        layoutCodes.put(R.layout.fragment_menu_filter, 5);
        layoutCodes.put(R.layout.fragment_menu_mylist, 6);
        layoutCodes.put(R.layout.fragment_menu_sort_by, 7);
        layoutCodes.put(R.layout.fragment_mylist, 8);
        layoutCodes.put(R.layout.movie_item, 9);
        layoutCodes.put(R.layout.movies_view_panel, 10);
        layoutCodes.put(R.layout.profile_view_panel, 11);
        layoutCodes.put(R.layout.search_item, 12);
        layoutCodes.put(R.layout.show_item, 13);
        layoutCodes.put(R.layout.stats_view_panel, 14);
        layoutCodes.put(R.layout.trakt_promotion_panel, 15);
        layoutCodes.put(R.layout.view_more_item, 16);
        layoutCodes.put(R.layout.view_sort_item, 17);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity matches the nine mappers added below, and a new list is built on each call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.DataBinderMapperImpl());
        result.add(new com.dorroro.ads.DataBinderMapperImpl());
        result.add(new com.dorroro.detail.DataBinderMapperImpl());
        result.add(new com.dorroro.player.DataBinderMapperImpl());
        result.add(new com.dorroro.premiumservices.DataBinderMapperImpl());
        result.add(new com.dorroro.setting.DataBinderMapperImpl());
        result.add(new com.dorroro.stream.DataBinderMapperImpl());
        result.add(new com.dorroro.workers.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Any id outside 0 to 15 returns null, since SparseArray.get gives null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.movie_item maps to 9 and reaches that case; a layout id from
        // another module maps to 0, skips the block and returns null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every layout in this table needs a tag; a missing one throws before any case is
            // tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every code from 1 to 17 has a case, so once here the method either returns a binding
            // or throws IllegalArgumentException.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/episode_item_0".equals(tag)) {
                        return new EpisodeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for episode_item is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fragment_browse_0".equals(tag)) {
                        return new FragmentBrowseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_browse is invalid. Received: " + tag);
                }
                case 3: {
                    // The landscape tag yields HomeMenuBinding and the default tag HomeBinding, so
                    // callers must not assume one binding type for fragment_home.
                    if ("layout-land/fragment_home_0".equals(tag)) {
                        return new HomeMenuBinding(bindingComponent, view);
                    }
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    // Any other tag, such as one from a different layout set on this view, throws
                    // rather than falling back to either binding.
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case 4: {
                    // Binding class names do not always follow the layout name: fragment_init
                    // gives ConstraintBinding, and cases 5, 10, 14, 15 and 16 likewise use
                    // differently named classes.
                    if ("layout/fragment_init_0".equals(tag)) {
                        return new ConstraintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_init is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/fragment_menu_filter_0".equals(tag)) {
                        return new FilterSortBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu_filter is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fragment_menu_mylist_0".equals(tag)) {
                        return new FragmentMenuMylistBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu_mylist is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_menu_sort_by_0".equals(tag)) {
                        return new FragmentMenuSortByBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu_sort_by is invalid. Received: " + tag);
                }
                case 8: {
                    // The default tag yields FragmentMylistBinding and the layout-land tag
                    // FragmentMylistLandBinding; checking the default first does not change the
                    // result, since the two tags differ.
                    if ("layout/fragment_mylist_0".equals(tag)) {
                        return new FragmentMylistBinding(bindingComponent, view);
                    }
                    if ("layout-land/fragment_mylist_0".equals(tag)) {
                        return new FragmentMylistLandBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mylist is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/movie_item_0".equals(tag)) {
                        return new MovieItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for movie_item is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/movies_view_panel_0".equals(tag)) {
                        return new MovieRecyclerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for movies_view_panel is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/profile_view_panel_0".equals(tag)) {
                        return new ProfileViewPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_view_panel is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/search_item_0".equals(tag)) {
                        return new SearchItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/show_item_0".equals(tag)) {
                        return new ShowItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for show_item is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/stats_view_panel_0".equals(tag)) {
                        return new StatsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for stats_view_panel is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/trakt_promotion_panel_0".equals(tag)) {
                        return new ImageCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trakt_promotion_panel is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/view_more_item_0".equals(tag)) {
                        return new GroupCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_more_item is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/view_sort_item_0".equals(tag)) {
                        return new ViewSortItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sort_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not one of this module's seventeen layouts.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Both tags of fragment_home resolve to the same layout id, as do both tags of
        // fragment_mylist; an unknown tag returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Only the first view's tag is checked; no case builds a binding from an array, so every
        // path ends in null unless a known layout lacks a tag and throws.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static final class InnerBrLookup {
        /**
         * Ids run from 0 to 15 with _all at 0 and the rest in alphabetical order; the capacity of
         * 16 matches the entries.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "category");
            sKeys.put(2, "creditData");
            sKeys.put(3, "data");
            sKeys.put(4, "entity");
            sKeys.put(5, "logo");
            sKeys.put(6, "menuData");
            sKeys.put(7, "movieEntity");
            sKeys.put(8, "personData");
            sKeys.put(9, "playData");
            sKeys.put(10, "players");
            sKeys.put(11, "providerInfo");
            sKeys.put(12, "providers");
            sKeys.put(13, "showData");
            sKeys.put(14, "showEntity");
            sKeys.put(15, "video");
        }
    }

    public static final class InnerLayoutIdLookup {
        /**
         * Nineteen tags for seventeen layouts, because fragment_home and fragment_mylist each have
         * a default and a layout-land tag.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            sKeys.put("layout/episode_item_0", R.layout.episode_item);
            sKeys.put("layout/fragment_browse_0", R.layout.fragment_browse);
            // Both fragment_home tags map to one resource id; only getDataBinder tells them apart.
            sKeys.put("layout-land/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_init_0", R.layout.fragment_init);
            sKeys.put("layout/fragment_menu_filter_0", R.layout.fragment_menu_filter);
            sKeys.put("layout/fragment_menu_mylist_0", R.layout.fragment_menu_mylist);
            sKeys.put("layout/fragment_menu_sort_by_0", R.layout.fragment_menu_sort_by);
            // Same pairing for fragment_mylist: the default and layout-land tags share one layout
            // id.
            sKeys.put("layout/fragment_mylist_0", R.layout.fragment_mylist);
            sKeys.put("layout-land/fragment_mylist_0", R.layout.fragment_mylist);
            sKeys.put("layout/movie_item_0", R.layout.movie_item);
            sKeys.put("layout/movies_view_panel_0", R.layout.movies_view_panel);
            sKeys.put("layout/profile_view_panel_0", R.layout.profile_view_panel);
            sKeys.put("layout/search_item_0", R.layout.search_item);
            sKeys.put("layout/show_item_0", R.layout.show_item);
            sKeys.put("layout/stats_view_panel_0", R.layout.stats_view_panel);
            sKeys.put("layout/trakt_promotion_panel_0", R.layout.trakt_promotion_panel);
            sKeys.put("layout/view_more_item_0", R.layout.view_more_item);
            sKeys.put("layout/view_sort_item_0", R.layout.view_sort_item);
        }
    }
}
