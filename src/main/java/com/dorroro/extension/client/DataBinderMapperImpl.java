/*
 * Maps this module's two data-binding layouts to their generated binding classes and back.
 * getDataBinder turns a layout resource id into a local code through layoutCodes, then checks the
 * root view's tag string before building ExtItemBinding or ExtensionFragmentBinding. getLayoutId
 * goes the other way from tag to resource id, convertBrIdToString names binding variable ids, and
 * collectDependencies returns the mappers this one depends on.
 */
package com.dorroro.extension.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.extensionbinding.ExtItemBinding;
import app.extensionbinding.ExtensionFragmentBinding;

import com.norbelor.starone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Values are the switch cases in getDataBinder; code 0 is left unused because
     * SparseIntArray.get returns 0 for a missing key.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.ext_item, 1);
        layoutCodes.put(R.layout.extension_fragment, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.extension_fragment gives 2, while a layout from another module
        // gives 0, skips the block and returns null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout without a tag throws before any tag comparison.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must match exactly, suffix included; a known layout id with a
                    // different tag throws rather than returning null.
                    if ("layout/ext_item_0".equals(tag)) {
                        return new ExtItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ext_item is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/extension_fragment_0".equals(tag)) {
                        return new ExtensionFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for extension_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag returns 0 instead of null.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        // No case builds a binding from an array, so after the tag check every path returns null.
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
         * Index is the binding variable id; any id other than 0, 1 or 2 gives null.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "providerInfo");
        }
    }

    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/ext_item_0", R.layout.ext_item);
            sKeys.put("layout/extension_fragment_0", R.layout.extension_fragment);
        }
    }
}
