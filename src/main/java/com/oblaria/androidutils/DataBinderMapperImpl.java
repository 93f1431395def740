/*
 * Resolves data-binding classes for the five layouts of this module and hands every other layout
 * to the mappers of the modules it depends on. getDataBinder turns a layout resource id into a
 * small internal code through INTERNAL_LAYOUT_ID_LOOKUP, then checks that the inflated root view
 * carries the expected tag string before building the matching binding. getLayoutId runs the other
 * way, from a tag string back to a layout id, through InnerLayoutIdLookup. The tag strings in
 * InnerLayoutIdLookup are the same ones getDataBinder compares against, so adding or renaming a
 * layout means changing the constants, both lookups and the switch together.
 */
package com.oblaria.androidutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chat.net.BrowserLayoutBinding;
import app.chat.net.ListCellBinding;
import app.chat.net.SmsCodeBinding;
import app.chat.net.TitlebarBinding;
import app.chat.net.VideoPlayerLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal codes run from 1 to 5 and must stay above zero, because SparseIntArray.get
     * returns 0 for a key it does not hold, and getDataBinder reads 0 as "not a layout of this
     * module".
     */
    private static final int LAYOUT_ANDROIDUTILSDIALOGSMSCODEET = 1;

    private static final int LAYOUT_ANDROIDUTILSLISTCELL = 2;

    private static final int LAYOUT_TITLEBARMAIN = 3;

    private static final int LAYOUT_TMDACTIVITYBROWSER = 4;

    private static final int LAYOUT_TMDVIDEOPLAYERACTIVITY = 5;

    /**
     * Keyed by R.layout id with the codes above as values; the capacity of 5 matches the five
     * entries put in the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.androidutils_dialog_smscode_et, LAYOUT_ANDROIDUTILSDIALOGSMSCODEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.androidutils_list_cell, LAYOUT_ANDROIDUTILSLISTCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_main, LAYOUT_TITLEBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_activity_browser, LAYOUT_TMDACTIVITYBROWSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tmd_video_player_activity, LAYOUT_TMDVIDEOPLAYERACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: the id of a layout that is not in the table gives 0, so the switch is skipped
        // and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Every listed layout needs a tag on its root view; an untagged view throws before any
            // binding is created.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ANDROIDUTILSDIALOGSMSCODEET: {
                    // The tag has to equal this exact string; any other tag for a known layout
                    // throws instead of returning null, so a layout that does not match its
                    // binding fails loudly.
                    if ("layout/androidutils_dialog_smscode_et_0".equals(tag)) {
                        return new SmsCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for androidutils_dialog_smscode_et is invalid. Received: " + tag);
                }
                case LAYOUT_ANDROIDUTILSLISTCELL: {
                    if ("layout/androidutils_list_cell_0".equals(tag)) {
                        return new ListCellBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for androidutils_list_cell is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARMAIN: {
                    if ("layout/titlebar_main_0".equals(tag)) {
                        return new TitlebarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_main is invalid. Received: " + tag);
                }
                case LAYOUT_TMDACTIVITYBROWSER: {
                    if ("layout/tmd_activity_browser_0".equals(tag)) {
                        return new BrowserLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_activity_browser is invalid. Received: " + tag);
                }
                case LAYOUT_TMDVIDEOPLAYERACTIVITY: {
                    if ("layout/tmd_video_player_activity_0".equals(tag)) {
                        return new VideoPlayerLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tmd_video_player_activity is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup. For a listed layout only views[0]
        // is checked for a tag, and the result is null on every path.
        if(views == null || views.length == 0) {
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
        // Reverse lookup from tag string to R.layout id; a null tag or a tag not in the map gives
        // 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // InnerBrLookup holds only id 0 mapped to "_all", so any other id returns null from
        // SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The four mappers of the dependent modules; layouts declared there are resolved through
        // their own lookups rather than this one. The capacity of 4 matches the four adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
        result.add(new com.oblaria.imclient.DataBinderMapperImpl());
        result.add(new com.maning.imagebrowserlibrary.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Keys are the root-view tag strings, each made of "layout/", the layout name and "_0", and
     * the values are the matching R.layout ids.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/androidutils_dialog_smscode_et_0", R.layout.androidutils_dialog_smscode_et);
            sKeys.put("layout/androidutils_list_cell_0", R.layout.androidutils_list_cell);
            sKeys.put("layout/titlebar_main_0", R.layout.titlebar_main);
            sKeys.put("layout/tmd_activity_browser_0", R.layout.tmd_activity_browser);
            sKeys.put("layout/tmd_video_player_activity_0", R.layout.tmd_video_player_activity);
        }
    }
}
