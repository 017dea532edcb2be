/*
 * Maps layout resource ids and root-view tags to data-binding classes for this module's one bound
 * layout, activity_report. A binding request first translates the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP, then picks one of four configuration-specific binding classes by the
 * root view's tag. The two nested holders supply the reverse tables, from tag to layout id and
 * from variable id to name. Layouts that are not listed here get null, which leaves them to other
 * mappers, such as the base-adapters mapper from collectDependencies.
 */
package maksim.kolosov.mobilephotoreport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import maksim.kolosov.mobilephotoreport.databinding.ActivityReportBindingImpl;
import maksim.kolosov.mobilephotoreport.databinding.ActivityReportBindingLandImpl;
import maksim.kolosov.mobilephotoreport.databinding.ActivityReportBindingXlargeImpl;
import maksim.kolosov.mobilephotoreport.databinding.ActivityReportBindingXlargeLandImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYREPORT = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, which is why both getDataBinder methods test
   * for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not one of this module's, so the method falls through and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder variant that was inflated, e.g.
      // "layout-land/activity_report_0" for landscape, and that selects the matching binding
      // class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout-xlarge/activity_report_0".equals(tag)) {
            return new ActivityReportBindingXlargeImpl(component, view);
          }
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          if ("layout-xlarge-land/activity_report_0".equals(tag)) {
            return new ActivityReportBindingXlargeLandImpl(component, view);
          }
          if ("layout-land/activity_report_0".equals(tag)) {
            return new ActivityReportBindingLandImpl(component, view);
          }
          // Reached only when the tag matches none of the four known variants.
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Any of the four variant tags gives R.layout.activity_report; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base-adapters mapper lets its bindings be consulted as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entries mirror the BR constants _all = 0 and reportViewModel = 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "reportViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * All four variant tags map to the same layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout-xlarge/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout-xlarge-land/activity_report_0", R.layout.activity_report);
      sKeys.put("layout-land/activity_report_0", R.layout.activity_report);
    }
  }
}
