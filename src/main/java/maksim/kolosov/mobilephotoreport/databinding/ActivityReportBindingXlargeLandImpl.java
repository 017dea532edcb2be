/*
 * Binds the report screen's extra-large landscape layout to a ReportViewModel through the androidx
 * data binding library. The constructor collects the inflated views and creates eleven click
 * listeners, each carrying a numeric source id. executeBindings later attaches those listeners to
 * views and copies the view model's element-number LiveData into a text view. Bits in mDirtyFlags,
 * guarded by synchronizing on the instance, record what must be rebound: setReportViewModel, a
 * LiveData change and invalidateAll each set a bit and request a rebind. Clicks come back through
 * _internalCallbackOnClick, which maps the source id to a view-model method.
 */
package maksim.kolosov.mobilephotoreport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import maksim.kolosov.mobilephotoreport.BR;
import maksim.kolosov.mobilephotoreport.R;

public class ActivityReportBindingXlargeLandImpl extends ActivityReportBinding implements maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to fixed slots 13 to 27 of the
        // array built by mapBindings; slots 0 to 12 belong to the views that carry expressions.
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
     * Each callback forwards its click to _internalCallbackOnClick with the source id given in the
     * constructor; the field number minus 22 is that id, so mCallback27 carries id 5 and
     * mCallback33 carries id 11.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // dirty flags: 0x1 element number label, 0x2 view model, 0x4 listeners
    private long mDirtyFlags = -1L;

    public ActivityReportBindingXlargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the binding array at 28 so that slot indices 0 to 27 fit; mapBindings fills it
        // before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingXlargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observed local fields, matching the
        // single id 0 used for the element-number LiveData; the remaining arguments pass the view
        // slots in the order of the superclass constructor's parameters.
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
        // Clears the tags of the expression-bound views once mapBindings has located them, so the
        // binding markers no longer sit in those tags.
        this.imageView.setTag(null);
        this.imageView10.setTag(null);
        this.imageView11.setTag(null);
        this.imageView16.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView9.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView3CrossPromo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 5);
        mCallback25 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 3);
        mCallback23 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 1);
        mCallback33 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 11);
        mCallback29 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 7);
        mCallback30 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 8);
        mCallback28 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 6);
        mCallback26 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 4);
        mCallback24 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 2);
        mCallback32 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 10);
        mCallback31 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 9);
        // The listeners must exist before this call, because the rebind it schedules attaches
        // them; the flags start at -1, and this call narrows them to 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs 0x4; because executeBindings tests the label against mask
            // 0x7, this single bit rebinds both the listeners and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the starting value -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the reportViewModel variable is known; any other id leaves state untouched and
        // returns false, so the caller can tell it was not handled.
        if (BR.reportViewModel == variableId) {
            setReportViewModel((maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReportViewModel(@Nullable maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel ReportViewModel) {
        // Stores the model before raising bit 0x2 so the rebind reads the new reference; a null
        // model is accepted and makes executeBindings pass a null string to the text view.
        this.mReportViewModel = ReportViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reportViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed field, registered for the element-number LiveData
        // in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReportViewModelElementNumberLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportViewModelElementNumberLabel(androidx.lifecycle.LiveData<java.lang.String> ReportViewModelElementNumberLabel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id is reported as
        // unhandled and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
            // while the views are being updated set fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportViewModelElementNumberLabelGetValue = null;
        maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;
        androidx.lifecycle.LiveData<java.lang.String> reportViewModelElementNumberLabel = null;

        // Mask 0x7 covers all three bits, so a new model, a changed label or a full invalidation
        // each re-read the LiveData. For example, after setReportViewModel alone the flags are
        // 0x2: this block and the text update run, but the listener block (0x4) is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (reportViewModel != null) {
                    // read reportViewModel.elementNumberLabel
                    reportViewModelElementNumberLabel = reportViewModel.getElementNumberLabel();
                }
                // Ties local field 0 to the LiveData just read, so replacing the model or setting
                // it to null swaps out the LiveData observed before; this runs even when the model
                // is null.
                updateLiveDataRegistration(0, reportViewModelElementNumberLabel);


                if (reportViewModelElementNumberLabel != null) {
                    // read reportViewModel.elementNumberLabel.getValue()
                    reportViewModelElementNumberLabelGetValue = reportViewModelElementNumberLabel.getValue();
                }
        }
        // Listeners are attached only on full invalidation, since the callback objects never
        // change; they read mReportViewModel when a click happens rather than holding it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback26);
            this.imageView10.setOnClickListener(mCallback24);
            this.imageView11.setOnClickListener(mCallback23);
            this.imageView16.setOnClickListener(mCallback33);
            this.imageView4.setOnClickListener(mCallback29);
            this.imageView5.setOnClickListener(mCallback30);
            this.imageView6.setOnClickListener(mCallback27);
            this.imageView7.setOnClickListener(mCallback28);
            this.imageView9.setOnClickListener(mCallback25);
            this.textView2.setOnClickListener(mCallback32);
            this.textView3CrossPromo.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when the model or its LiveData is null, or when the LiveData holds
            // no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, reportViewModelElementNumberLabelGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // reportViewModel != null
        boolean reportViewModelJavaLangObjectNull = false;
        // reportViewModel
        maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;



        // Reads mReportViewModel once into a local so that one click sees a single reference; with
        // no model set, every case does nothing. Ids follow the views: imageView11 gives 1,
        // imageView10 gives 2, imageView9 gives 3, imageView gives 4, imageView6 gives 5,
        // imageView7 gives 6, imageView4 gives 7, imageView5 gives 8 and textView3CrossPromo gives
        // 9, while textView2 (10) and imageView16 (11) both reach onPhotoDescriptionClick.
        switch(sourceId) {
            case 1: {
                // reportViewModel::onOpenPdfReportClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onOpenPdfReportClick();
                }
                break;
            }
            case 2: {
                // reportViewModel::onSharePdfReportClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onSharePdfReportClick();
                }
                break;
            }
            case 3: {
                // reportViewModel::onListImageClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onListImageClick();
                }
                break;
            }
            case 4: {
                // reportViewModel::onCameraImageClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onCameraImageClick();
                }
                break;
            }
            case 5: {
                // reportViewModel::onRotatePhotoLeftClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onRotatePhotoLeftClick();
                }
                break;
            }
            case 6: {
                // reportViewModel::onRotatePhotoRightClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onRotatePhotoRightClick();
                }
                break;
            }
            case 7: {
                // reportViewModel::onArrowBackClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onArrowBackClick();
                }
                break;
            }
            case 8: {
                // reportViewModel::onArrowForwardClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onArrowForwardClick();
                }
                break;
            }
            case 9: {
                // reportViewModel::onMyOtherAppPromoCloseClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onMyOtherAppPromoCloseClick();
                }
                break;
            }
            case 10: {
                // reportViewModel::onPhotoDescriptionClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onPhotoDescriptionClick();
                }
                break;
            }
            case 11: {
                // reportViewModel::onPhotoDescriptionClick
                reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                if (reportViewModelJavaLangObjectNull) {


                    reportViewModel.onPhotoDescriptionClick();
                }
                break;
            }
        }
    }
}
