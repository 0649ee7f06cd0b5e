/*
 * Maps Android layout resource ids and view tags to data-binding classes for eleven layouts. A
 * static table turns each R.layout id into a private code from 1 to 11. getDataBinder switches on
 * that code, checks the root view's tag against the expected string, and builds the matching
 * binding. getLayoutId goes the other way, from tag string to R.layout id, and convertBrIdToString
 * turns BR ids back into names. The three tables and the switch must be edited together when a
 * layout is added or renamed.
 */
package au.com.ixvoza.dreamlabapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import au.com.ixvoza.dreamlabapp.databinding.DataUsageActivityBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.DataUsageMobileBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.DataUsageWifiBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.LauncherScreenActivityBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.SplashLoginFragmentBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughActivityBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughDataFragmentBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughPowerFragmentBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughResearchFragmentBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughThanksFragmentBindingImpl;
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughWelcomeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean an unknown layout. Keep every code positive and distinct.
   */
  private static final int LAYOUT_DATAUSAGEACTIVITY = 1;

  private static final int LAYOUT_DATAUSAGEMOBILE = 2;

  private static final int LAYOUT_DATAUSAGEWIFI = 3;

  private static final int LAYOUT_LAUNCHERSCREENACTIVITY = 4;

  private static final int LAYOUT_SPLASHLOGINFRAGMENT = 5;

  private static final int LAYOUT_WALKTHROUGHACTIVITY = 6;

  private static final int LAYOUT_WALKTHROUGHDATAFRAGMENT = 7;

  private static final int LAYOUT_WALKTHROUGHPOWERFRAGMENT = 8;

  private static final int LAYOUT_WALKTHROUGHRESEARCHFRAGMENT = 9;

  private static final int LAYOUT_WALKTHROUGHTHANKSFRAGMENT = 10;

  private static final int LAYOUT_WALKTHROUGHWELCOMEFRAGMENT = 11;

  /**
   * Keyed by R.layout id and valued by the codes above. The 11 is only the initial capacity, so
   * more entries still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_usage_activity, LAYOUT_DATAUSAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_usage_mobile, LAYOUT_DATAUSAGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_usage_wifi, LAYOUT_DATAUSAGEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_screen_activity, LAYOUT_LAUNCHERSCREENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_login_fragment, LAYOUT_SPLASHLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthrough_activity, LAYOUT_WALKTHROUGHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthrough_data_fragment, LAYOUT_WALKTHROUGHDATAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthrough_power_fragment, LAYOUT_WALKTHROUGHPOWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthrough_research_fragment, LAYOUT_WALKTHROUGHRESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthrough_thanks_fragment, LAYOUT_WALKTHROUGHTHANKSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.walkthrough_welcome_fragment, LAYOUT_WALKTHROUGHWELCOMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids read back as 0 and fall through to the final null, so a layout that is
    // not in this table yields no binding rather than an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout is known the tag must be present; a null tag throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.data_usage_wifi gives code 3, the tag must equal
      // "layout/data_usage_wifi_0", and a DataUsageWifiBindingImpl is returned. Any other tag,
      // such as the tag of a different layout, throws IllegalArgumentException naming the received
      // value.
      switch(localizedLayoutId) {
        case  LAYOUT_DATAUSAGEACTIVITY: {
          // The string compared here must match this layout's key in InnerLayoutIdLookup, or
          // getLayoutId and this check disagree about the same view.
          if("layout/data_usage_activity_0".equals(tag)) {
            return new DataUsageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_usage_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAUSAGEMOBILE: {
          if("layout/data_usage_mobile_0".equals(tag)) {
            return new DataUsageMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_usage_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAUSAGEWIFI: {
          if("layout/data_usage_wifi_0".equals(tag)) {
            return new DataUsageWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_usage_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHERSCREENACTIVITY: {
          if("layout/launcher_screen_activity_0".equals(tag)) {
            return new LauncherScreenActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_screen_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHLOGINFRAGMENT: {
          if("layout/splash_login_fragment_0".equals(tag)) {
            return new SplashLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGHACTIVITY: {
          if("layout/walkthrough_activity_0".equals(tag)) {
            return new WalkthroughActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGHDATAFRAGMENT: {
          if("layout/walkthrough_data_fragment_0".equals(tag)) {
            return new WalkthroughDataFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_data_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGHPOWERFRAGMENT: {
          if("layout/walkthrough_power_fragment_0".equals(tag)) {
            return new WalkthroughPowerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_power_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGHRESEARCHFRAGMENT: {
          if("layout/walkthrough_research_fragment_0".equals(tag)) {
            return new WalkthroughResearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_research_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGHTHANKSFRAGMENT: {
          if("layout/walkthrough_thanks_fragment_0".equals(tag)) {
            return new WalkthroughThanksFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_thanks_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALKTHROUGHWELCOMEFRAGMENT: {
          if("layout/walkthrough_welcome_fragment_0".equals(tag)) {
            return new WalkthroughWelcomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for walkthrough_welcome_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case above either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the array has at least one slot
    // when views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag throws for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every path here that does not throw ends with null, including known layouts, since the
    // switch above has no cases.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map; 0 is also the result for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/walkthrough_activity_0" returns R.layout.walkthrough_activity, which
    // getDataBinder then maps to code 6. The first call loads InnerLayoutIdLookup's table, because
    // a nested class is initialised only when it is first accessed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so 0 gives "_all", 1 gives "viewModel", and
    // any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the single base-adapters mapper from the data-binding library; a capacity of 1 matches
    // that one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the BR constants; the ids here must stay equal to BR._all and BR.viewModel. Kept in
   * its own holder class so the table is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag string to R.layout id for the same eleven layouts as INTERNAL_LAYOUT_ID_LOOKUP. The keys
   * are the exact tag strings checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/data_usage_activity_0", R.layout.data_usage_activity);
      sKeys.put("layout/data_usage_mobile_0", R.layout.data_usage_mobile);
      sKeys.put("layout/data_usage_wifi_0", R.layout.data_usage_wifi);
      sKeys.put("layout/launcher_screen_activity_0", R.layout.launcher_screen_activity);
      sKeys.put("layout/splash_login_fragment_0", R.layout.splash_login_fragment);
      sKeys.put("layout/walkthrough_activity_0", R.layout.walkthrough_activity);
      sKeys.put("layout/walkthrough_data_fragment_0", R.layout.walkthrough_data_fragment);
      sKeys.put("layout/walkthrough_power_fragment_0", R.layout.walkthrough_power_fragment);
      sKeys.put("layout/walkthrough_research_fragment_0", R.layout.walkthrough_research_fragment);
      sKeys.put("layout/walkthrough_thanks_fragment_0", R.layout.walkthrough_thanks_fragment);
      sKeys.put("layout/walkthrough_welcome_fragment_0", R.layout.walkthrough_welcome_fragment);
    }
  }
}
