/*
 * Connects the module's two layouts to their binding classes for Android data binding. A layout id
 * is turned into a local code, the root view's tag is checked against the expected tag, and the
 * matching binding is built. getLayoutId maps a tag back to a layout id, and collectDependencies
 * adds the base adapters' mapper alongside this one.
 */
package com.dorroro.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorroro.ads.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dorroro.ads.databinding.AdTestingBindingImpl;

/**
 * Data-binding mapper of the com.dorroro.ads module (written by hand in the generated style): layout/fragment_ad_testing and
 * layout/menu_layout (the side menu's host, MenuFragment).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTADTESTING = 1;

    private static final int LAYOUT_MENULAYOUT = 2;

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an id it does not hold, and
     * the getters read 0 as not in this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_testing, LAYOUT_FRAGMENTADTESTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_layout, LAYOUT_MENULAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An id outside the table gives 0 and ends in null, so a layout from another module is
        // never bound here.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag means the view did not come from a data-binding layout, so this
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTADTESTING: {
                    // Only the exact root tag layout/fragment_ad_testing_0 is accepted; any other
                    // tag on a view of this layout throws.
                    if ("layout/fragment_ad_testing_0".equals(tag)) {
                        return new AdTestingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ad_testing is invalid. Received: " + tag);
                }
                case LAYOUT_MENULAYOUT: {
                    if ("layout/menu_layout_0".equals(tag)) {
                        // The menu layout binds to MenuManagerBinding in the menubinding package,
                        // not to a class in this module's databinding package.
                        return new menubinding.MenuManagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null tag or an unknown tag both give 0, the same not-found value the layout table
        // uses.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0, named _all, is known here; SparseArray returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * These keys must match the tags checked in getDataBinder, and the layouts must match
         * INTERNAL_LAYOUT_ID_LOOKUP, so adding a layout means changing all three places.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fragment_ad_testing_0", R.layout.fragment_ad_testing);
            sKeys.put("layout/menu_layout_0", R.layout.menu_layout);
        }
    }
}
