/*
 * Maps data-binding layout resource IDs and root view tags to six generated binding classes, and
 * maps BR IDs to property names. getDataBinder turns a layout ID into a local constant through
 * layoutIdMap, checks the root view's tag against the expected "layout/<name>_0" string, and
 * builds the matching binding. getLayoutId does the reverse tag-to-ID lookup through
 * LayoutIdLookup, and convertBrIdToString reads ViewStringKeys. collectDependencies lists four
 * further mappers.
 */
package com.dorroro.premiumservices;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.RealdebridDownloadedItemBinding;
import databinding.RealdebridLinkItemBinding;
import databinding.RealdebridLinksBottomSheetBinding;
import databinding.RealdebridTorrentItemBinding;
import databinding.RealdedridDownloadedFragmentBinding;
import databinding.RealdedridTorrentFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean "not a known layout".
   */
  private static final int LAYOUT_REALDEBRIDDOWNLOADEDITEM = 1;

  private static final int LAYOUT_REALDEBRIDLINKITEM = 2;

  private static final int LAYOUT_REALDEBRIDLINKSBOTTOMSHEET = 3;

  private static final int LAYOUT_REALDEBRIDTORRENTITEM = 4;

  private static final int LAYOUT_REALDEDRIDDOWNLOADEDFRAGMENT = 5;

  private static final int LAYOUT_REALDEDRIDTORRENTFRAGMENT = 6;

  /**
   * Keys are R.layout IDs and values are the constants above. The map is filled once when the
   * class loads.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(com.norbelor.starone.R.layout.realdebrid_downloaded_item, LAYOUT_REALDEBRIDDOWNLOADEDITEM);
    layoutIdMap.put(com.norbelor.starone.R.layout.realdebrid_link_item, LAYOUT_REALDEBRIDLINKITEM);
    layoutIdMap.put(com.norbelor.starone.R.layout.realdebrid_links_bottom_sheet, LAYOUT_REALDEBRIDLINKSBOTTOMSHEET);
    layoutIdMap.put(com.norbelor.starone.R.layout.realdebrid_torrent_item, LAYOUT_REALDEBRIDTORRENTITEM);
    layoutIdMap.put(com.norbelor.starone.R.layout.realdedrid_downloaded_fragment, LAYOUT_REALDEDRIDDOWNLOADEDFRAGMENT);
    layoutIdMap.put(com.norbelor.starone.R.layout.realdedrid_torrent_fragment, LAYOUT_REALDEDRIDTORRENTFRAGMENT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.realdebrid_link_item gives 2, while an ID not in the map gives 0 and falls
    // through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout needs a tagged root. A missing tag throws before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REALDEBRIDDOWNLOADEDITEM: {
          // Only the "_0" tag is accepted. Any other tag throws instead of returning null, so a
          // mismatched view is reported.
          if ("layout/realdebrid_downloaded_item_0".equals(tag)) {
            return new RealdebridDownloadedItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for realdebrid_downloaded_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REALDEBRIDLINKITEM: {
          if ("layout/realdebrid_link_item_0".equals(tag)) {
            return new RealdebridLinkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for realdebrid_link_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REALDEBRIDLINKSBOTTOMSHEET: {
          if ("layout/realdebrid_links_bottom_sheet_0".equals(tag)) {
            return new RealdebridLinksBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for realdebrid_links_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_REALDEBRIDTORRENTITEM: {
          if ("layout/realdebrid_torrent_item_0".equals(tag)) {
            return new RealdebridTorrentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for realdebrid_torrent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REALDEDRIDDOWNLOADEDFRAGMENT: {
          if ("layout/realdedrid_downloaded_fragment_0".equals(tag)) {
            return new RealdedridDownloadedFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for realdedrid_downloaded_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REALDEDRIDTORRENTFRAGMENT: {
          if ("layout/realdedrid_torrent_fragment_0".equals(tag)) {
            return new RealdedridTorrentFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for realdedrid_torrent_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from layoutIdMap, leaving the lookup to another mapper
    // such as those from collectDependencies.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This path handles multiple root views. Only the first view's tag is checked, and only for
    // known layouts.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here builds a multi-view binding, so after the tag check every path returns null.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 is the not-found value both for a null tag and for a tag absent from LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/realdedrid_torrent_fragment_0" yields R.layout.realdedrid_torrent_fragment.
    // The Integer is unboxed only after the null check.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unlisted ID. For example, 2 gives "playData" and 7 gives
    // null.
    String tmpVal = ViewStringKeys.viewKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below. A new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.core.DataBinderMapperImpl());
    result.add(new com.dorroro.exoplayer.DataBinderMapperImpl());
    result.add(new com.dorroro.player.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-layout-ID map used by getLayoutId. Its keys are the same tags getDataBinder compares
   * against.
   */
  public static final class LayoutIdLookup {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);

    static {
      // Receives the map with the first four layout IDs, each followed by its tag. The two
      // fragment layouts are put in the next block, and both blocks run in order when the class
      // loads.
      CommonHelpers.putIntEntries(com.norbelor.starone.R.layout.realdebrid_downloaded_item, layoutIds, "layout/realdebrid_downloaded_item_0",
                  com.norbelor.starone.R.layout.realdebrid_link_item, "layout/realdebrid_link_item_0",
                  com.norbelor.starone.R.layout.realdebrid_links_bottom_sheet, "layout/realdebrid_links_bottom_sheet_0",
                  com.norbelor.starone.R.layout.realdebrid_torrent_item, "layout/realdebrid_torrent_item_0");
    }

    static {
      layoutIds.put("layout/realdedrid_downloaded_fragment_0", com.norbelor.starone.R.layout.realdedrid_downloaded_fragment);
      layoutIds.put("layout/realdedrid_torrent_fragment_0", com.norbelor.starone.R.layout.realdedrid_torrent_fragment);
    }
  }

  /**
   * BR-ID-to-property-name table read by convertBrIdToString. ID 0 is the "_all" entry.
   */
  public static final class ViewStringKeys {

    public static final SparseArray<String> viewKeys = new SparseArray<String>(4);

    static {
      viewKeys.put(0, "_all");
      viewKeys.put(1, "data");
      viewKeys.put(2, "playData");
      viewKeys.put(3, "players");
    }
  }
}
