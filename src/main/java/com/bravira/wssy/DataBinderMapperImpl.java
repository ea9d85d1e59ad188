/*
 * Turns Android layout resource ids and root-view tags into the binding objects for this module's
 * layouts, answering the data binding runtime through the DataBinderMapper overrides. A static
 * SparseIntArray first turns each R.layout id into a local code from 1 to 29. getDataBinder
 * switches on that code and checks that the view's tag is the matching "layout/<name>_0" string
 * before it builds the binding. getLayoutId goes the other way, from tag string to R.layout id,
 * through a lazily built HashMap, and convertBrIdToString turns binding-variable ids into names.
 * Every table is static and filled once when its class initialises, so instances hold no state of
 * their own.
 */
package com.bravira.wssy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravira.wssy.databinding.ActivityAboutBindingImpl;
import com.bravira.wssy.databinding.ActivityAreaBindingImpl;
import com.bravira.wssy.databinding.ActivityBaiduMapBindingImpl;
import com.bravira.wssy.databinding.ActivityBaiduStreetBindingImpl;
import com.bravira.wssy.databinding.ActivityBuyVipBindingImpl;
import com.bravira.wssy.databinding.ActivityCompassBindingImpl;
import com.bravira.wssy.databinding.ActivityContentBindingImpl;
import com.bravira.wssy.databinding.ActivityContentTitleBindingImpl;
import com.bravira.wssy.databinding.ActivityLineBindingImpl;
import com.bravira.wssy.databinding.ActivityMainBindingImpl;
import com.bravira.wssy.databinding.ActivityOptionBindingImpl;
import com.bravira.wssy.databinding.ActivityPoiBindingImpl;
import com.bravira.wssy.databinding.ActivityPolicyBindingImpl;
import com.bravira.wssy.databinding.ActivityScenicBindingImpl;
import com.bravira.wssy.databinding.ActivityScenicListBindingImpl;
import com.bravira.wssy.databinding.ActivitySearchAddressBindingImpl;
import com.bravira.wssy.databinding.ActivitySearchScenicBindingImpl;
import com.bravira.wssy.databinding.ActivityShareAppBindingImpl;
import com.bravira.wssy.databinding.ActivitySplashBindingImpl;
import com.bravira.wssy.databinding.FragmentBaiduMapBindingImpl;
import com.bravira.wssy.databinding.FragmentCompassBindingImpl;
import com.bravira.wssy.databinding.FragmentDometicScenicBindingImpl;
import com.bravira.wssy.databinding.FragmentGlobalScenicBindingImpl;
import com.bravira.wssy.databinding.FragmentHometownScenicBindingImpl;
import com.bravira.wssy.databinding.FragmentLevelBindingImpl;
import com.bravira.wssy.databinding.FragmentMagneticBindingImpl;
import com.bravira.wssy.databinding.FragmentSettingBindingImpl;
import com.bravira.wssy.databinding.FragmentTabBindingImpl;
import com.bravira.wssy.databinding.FragmentVrScenicBindingImpl;
import com.guanxianjiejing.ditu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callers reach these lookups only through the overridden DataBinderMapper methods; the constants
 * and tables below exist to serve those overrides.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands for
   * "not one of this module's layouts". Each constant must stay unique and must match exactly one
   * case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAREA = 2;

  private static final int LAYOUT_ACTIVITYBAIDUMAP = 3;

  private static final int LAYOUT_ACTIVITYBAIDUSTREET = 4;

  private static final int LAYOUT_ACTIVITYBUYVIP = 5;

  private static final int LAYOUT_ACTIVITYCOMPASS = 6;

  private static final int LAYOUT_ACTIVITYCONTENT = 7;

  private static final int LAYOUT_ACTIVITYCONTENTTITLE = 8;

  private static final int LAYOUT_ACTIVITYLINE = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYOPTION = 11;

  private static final int LAYOUT_ACTIVITYPOI = 12;

  private static final int LAYOUT_ACTIVITYPOLICY = 13;

  private static final int LAYOUT_ACTIVITYSCENIC = 14;

  private static final int LAYOUT_ACTIVITYSCENICLIST = 15;

  private static final int LAYOUT_ACTIVITYSEARCHADDRESS = 16;

  private static final int LAYOUT_ACTIVITYSEARCHSCENIC = 17;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_FRAGMENTBAIDUMAP = 20;

  private static final int LAYOUT_FRAGMENTCOMPASS = 21;

  private static final int LAYOUT_FRAGMENTDOMETICSCENIC = 22;

  private static final int LAYOUT_FRAGMENTGLOBALSCENIC = 23;

  private static final int LAYOUT_FRAGMENTHOMETOWNSCENIC = 24;

  private static final int LAYOUT_FRAGMENTLEVEL = 25;

  private static final int LAYOUT_FRAGMENTMAGNETIC = 26;

  private static final int LAYOUT_FRAGMENTSETTING = 27;

  private static final int LAYOUT_FRAGMENTTAB = 28;

  private static final int LAYOUT_FRAGMENTVRSCENIC = 29;

  /**
   * The capacity of 29 equals the number of put calls in the static block below. It only sizes the
   * array up front; it does not limit how many entries can be added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // To support a new layout, it needs a constant, a put here, a case in getDataBinder and an
    // entry in InnerLayoutIdLookup. Without the put, getDataBinder returns null for it; without
    // the map entry, getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baidu_map, LAYOUT_ACTIVITYBAIDUMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baidu_street, LAYOUT_ACTIVITYBAIDUSTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_vip, LAYOUT_ACTIVITYBUYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_title, LAYOUT_ACTIVITYCONTENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line, LAYOUT_ACTIVITYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_option, LAYOUT_ACTIVITYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi, LAYOUT_ACTIVITYPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic, LAYOUT_ACTIVITYSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_list, LAYOUT_ACTIVITYSCENICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_address, LAYOUT_ACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_scenic, LAYOUT_ACTIVITYSEARCHSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baidu_map, LAYOUT_FRAGMENTBAIDUMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dometic_scenic, LAYOUT_FRAGMENTDOMETICSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_scenic, LAYOUT_FRAGMENTGLOBALSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hometown_scenic, LAYOUT_FRAGMENTHOMETOWNSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_level, LAYOUT_FRAGMENTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magnetic, LAYOUT_FRAGMENTMAGNETIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vr_scenic, LAYOUT_FRAGMENTVRSCENIC);
  }

  /**
   * Builds a new one-element list on every call. It holds the base adapters library's mapper, so
   * the runtime can also try that mapper when this one does not know a layout.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root lookup. For example, R.layout.activity_main maps to code 10, the tag must equal
   * "layout/activity_main_0", and the call returns a new ActivityMainBindingImpl. An unknown id
   * gives null, a missing tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 when layoutId was never registered in the static block, and that 0 skips straight
    // to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id has been recognised. A view whose layout belongs to
      // another mapper is therefore never rejected here for lacking a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default case. The lookup can only yield codes 1 to 29, and each of those
      // codes has a case that either returns or throws, so a recognised id never leaves this
      // switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so a tag that is not a String, or holds a different
          // string, fails the test and falls through to the exception. The "_0" suffix must match
          // the key stored for this layout in InnerLayoutIdLookup.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message appends the received tag through its toString, so a wrong tag shows up in
          // the exception text.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREA: {
          if ("layout/activity_area_0".equals(tag)) {
            return new ActivityAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBAIDUMAP: {
          if ("layout/activity_baidu_map_0".equals(tag)) {
            return new ActivityBaiduMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baidu_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBAIDUSTREET: {
          if ("layout/activity_baidu_street_0".equals(tag)) {
            return new ActivityBaiduStreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baidu_street is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYVIP: {
          if ("layout/activity_buy_vip_0".equals(tag)) {
            return new ActivityBuyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPASS: {
          if ("layout/activity_compass_0".equals(tag)) {
            return new ActivityCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new ActivityContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTTITLE: {
          if ("layout/activity_content_title_0".equals(tag)) {
            return new ActivityContentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINE: {
          if ("layout/activity_line_0".equals(tag)) {
            return new ActivityLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPTION: {
          if ("layout/activity_option_0".equals(tag)) {
            return new ActivityOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOI: {
          if ("layout/activity_poi_0".equals(tag)) {
            return new ActivityPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if ("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENIC: {
          if ("layout/activity_scenic_0".equals(tag)) {
            return new ActivityScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENICLIST: {
          if ("layout/activity_scenic_list_0".equals(tag)) {
            return new ActivityScenicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDRESS: {
          if ("layout/activity_search_address_0".equals(tag)) {
            return new ActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSCENIC: {
          if ("layout/activity_search_scenic_0".equals(tag)) {
            return new ActivitySearchScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBAIDUMAP: {
          if ("layout/fragment_baidu_map_0".equals(tag)) {
            return new FragmentBaiduMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_baidu_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if ("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOMETICSCENIC: {
          if ("layout/fragment_dometic_scenic_0".equals(tag)) {
            return new FragmentDometicScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dometic_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBALSCENIC: {
          if ("layout/fragment_global_scenic_0".equals(tag)) {
            return new FragmentGlobalScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETOWNSCENIC: {
          if ("layout/fragment_hometown_scenic_0".equals(tag)) {
            return new FragmentHometownScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hometown_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEVEL: {
          if ("layout/fragment_level_0".equals(tag)) {
            return new FragmentLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGNETIC: {
          if ("layout/fragment_magnetic_0".equals(tag)) {
            return new FragmentMagneticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magnetic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new FragmentTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVRSCENIC: {
          if ("layout/fragment_vr_scenic_0".equals(tag)) {
            return new FragmentVrScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vr_scenic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not found in INTERNAL_LAYOUT_ID_LOOKUP, which lets the runtime
    // try other mappers.
    return null;
  }

  /**
   * Multi-root lookup. A null or empty array returns null before any table is touched. For an id
   * in this module, only the first view's tag is checked; a missing tag throws RuntimeException,
   * and otherwise the method still returns null, because no layout here has a case for building
   * from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the id is unknown and leads
    // directly to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only index 0 is inspected; the tags of any other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id. A null tag and an unregistered tag both give
   * 0, which is the same "unknown" value that INTERNAL_LAYOUT_ID_LOOKUP uses. For example,
   * "layout/fragment_tab_0" returns R.layout.fragment_tab.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here makes the JVM initialise InnerLayoutIdLookup, so its map is filled on
    // the first tag lookup rather than when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Id 0 gives "_all", and any other id gives null,
   * because SparseArray.get returns null for keys it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A holder class, so the name table is built only on the first call to convertBrIdToString,
   * following the JVM's lazy class initialisation.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id this mapper can name; every other id falls through to null in
      // convertBrIdToString.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys here must be character-for-character the same as the tag strings that getDataBinder
   * compares against. If one differs, getLayoutId returns 0 for a tag that getDataBinder would
   * accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 29 matches the number of entries below. A HashMap with this capacity may still
     * resize before it holds all 29 entries, which affects only allocation, not the results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Values are R.layout ids, not the local 1 to 29 codes. A round trip through
      // getLayoutId("layout/activity_about_0") and then getDataBinder with that id resolves to
      // code 1 and builds an ActivityAboutBindingImpl.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_baidu_map_0", R.layout.activity_baidu_map);
      sKeys.put("layout/activity_baidu_street_0", R.layout.activity_baidu_street);
      sKeys.put("layout/activity_buy_vip_0", R.layout.activity_buy_vip);
      sKeys.put("layout/activity_compass_0", R.layout.activity_compass);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_content_title_0", R.layout.activity_content_title);
      sKeys.put("layout/activity_line_0", R.layout.activity_line);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_option_0", R.layout.activity_option);
      sKeys.put("layout/activity_poi_0", R.layout.activity_poi);
      sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
      sKeys.put("layout/activity_scenic_0", R.layout.activity_scenic);
      sKeys.put("layout/activity_scenic_list_0", R.layout.activity_scenic_list);
      sKeys.put("layout/activity_search_address_0", R.layout.activity_search_address);
      sKeys.put("layout/activity_search_scenic_0", R.layout.activity_search_scenic);
      sKeys.put("layout/activity_share_app_0", R.layout.activity_share_app);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_baidu_map_0", R.layout.fragment_baidu_map);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_dometic_scenic_0", R.layout.fragment_dometic_scenic);
      sKeys.put("layout/fragment_global_scenic_0", R.layout.fragment_global_scenic);
      sKeys.put("layout/fragment_hometown_scenic_0", R.layout.fragment_hometown_scenic);
      sKeys.put("layout/fragment_level_0", R.layout.fragment_level);
      sKeys.put("layout/fragment_magnetic_0", R.layout.fragment_magnetic);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_tab_0", R.layout.fragment_tab);
      sKeys.put("layout/fragment_vr_scenic_0", R.layout.fragment_vr_scenic);
    }
  }
}
