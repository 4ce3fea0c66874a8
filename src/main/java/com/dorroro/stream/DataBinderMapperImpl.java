/*
 * Maps this module's four data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a small code through layoutCodes, then checks the root view's tag before
 * building the binding. getLayoutId goes the other way, from tag to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString names the two binding ids. collectDependencies
 * hands the data-binding runtime two further mappers.
 */
package com.dorroro.stream;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelor.starone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.StreamFragmentBinding;
import databinding.StreamItemBinding;
import databinding.SubtitleItemBinding;
import databinding.SubtitlesBottomSheetBinding;

/**
 * Data-binding mapper of the stream module (written in the style of the other module mappers): its
 * four layouts, the stream list, its rows, the subtitle sheet and its rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes run from 1 to 4. An unknown layout id reads back as SparseIntArray's default 0, which
     * getDataBinder treats as not belonging to this module.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(4);

    static {
        layoutCodes.put(R.layout.stream_fragment, 1);
        layoutCodes.put(R.layout.stream_item, 2);
        layoutCodes.put(R.layout.subtitle_item, 3);
        layoutCodes.put(R.layout.subtitles_bottom_sheet, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list and new mapper instances are built on each call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For R.layout.stream_item this gives 2, and the binding is built only if the tag is
        // exactly "layout/stream_item_0"; a layout from another module gives 0 and the method
        // returns null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws here rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only the _0 tag is accepted; any other tag throws IllegalArgumentException.
                    if ("layout/stream_fragment_0".equals(tag)) return new StreamFragmentBinding(component, view);
                    throw new IllegalArgumentException("The tag for stream_fragment is invalid. Received: " + tag);
                case 2:
                    if ("layout/stream_item_0".equals(tag)) return new StreamItemBinding(component, view);
                    throw new IllegalArgumentException("The tag for stream_item is invalid. Received: " + tag);
                case 3:
                    if ("layout/subtitle_item_0".equals(tag)) return new SubtitleItemBinding(component, view);
                    throw new IllegalArgumentException("The tag for subtitle_item is invalid. Received: " + tag);
                case 4:
                    if ("layout/subtitles_bottom_sheet_0".equals(tag)) return new SubtitlesBottomSheetBinding(component, view);
                    throw new IllegalArgumentException("The tag for subtitles_bottom_sheet is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding is built from several root views; every call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same value layoutCodes uses for no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An unknown id gives null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Each table sits in a nested class, so it is filled on the first use of that class, not when
     * the mapper loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
        }
    }

    /**
     * The reverse of layoutCodes, keyed by the same tags that getDataBinder checks.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/stream_fragment_0", R.layout.stream_fragment);
            sKeys.put("layout/stream_item_0", R.layout.stream_item);
            sKeys.put("layout/subtitle_item_0", R.layout.subtitle_item);
            sKeys.put("layout/subtitles_bottom_sheet_0", R.layout.subtitles_bottom_sheet);
        }
    }
}
