/*
 * Maps this module's seven data-binding layouts to their binding classes for the androidx data
 * binding runtime. The static layoutIds table turns a resource layout id into a local index from 1
 * to 7. getDataBinder switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId goes the other way, from
 * tag to resource id, through LayoutIdLookup, while convertBrIdToString reads names from
 * BrIdLookup.
 */
package com.dorroro.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.CommonHelpers;

import com.norbelor.starone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bindings.AlldebridLoginFragmentBinding;
import bindings.FragmentCategoriesBinding;
import bindings.FragmentTabCategoriesBinding;
import bindings.FragmentTraktSyncBinding;
import bindings.PremiumizeLoginFragmentBinding;
import bindings.RealdebridLoginFragmentBinding;
import bindings.TraktLoginFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource layout id to the local index used by the switch in getDataBinder. A layout
     * missing from the table reads back as 0 from SparseIntArray, and callers treat 0 as "not in
     * this module".
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseArray = new SparseIntArray(7);
        layoutIds = sparseArray;
        sparseArray.put(R.layout.alldebird_login_fragment, 1);
        sparseArray.put(R.layout.fragment_categories, 2);
        sparseArray.put(R.layout.fragment_tab_categories, 3);
        sparseArray.put(R.layout.fragment_trakt_sync, 4);
        sparseArray.put(R.layout.premiumize_login_fragment, 5);
        sparseArray.put(R.layout.realdebird_login_fragment, 6);
        sparseArray.put(R.layout.trakt_login_fragment, 7);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds one mapper per dependent package, new on each call, so the runtime can also
        // resolve layouts of those packages; the capacity matches the seven entries.
        ArrayList<DataBinderMapper> deps = new ArrayList<DataBinderMapper>(7);
        deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        deps.add(new com.core.DataBinderMapperImpl());
        deps.add(new com.domain.nativelib.DataBinderMapperImpl());
        deps.add(new com.dorroro.extension.client.DataBinderMapperImpl());
        deps.add(new com.dorroro.player.DataBinderMapperImpl());
        deps.add(new com.dorroro.premiumservices.DataBinderMapperImpl());
        deps.add(new com.dorroro.workers.DataBinderMapperImpl());
        return deps;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids outside 0 to 4 give null, because SparseArray.get returns null for absent keys.
        String name = BrIdLookup.brIdToName.get(localId);
        return name;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // For example, R.layout.fragment_trakt_sync gives 4. A layout from another module gives 0
        // and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A layout of this module must carry a tag on its root view; without one the call
            // throws a RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "_0" tag of its own layout. Any other tag throws
            // IllegalArgumentException naming the layout and the tag received.
            switch(localizedLayoutId) {
                case 1: {
                    if ("layout/alldebird_login_fragment_0".equals(tag)) {
                        return new AlldebridLoginFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for alldebird_login_fragment is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fragment_categories_0".equals(tag)) {
                        return new FragmentCategoriesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/fragment_tab_categories_0".equals(tag)) {
                        return new FragmentTabCategoriesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tab_categories is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/fragment_trakt_sync_0".equals(tag)) {
                        return new FragmentTraktSyncBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trakt_sync is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/premiumize_login_fragment_0".equals(tag)) {
                        return new PremiumizeLoginFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for premiumize_login_fragment is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/realdebird_login_fragment_0".equals(tag)) {
                        return new RealdebridLoginFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for realdebird_login_fragment is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/trakt_login_fragment_0".equals(tag)) {
                        return new TraktLoginFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for trakt_login_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from layoutIds, so a caller can fall back to another
        // mapper.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag yields 0, the same value an unknown tag yields, so callers cannot tell the
        // two apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Null or empty arrays return before layoutIds is read, which keeps views[0] below in
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a missing tag throws for a layout of this
            // module.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // none of this module's layouts binds to multiple root views
        return null;
    }
    /**
     * Tag-to-resource-id table read by getLayoutId; a tag absent here makes getLayoutId return 0.
     */
    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);

        static {
            // Four tag/layout pairs go to CommonHelpers.putIntEntries together with the map, and
            // the last three entries are put directly below.
            CommonHelpers.putIntEntries(
                    R.layout.alldebird_login_fragment, tagToLayoutId,
                            "layout/alldebird_login_fragment_0",
                    R.layout.fragment_categories, "layout/fragment_categories_0",
                    R.layout.fragment_tab_categories, "layout/fragment_tab_categories_0",
                    R.layout.fragment_trakt_sync, "layout/fragment_trakt_sync_0");
            tagToLayoutId.put("layout/premiumize_login_fragment_0", R.layout.premiumize_login_fragment);
            tagToLayoutId.put("layout/realdebird_login_fragment_0", R.layout.realdebird_login_fragment);
            tagToLayoutId.put("layout/trakt_login_fragment_0", R.layout.trakt_login_fragment);
        }
    }


    /**
     * Binding variable id to name table, holding ids 0 to 4, read by convertBrIdToString.
     */
    public static final class BrIdLookup {
        public static final SparseArray<String> brIdToName = new SparseArray<String>(5);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "data");
            brIdToName.put(2, "playData");
            brIdToName.put(3, "players");
            brIdToName.put(4, "providerInfo");
        }
    }
}
