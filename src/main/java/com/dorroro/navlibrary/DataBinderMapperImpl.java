/*
 * Data-binding mapper for a module whose own layout tables are empty. It never builds a binding
 * and only supplies the list of dependency mappers and the names of binding ids 0 to 15.
 * getDataBinder and getLayoutId consult the empty tables, so their results come from the
 * default-zero and not-found paths.
 */
package com.dorroro.navlibrary;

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
     * The table is empty, so every lookup returns SparseIntArray's default of 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 10 matches the ten mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(10);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.core.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.ads.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.detail.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.extension.client.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.home.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.player.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.premiumservices.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.setting.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.stream.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // An id outside 0 to 15 is not in the map, so SparseArray.get returns null; for example,
        // 16 gives null.
        return BrIdNames.namesById.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With no layouts registered, tag is always 0, so neither the tag check nor any binding
        // applies and the result is null.
        int tag = layoutIds.get(layoutId);
        if (tag > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is not in the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The checks run left to right, so null or empty arrays return before views[0] is read.
        // Since layoutIds is empty, the third check returns null for every layout id.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
    }

    public static final class BrIdNames {
        /**
         * Capacity 16 matches the ids 0 to 15 put below.
         */
        public static final SparseArray<String> namesById = new SparseArray<>(16);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "category");
            namesById.put(2, "creditData");
            namesById.put(3, "data");
            namesById.put(4, "entity");
            namesById.put(5, "logo");
            namesById.put(6, "menuData");
            namesById.put(7, "movieEntity");
            namesById.put(8, "personData");
            namesById.put(9, "playData");
            namesById.put(10, "players");
            namesById.put(11, "providerInfo");
            namesById.put(12, "providers");
            namesById.put(13, "showData");
            namesById.put(14, "showEntity");
            namesById.put(15, "video");
        }
    }
}
