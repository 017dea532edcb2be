/*
 * Connects the views of the report screen to a ReportViewModel in three steps. The constructor
 * finds the views and builds eleven click listeners. The view model setter and the LiveData
 * observer only set dirty bits and ask for a rebind. executeBindings then applies whatever is
 * pending. The element number label is the only data that goes from the model to the views, while
 * every click goes back through _internalCallbackOnClick to a view model handler. Until a view
 * model is set, clicks do nothing and the label text is null.
 */
package maksim.kolosov.mobilephotoreport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import maksim.kolosov.mobilephotoreport.BR;
import maksim.kolosov.mobilephotoreport.R;

/**
 * Binds the landscape report layout to a ReportViewModel. There is one bindable variable
 * (BR.reportViewModel) and one observed LiveData, the element number label, in local field slot 0. The dirty bits are:
 * 0x1 means the label value changed, 0x2 means a new view model was set, and 0x4 means a full
 * rebind that also attaches the click listeners.
 */
public class ActivityReportBindingLandImpl extends ActivityReportBinding implements maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has an id but no binding its slot in the bindings array, here slots 13
     * to 27; the array's lower slots are filled without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView12, 13);
        sViewsWithIds.put(R.id.imageView13, 14);
        sViewsWithIds.put(R.id.imageView8, 15);
        sViewsWithIds.put(R.id.imageView2, 16);
        sViewsWithIds.put(R.id.cardViewCrossPromo, 17);
        sViewsWithIds.put(R.id.imageViewCrossPromo, 18);
        sViewsWithIds.put(R.id.textView1CrossPromo, 19);
        sViewsWithIds.put(R.id.textView2CrossPromo, 20);
        sViewsWithIds.put(R.id.textView4CrossPromo, 21);
        sViewsWithIds.put(R.id.imageView3, 22);
        sViewsWithIds.put(R.id.photoDescriptionLayout, 23);
        sViewsWithIds.put(R.id.space1, 24);
        sViewsWithIds.put(R.id.editText, 25);
        sViewsWithIds.put(R.id.imageView15, 26);
        sViewsWithIds.put(R.id.space2, 27);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces this with 0x4 before any
     * bind can run.
     */
    private long mDirtyFlags = -1L;

    public ActivityReportBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the length of the bindings array, one more than the highest slot, 27, used in the
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityReportBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, the slot 0 used by updateLiveDataRegistration
        // and onFieldChange; the other arguments pass views from the bindings array in the order
        // the parent constructor takes them.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[17]
                , (android.widget.EditText) bindings[25]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.Space) bindings[24]
                , (android.widget.Space) bindings[27]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[21]
        );
        // Slot 0 is the root LinearLayout, which is kept here because it is not among the views
        // passed to the parent constructor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to find the bound views,
        // before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.imageView10.setTag(null);
        this.imageView11.setTag(null);
        this.imageView16.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView9.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView3CrossPromo.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback39 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 6);
        // Each listener gets this object and a source id from 1 to 11, and
        // _internalCallbackOnClick switches on that id, so the ids here must match its cases.
        mCallback37 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 4);
        mCallback35 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 2);
        mCallback43 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 10);
        mCallback42 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 9);
        mCallback40 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 7);
        mCallback38 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 5);
        mCallback36 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 3);
        mCallback34 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 1);
        mCallback44 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 11);
        mCallback41 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 8);
        // This has to come after the listeners exist, because the 0x4 bind it schedules attaches
        // them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned, not ORed. 0x4 lies inside the 0x7 mask, so a full rebind also
        // rereads the label and covers any pending 0x1 or 0x2.
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true until executeBindings has taken and cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.reportViewModel returns false, so callers can tell the variable is
        // not part of this layout; a value of the wrong type for that id fails the cast.
        boolean variableSet = true;
        // variable id of reportViewModel
        if (BR.reportViewModel == variableId) {
            setReportViewModel((maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportViewModel(@Nullable maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel ReportViewModel) {
        // The field is written outside the lock, and executeBindings and the click handlers each
        // read it once into a local. Null is accepted: the next bind then drops the label
        // observation and writes null text.
        this.mReportViewModel = ReportViewModel;
        synchronized(this) {
            // 0x2 alone does not reattach listeners: 0x2 & 0x7 = 2, so the label is reread, but
            // 0x2 & 0x4 = 0.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the reportViewModel variable before scheduling the rebind.
        notifyPropertyChanged(BR.reportViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeReportViewModelElementNumberLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id BR._all counts as a value change for the LiveData. It sets 0x1 so that the next
     * bind re-reads the label.
     */
    private boolean onChangeReportViewModelElementNumberLabel(androidx.lifecycle.LiveData<java.lang.String> ReportViewModelElementNumberLabel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // bind sets fresh bits and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportViewModelElementNumberLabelGetValue = null;
        // Reading the field once keeps the whole bind on one view model even if setReportViewModel
        // runs meanwhile.
        maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;
        androidx.lifecycle.LiveData<java.lang.String> reportViewModelElementNumberLabel = null;

        // Any of the three bits can leave the label stale: a new value, a new view model with a
        // different LiveData, or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {



                if (reportViewModel != null) {
                    // read reportViewModel.elementNumberLabel
                    reportViewModelElementNumberLabel = reportViewModel.getElementNumberLabel();
                }
                // This also runs when the LiveData is null, so the observation of a previous view
                // model's label is replaced; a non-null LiveData in slot 0 makes its value changes
                // reach onFieldChange.
                updateLiveDataRegistration(0, reportViewModelElementNumberLabel);


                // The value itself may be null, for example before the LiveData holds any value,
                // and the text view then gets null.
                if (reportViewModelElementNumberLabel != null) {
                    // read reportViewModel.elementNumberLabel.getValue()
                    reportViewModelElementNumberLabelGetValue = reportViewModelElementNumberLabel.getValue();
                }
        }
        // The listener objects are final and never change, so they are attached only on a full
        // rebind; binds with just 0x1 or 0x2 skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            // The view-to-handler mapping is the same in both layouts even though the source ids
            // differ. imageView calls onCameraImageClick, imageView10 and imageView11 call share
            // and open PDF, imageView9 the list image, imageView6 and imageView7 the left and
            // right rotations, imageView4 and imageView5 the back and forward arrows, imageView16
            // and textView2 the photo description, and textView3CrossPromo the promo close.
            this.imageView.setOnClickListener(mCallback37);
            this.imageView10.setOnClickListener(mCallback35);
            this.imageView11.setOnClickListener(mCallback34);
            this.imageView16.setOnClickListener(mCallback44);
            this.imageView4.setOnClickListener(mCallback40);
            this.imageView5.setOnClickListener(mCallback41);
            this.imageView6.setOnClickListener(mCallback38);
            this.imageView7.setOnClickListener(mCallback39);
            this.imageView9.setOnClickListener(mCallback36);
            this.textView2.setOnClickListener(mCallback43);
            this.textView3CrossPromo.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This uses the same mask as the read above, so the text is written whenever the label
            // was recomputed; it is null when the view model, its LiveData or the value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, reportViewModelElementNumberLabelGetValue);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an id outside 1 to 11
        // matches no case and does nothing.
        switch(sourceId)
        {
            case 1: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                // The null check and the call use the same local copy, so replacing the view model
                // between them cannot cause a null call; a click before any view model is set is
                // ignored.
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onOpenPdfReportClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onSharePdfReportClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onListImageClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onCameraImageClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onRotatePhotoLeftClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onRotatePhotoRightClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onArrowBackClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onArrowForwardClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    // Id 9 belongs to textView3CrossPromo.
                    reportViewModel.onMyOtherAppPromoCloseClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    // Ids 10 and 11 both end in onPhotoDescriptionClick; they belong to textView2
                    // and imageView16.
                    reportViewModel.onPhotoDescriptionClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // reportViewModel != null
                boolean reportViewModelJavaLangObjectNull = false;
                // reportViewModel
                maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onPhotoDescriptionClick();
                }
                break;
            }
        }
    }
    // callback impls
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback39;
    /**
     * These listeners are created once and never reassigned, so a later full rebind gives each
     * view the same object again.
     */
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback37;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback35;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback43;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback42;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback40;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback38;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback36;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback34;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback44;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback41;
}
