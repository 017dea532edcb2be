/*
 * Holds typed references to the report layout's views, set once by the constructor, plus the bound
 * ReportViewModel. A subclass finds the views in the inflated root and passes them up. The super
 * call stores the binding component, root and local field count. setReportViewModel is abstract,
 * so each subclass decides how the variable is stored and applied. The activity reads these fields
 * directly to set text, images, visibility and listeners.
 */
package maksim.kolosov.mobilephotoreport.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel;

/**
 * The views of activity_report that every layout variant has, and its one variable; each variant's
 * Impl class finds the views and binds them.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewCrossPromo;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageViewCrossPromo;

  /**
   * The activity shows this only while a description is being edited in a report with photos;
   * textView2 takes its place otherwise.
   */
  @NonNull
  public final LinearLayout photoDescriptionLayout;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1CrossPromo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView2CrossPromo;

  @NonNull
  public final TextView textView3CrossPromo;

  @NonNull
  public final TextView textView4CrossPromo;

  /**
   * Null until setReportViewModel is called; only the subclass writes it.
   */
  @Nullable
  protected ReportViewModel mReportViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * come in the same order as the fields and are stored unchanged.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewCrossPromo, EditText editText, ImageView imageView, ImageView imageView10,
      ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView15,
      ImageView imageView16, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8,
      ImageView imageView9, ImageView imageViewCrossPromo, LinearLayout photoDescriptionLayout,
      Space space1, Space space2, TextView textView, TextView textView1CrossPromo,
      TextView textView2, TextView textView2CrossPromo, TextView textView3CrossPromo,
      TextView textView4CrossPromo) {
    // Must come first; ViewDataBinding keeps the root and the count used for observing fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewCrossPromo = cardViewCrossPromo;
    this.editText = editText;
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageViewCrossPromo = imageViewCrossPromo;
    this.photoDescriptionLayout = photoDescriptionLayout;
    this.space1 = space1;
    this.space2 = space2;
    this.textView = textView;
    this.textView1CrossPromo = textView1CrossPromo;
    this.textView2 = textView2;
    this.textView2CrossPromo = textView2CrossPromo;
    this.textView3CrossPromo = textView3CrossPromo;
    this.textView4CrossPromo = textView4CrossPromo;
  }

  /**
   * The activity calls this right after inflation, before it sets the lifecycle owner.
   */
  public abstract void setReportViewModel(@Nullable ReportViewModel reportViewModel);
}
