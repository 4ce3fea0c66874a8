/*
 * Resolves layout resource ids and view tags to the concrete binding classes of the detail
 * screens. getDataBinder first turns a layout id into a local index through LAYOUT_IDS. It then
 * reads the root view's tag to choose between the "layout/" and "layout-land/" binding classes of
 * that layout. getLayoutId works in the other direction, from a tag string to a layout id through
 * LayoutTags, and convertBrIdToString names binding variable ids. collectDependencies lists the
 * mappers from other packages that cover layouts this one does not handle.
 */
package com.dorroro.detail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ShowDetailsFullBinding;
import app.ui.binding.ShowDetailsBinding;
import app.ui.binding.YoutubeVideoBinding;
import app.ui.binding.VideosBindingImpl;
import app.ui.binding.StreamingSectionsBindingImpl;
import app.ui.binding.EpisodeItemBindingImpl;
import app.ui.binding.EpisodeActionsBinding;
import app.ui.binding.EpisodeDetailBinding;
import app.ui.binding.EpisodeRatingsBinding;
import app.ui.binding.SeasonsListBinding;
import app.ui.binding.SeasonsGridBinding;
import app.ui.binding.MenuDetailItemBinding;
import app.ui.binding.MovieDetailsBindingImpl;
import app.ui.binding.MovieDetailsAltBindingImpl;
import app.ui.binding.RecommendItemBinding;
import app.ui.binding.SeasonItemBindingImpl;
import app.ui.binding.CastItemBinding;
import app.ui.binding.PersonCreditsBindingImpl;
import app.ui.binding.PersonCreditDetailBindingImpl;

import app.util.CommonHelpers;

import com.norbelor.starone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes run from 1 to 13 and drive the switch in getDataBinder; SparseIntArray.get
     * returns 0 for an unregistered layout, which is why the caller tests for a value above 0.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(13);

    static {
        LAYOUT_IDS.put(R.layout.cast_item, 1);
        LAYOUT_IDS.put(R.layout.episode_detail_item, 2);
        LAYOUT_IDS.put(R.layout.fragment_credit_details, 3);
        LAYOUT_IDS.put(R.layout.fragment_detail_menu, 4);
        LAYOUT_IDS.put(R.layout.fragment_episode_detail_mobile, 5);
        LAYOUT_IDS.put(R.layout.fragment_episode_list_mobile, 6);
        LAYOUT_IDS.put(R.layout.fragment_movie_detail_mobile, 7);
        LAYOUT_IDS.put(R.layout.fragment_show_detail_mobile, 8);
        LAYOUT_IDS.put(R.layout.menu_detail_item, 9);
        LAYOUT_IDS.put(R.layout.recommend_item, 10);
        LAYOUT_IDS.put(R.layout.season_item, 11);
        LAYOUT_IDS.put(R.layout.video_item, 12);
        LAYOUT_IDS.put(R.layout.video_list, 13);
    }

    public static final class LayoutTags {
        /**
         * Keys are the tags written on layout roots: folder, layout name and the suffix _0. A
         * layout with a landscape variant appears twice with the same id, e.g. episode_detail_item
         * under both "layout/" and "layout-land/".
         */
        public static final HashMap<String, Integer> LAYOUTS_BY_TAG;

        static {
            LAYOUTS_BY_TAG = new HashMap<>(19);
            LAYOUTS_BY_TAG.put("layout/cast_item_0", Integer.valueOf(R.layout.cast_item));
            // One boxed Integer is reused for both tags of a layout, since both keys must yield
            // the same layout id.
            Integer valueOf = Integer.valueOf(R.layout.episode_detail_item);
            LAYOUTS_BY_TAG.put("layout/episode_detail_item_0", valueOf);
            LAYOUTS_BY_TAG.put("layout-land/episode_detail_item_0", valueOf);
            Integer valueOf2 = Integer.valueOf(R.layout.fragment_credit_details);
            LAYOUTS_BY_TAG.put("layout-land/fragment_credit_details_0", valueOf2);
            LAYOUTS_BY_TAG.put("layout/fragment_credit_details_0", valueOf2);
            LAYOUTS_BY_TAG.put("layout/fragment_detail_menu_0", Integer.valueOf(R.layout.fragment_detail_menu));
            Integer valueOf3 = Integer.valueOf(R.layout.fragment_episode_detail_mobile);
            LAYOUTS_BY_TAG.put("layout/fragment_episode_detail_mobile_0", valueOf3);
            LAYOUTS_BY_TAG.put("layout-land/fragment_episode_detail_mobile_0", valueOf3);
            Integer valueOf4 = Integer.valueOf(R.layout.fragment_episode_list_mobile);
            LAYOUTS_BY_TAG.put("layout/fragment_episode_list_mobile_0", valueOf4);
            LAYOUTS_BY_TAG.put("layout-land/fragment_episode_list_mobile_0", valueOf4);
            Integer valueOf5 = Integer.valueOf(R.layout.fragment_movie_detail_mobile);
            LAYOUTS_BY_TAG.put("layout-land/fragment_movie_detail_mobile_0", valueOf5);
            LAYOUTS_BY_TAG.put("layout/fragment_movie_detail_mobile_0", valueOf5);
            Integer valueOf6 = Integer.valueOf(R.layout.fragment_show_detail_mobile);
            LAYOUTS_BY_TAG.put("layout/fragment_show_detail_mobile_0", valueOf6);
            LAYOUTS_BY_TAG.put("layout-land/fragment_show_detail_mobile_0", valueOf6);
            // Hands the map to a shared helper together with the ids and portrait tags of
            // menu_detail_item, recommend_item, season_item and video_item; none of these four has
            // a "layout-land/" tag in getDataBinder.
            CommonHelpers.putIntEntries(R.layout.menu_detail_item, LAYOUTS_BY_TAG, "layout/menu_detail_item_0", R.layout.recommend_item, "layout/recommend_item_0", R.layout.season_item, "layout/season_item_0", R.layout.video_item, "layout/video_item_0");
            LAYOUTS_BY_TAG.put("layout/video_list_0", Integer.valueOf(R.layout.video_list));
        }
    }

    public static final class BrIds {
        /**
         * Id 0 "_all" is the data binding runtime's id for all variables; ids 1 to 14 name this
         * module's variables in ascending order.
         */
        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<>(15);

        static {
            BR_ID_NAMES.put(0, "_all");
            BR_ID_NAMES.put(1, "creditData");
            BR_ID_NAMES.put(2, "data");
            BR_ID_NAMES.put(3, "entity");
            BR_ID_NAMES.put(4, "logo");
            BR_ID_NAMES.put(5, "menuData");
            BR_ID_NAMES.put(6, "movieEntity");
            BR_ID_NAMES.put(7, "personData");
            BR_ID_NAMES.put(8, "playData");
            BR_ID_NAMES.put(9, "players");
            BR_ID_NAMES.put(10, "providerInfo");
            BR_ID_NAMES.put(11, "providers");
            BR_ID_NAMES.put(12, "showData");
            BR_ID_NAMES.put(13, "showEntity");
            BR_ID_NAMES.put(14, "video");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout missing from LAYOUT_IDS yields 0, skips the switch and falls through to the
        // null return.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root without a tag cannot be matched to a variant, so the call fails at once
            // instead of building a binding for the wrong layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the variants listed for that layout, and a tag
            // matching none of them throws IllegalArgumentException with the received tag. For
            // example, index 7 with "layout-land/fragment_movie_detail_mobile_0" builds
            // MovieDetailsAltBindingImpl, while "layout/fragment_movie_detail_mobile_0" builds
            // MovieDetailsBindingImpl.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/cast_item_0".equals(tag)) {
                        return new CastItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cast_item is invalid. Received: " + tag);
                case 2:
                    // In the two-variant cases the order of the checks does not change the
                    // outcome, because a tag can equal at most one of the strings.
                    if ("layout/episode_detail_item_0".equals(tag)) {
                        return new EpisodeItemBindingImpl(bindingComponent, view);
                    }
                    if ("layout-land/episode_detail_item_0".equals(tag)) {
                        return new EpisodeActionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for episode_detail_item is invalid. Received: " + tag);
                case 3:
                    if ("layout-land/fragment_credit_details_0".equals(tag)) {
                        return new PersonCreditDetailBindingImpl(bindingComponent, view);
                    }
                    if ("layout/fragment_credit_details_0".equals(tag)) {
                        return new PersonCreditsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_credit_details is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_detail_menu_0".equals(tag)) {
                        return new StreamingSectionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_menu is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_episode_detail_mobile_0".equals(tag)) {
                        return new EpisodeRatingsBinding(bindingComponent, view);
                    }
                    if ("layout-land/fragment_episode_detail_mobile_0".equals(tag)) {
                        return new EpisodeDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episode_detail_mobile is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_episode_list_mobile_0".equals(tag)) {
                        return new SeasonsListBinding(bindingComponent, view);
                    }
                    if ("layout-land/fragment_episode_list_mobile_0".equals(tag)) {
                        return new SeasonsGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episode_list_mobile is invalid. Received: " + tag);
                case 7:
                    if ("layout-land/fragment_movie_detail_mobile_0".equals(tag)) {
                        return new MovieDetailsAltBindingImpl(bindingComponent, view);
                    }
                    if ("layout/fragment_movie_detail_mobile_0".equals(tag)) {
                        return new MovieDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_movie_detail_mobile is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_show_detail_mobile_0".equals(tag)) {
                        return new ShowDetailsFullBinding(bindingComponent, view);
                    }
                    if ("layout-land/fragment_show_detail_mobile_0".equals(tag)) {
                        return new ShowDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_show_detail_mobile is invalid. Received: " + tag);
                case 9:
                    if ("layout/menu_detail_item_0".equals(tag)) {
                        return new MenuDetailItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_detail_item is invalid. Received: " + tag);
                case 10:
                    if ("layout/recommend_item_0".equals(tag)) {
                        return new RecommendItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_item is invalid. Received: " + tag);
                case 11:
                    if ("layout/season_item_0".equals(tag)) {
                        return new SeasonItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for season_item is invalid. Received: " + tag);
                case 12:
                    if ("layout/video_item_0".equals(tag)) {
                        return new YoutubeVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
                case 13:
                    if ("layout/video_list_0".equals(tag)) {
                        return new VideosBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_list is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from LAYOUT_IDS.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null when the array is null or empty, the layout is not in LAYOUT_IDS, or the
        // first view carries a tag. Only a known layout whose first view has no tag reaches the
        // exception.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 matches the nine mappers added below, which the data binding runtime
        // can consult for layouts and ids this mapper does not handle.
        ArrayList<DataBinderMapper> result = new ArrayList<>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.DataBinderMapperImpl());
        result.add(new com.elconfidencial.bubbleshowcase.DataBinderMapperImpl());
        result.add(new com.dorroro.ads.DataBinderMapperImpl());
        result.add(new com.dorroro.extension.client.DataBinderMapperImpl());
        result.add(new com.dorroro.player.DataBinderMapperImpl());
        result.add(new com.dorroro.setting.DataBinderMapperImpl());
        result.add(new com.dorroro.stream.DataBinderMapperImpl());
        result.add(new com.dorroro.workers.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id outside 0 to 14.
        return BrIds.BR_ID_NAMES.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unlisted tag both give 0, the value that means no layout; assigning
        // inside the condition avoids a second map lookup.
        if (tag == null || (tmpVal = LayoutTags.LAYOUTS_BY_TAG.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
