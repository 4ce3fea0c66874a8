/*
 * Supplies data-binding lookups for this module and lists other modules' mappers in
 * collectDependencies. While its layout tables are empty, getDataBinder yields null or throws and
 * getLayoutId yields 0, so bindings come from those dependency mappers. convertBrIdToString reads
 * the only filled table.
 */
package com.norbelor.starone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a positive value for layouts whose root view needs a tag;
     * SparseIntArray.get gives 0 for a missing key.
     */
    public static final SparseIntArray viewTagIds = new SparseIntArray(0);

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static final class BrIdNames {
        /**
         * The index is the variable id: 0 is "_all" and 1 to 15 follow in alphabetical order.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(16);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "category");
            brNames.put(2, "creditData");
            brNames.put(3, "data");
            brNames.put(4, "entity");
            brNames.put(5, "logo");
            brNames.put(6, "menuData");
            brNames.put(7, "movieEntity");
            brNames.put(8, "personData");
            brNames.put(9, "playData");
            brNames.put(10, "players");
            brNames.put(11, "providerInfo");
            brNames.put(12, "providers");
            brNames.put(13, "showData");
            brNames.put(14, "showEntity");
            brNames.put(15, "video");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout missing from viewTagIds reads as 0, so it returns null, as does any tagged
        // view; only a listed layout whose view is untagged throws.
        if (viewTagIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and empty checks run before views[0] is read, and only the first view's tag
        // counts.
        if (views == null || views.length == 0 || viewTagIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag is rejected before the lookup; null and unknown tags both give 0.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids outside 0 to 15, such as 16, return null.
        return BrIdNames.brNames.get(localId);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 13 matches the number of mappers added, and each call makes new instances.
        List<DataBinderMapper> result = new ArrayList<>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.DataBinderMapperImpl());
        result.add(new com.domain.nativelib.DataBinderMapperImpl());
        result.add(new com.dorroro.ads.DataBinderMapperImpl());
        result.add(new com.dorroro.detail.DataBinderMapperImpl());
        result.add(new com.dorroro.extension.client.DataBinderMapperImpl());
        result.add(new com.dorroro.home.DataBinderMapperImpl());
        result.add(new com.dorroro.navlibrary.DataBinderMapperImpl());
        result.add(new com.dorroro.player.DataBinderMapperImpl());
        result.add(new com.dorroro.premiumservices.DataBinderMapperImpl());
        result.add(new com.dorroro.setting.DataBinderMapperImpl());
        result.add(new com.dorroro.stream.DataBinderMapperImpl());
        result.add(new com.dorroro.workers.DataBinderMapperImpl());
        return result;
    }
}
