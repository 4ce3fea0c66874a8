/*
 * Maps the player module's four layouts to their binding classes. layoutIds turns a layout
 * resource id into a local index from 1 to 4. getDataBinder uses that index to choose the expected
 * view tag and the binding to build. PlayerLayoutIdLookup maps tag strings back to layout ids for
 * getLayoutId, and PlayerBrIdNames names binding ids 0 to 3. The index in layoutIds, the tag
 * checked in getDataBinder, and the entry in PlayerLayoutIdLookup must stay in step for each
 * layout.
 */
package com.dorroro.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.CommonHelpers;

import bindings.PlayerFragmentBinding;
import bindings.PlayerItemBinding;
import bindings.PlayerMenuFragmentBindingImpl;
import bindings.PlayerMenuItemBinding;

import com.norbelor.starone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key. That lets 0
        // mean the layout is not in this module.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.player_fragment, 1);
        sparseIntArray.put(R.layout.player_item, 2);
        sparseIntArray.put(R.layout.player_menu_fragment, 3);
        sparseIntArray.put(R.layout.player_menu_item, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five dependency mappers added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.core.DataBinderMapperImpl());
        arrayList.add(new com.elconfidencial.bubbleshowcase.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.ads.DataBinderMapperImpl());
        arrayList.add(new com.dorroro.exoplayer.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids 0 to 3 return a name; any other id returns null.
        return PlayerBrIdNames.namesById.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.player_item gives i = 2. A view tagged "layout/player_item_0"
        // yields a PlayerItemBinding, a different tag throws IllegalArgumentException, and an
        // untagged view throws RuntimeException. An unknown layout gives i = 0 and returns null.
        int i = layoutIds.get(layoutId);
        if (i > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The nested checks act like a switch on i. Only the values 1 to 4 are stored, so each
            // known layout reaches exactly one tag comparison, and any other positive value would
            // fall through to null.
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            // The literal is on the left of equals, so a non-string tag simply
                            // fails the match and the method throws the invalid-tag exception.
                            if ("layout/player_menu_item_0".equals(tag)) {
                                return new PlayerMenuItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for player_menu_item is invalid. Received: " + tag);
                        }
                    } else if ("layout/player_menu_fragment_0".equals(tag)) {
                        return new PlayerMenuFragmentBindingImpl(bindingComponent, view);
                    } else {
                        throw new IllegalArgumentException("The tag for player_menu_fragment is invalid. Received: " + tag);
                    }
                } else if ("layout/player_item_0".equals(tag)) {
                    return new PlayerItemBinding(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for player_item is invalid. Received: " + tag);
                }
            } else if ("layout/player_fragment_0".equals(tag)) {
                return new PlayerFragmentBinding(bindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for player_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null and unrecognised tags both give 0, matching the not-in-module value used by
        // layoutIds.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = PlayerLayoutIdLookup.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding. It throws only when the layout is known and the
        // first view has no tag. For example, a known layout whose first view is tagged returns
        // null.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static final class PlayerLayoutIdLookup {
        public static final HashMap<String, Integer> idsByName;

        static {
            HashMap<String, Integer> map = new HashMap<>(4);
            idsByName = map;
            // Each layout resource id is passed next to its tag string, in the same order as the
            // indices in layoutIds.
            CommonHelpers.putIntEntries(R.layout.player_fragment, map, "layout/player_fragment_0", R.layout.player_item, "layout/player_item_0", R.layout.player_menu_fragment, "layout/player_menu_fragment_0", R.layout.player_menu_item, "layout/player_menu_item_0");
        }
    }

    public static final class PlayerBrIdNames {
        public static final SparseArray<String> namesById;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(4);
            namesById = sparseArray;
            // Index 0 holds "_all"; the names after it follow in ascending id order.
            sparseArray.put(0, "_all");
            sparseArray.put(1, "data");
            sparseArray.put(2, "playData");
            sparseArray.put(3, "players");
        }
    }
}
