/*
 * Binds a second layout of the report screen to a ReportViewModel with the same flow as the
 * landscape binding, but its views sit in different slots of the bindings array and its listener
 * ids are numbered differently. Dirty bit 0x1 marks a new label value, 0x2 a new view model, and
 * 0x4 a full rebind that also attaches the click listeners. Setters and the LiveData observer only
 * set bits and request a rebind, and executeBindings applies them. Clicks go from eleven listeners
 * through _internalCallbackOnClick to view model handlers and do nothing while no view model is
 * set.
 */
package maksim.kolosov.mobilephotoreport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import maksim.kolosov.mobilephotoreport.BR;
import maksim.kolosov.mobilephotoreport.R;

/**
 * The class implements the listener callback interface so that each click listener it builds can
 * route its source id back to _internalCallbackOnClick.
 */
public class ActivityReportBindingXlargeImpl extends ActivityReportBinding implements maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view with an id but no binding its slot, here slots 13 to 27 of the 28-slot
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView12, 13);
        sViewsWithIds.put(R.id.imageView13, 14);
        sViewsWithIds.put(R.id.imageView3, 15);
        sViewsWithIds.put(R.id.photoDescriptionLayout, 16);
        sViewsWithIds.put(R.id.space1, 17);
        sViewsWithIds.put(R.id.editText, 18);
        sViewsWithIds.put(R.id.imageView15, 19);
        sViewsWithIds.put(R.id.space2, 20);
        sViewsWithIds.put(R.id.imageView8, 21);
        sViewsWithIds.put(R.id.imageView2, 22);
        sViewsWithIds.put(R.id.cardViewCrossPromo, 23);
        sViewsWithIds.put(R.id.imageViewCrossPromo, 24);
        sViewsWithIds.put(R.id.textView1CrossPromo, 25);
        sViewsWithIds.put(R.id.textView2CrossPromo, 26);
        sViewsWithIds.put(R.id.textView4CrossPromo, 27);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit starts set, but invalidateAll in the constructor replaces this with 0x4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityReportBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 covers slots 0 to 27; mapBindings fills this array, and the private constructor reads
        // views out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityReportBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable field slot 0 for the label LiveData. The slot numbers differ
        // from the landscape binding because the views are numbered differently in this layout.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[23]
                , (android.widget.EditText) bindings[18]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.Space) bindings[17]
                , (android.widget.Space) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[27]
        );
        // The root LinearLayout is in slot 0 and is not among the views handed to the parent
        // constructor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to find the bound views;
        // the root then gets this binding through setRootTag.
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
        // The suffix of each listener field equals its source id from 1 to 11, and those ids must
        // match the cases in _internalCallbackOnClick.
        mCallback11 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 11);
        mCallback8 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 8);
        mCallback6 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 6);
        mCallback4 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 4);
        mCallback2 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 2);
        mCallback10 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 10);
        mCallback9 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 9);
        mCallback7 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 7);
        mCallback5 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 5);
        mCallback3 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 3);
        mCallback1 = new maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener(this, 1);
        // Scheduling the 0x4 bind only after all listeners exist lets executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of ORing is enough, because 0x4 falls inside the 0x7 mask that
            // also rereads the label.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.reportViewModel is accepted; other ids return false, and a value of the wrong
        // type fails the cast.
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
        // Null is allowed here: the next bind then stops observing the old label and writes null
        // text.
        this.mReportViewModel = ReportViewModel;
        synchronized(this) {
            // Only 0x2 is set, so the next bind rereads the label but does not reattach listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reportViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeReportViewModelElementNumberLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id BR._all means the LiveData value changed, so 0x1 is set to re-read it.
     */
    private boolean onChangeReportViewModelElementNumberLabel(androidx.lifecycle.LiveData<java.lang.String> ReportViewModelElementNumberLabel, int fieldId) {
        // Other field ids leave the flags unchanged and return false.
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
            // The flags are taken and cleared under the lock, so a change during this bind sets
            // new bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportViewModelElementNumberLabelGetValue = null;
        // A single read of the field keeps the bind on one view model even if it is replaced
        // meanwhile.
        maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;
        androidx.lifecycle.LiveData<java.lang.String> reportViewModelElementNumberLabel = null;

        // For example, after construction the flags are 0x4, and 0x4 & 0x7 is non-zero, so the
        // label is read; after a label change the flags are 0x1, which also passes this check.
        if ((dirtyFlags & 0x7L) != 0) {



                if (reportViewModel != null) {

                    reportViewModelElementNumberLabel = reportViewModel.getElementNumberLabel();
                }
                // This runs even for a null LiveData so that the slot no longer observes a
                // previous view model's label.
                updateLiveDataRegistration(0, reportViewModelElementNumberLabel);


                if (reportViewModelElementNumberLabel != null) {

                    // The LiveData may hold no value yet, and then the text view gets null.
                    reportViewModelElementNumberLabelGetValue = reportViewModelElementNumberLabel.getValue();
                }
        }
        // For 0x1 or 0x2 alone this block is skipped, since the final listener objects are already
        // attached.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each view calls the same handler as in the landscape binding; only the ids differ,
            // for example imageView uses id 6 here and id 4 there, both reaching
            // onCameraImageClick.
            this.imageView.setOnClickListener(mCallback6);
            this.imageView10.setOnClickListener(mCallback2);
            this.imageView11.setOnClickListener(mCallback1);
            this.imageView16.setOnClickListener(mCallback5);
            this.imageView4.setOnClickListener(mCallback7);
            this.imageView5.setOnClickListener(mCallback10);
            this.imageView6.setOnClickListener(mCallback8);
            this.imageView7.setOnClickListener(mCallback9);
            this.imageView9.setOnClickListener(mCallback3);
            this.textView2.setOnClickListener(mCallback4);
            this.textView3CrossPromo.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is null when the view model, its LiveData or the value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, reportViewModelElementNumberLabelGetValue);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number a listener was built with; ids outside 1 to 11 fall through with
        // no action.
        switch(sourceId) {
            case 1: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    // The check and the call share one local copy of the field, so a concurrent
                    // setter cannot null it in between; without a view model the click is dropped.
                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onOpenPdfReportClick();
                    }

                    break;

                }

            case 2: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onSharePdfReportClick();
                    }

                    break;

                }

            case 3: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onListImageClick();
                    }

                    break;

                }

            case 4: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        // Ids 4 and 5 both call onPhotoDescriptionClick, from textView2 and
                        // imageView16.
                        reportViewModel.onPhotoDescriptionClick();
                    }

                    break;

                }

            case 5: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onPhotoDescriptionClick();
                    }

                    break;

                }

            case 6: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onCameraImageClick();
                    }

                    break;

                }

            case 7: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onArrowBackClick();
                    }

                    break;

                }

            case 8: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onRotatePhotoLeftClick();
                    }

                    break;

                }

            case 9: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onRotatePhotoRightClick();
                    }

                    break;

                }

            case 10: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        reportViewModel.onArrowForwardClick();
                    }

                    break;

                }

            case 11: 
                 {

                     maksim.kolosov.mobilephotoreport.viewmodels.ReportViewModel reportViewModel = mReportViewModel;

                    boolean reportViewModelJavaLangObjectNull = (reportViewModel) != (null);
                    if (reportViewModelJavaLangObjectNull) {

                        // Id 11 belongs to textView3CrossPromo.
                        reportViewModel.onMyOtherAppPromoCloseClick();
                    }

                    break;

                }

        }
    }
    // callback impls
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback11;
    /**
     * Each listener is created once in the constructor and reattached unchanged on every full
     * rebind.
     */
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback8;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback6;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback4;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback2;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback10;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback9;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback7;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback5;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback3;
    private final maksim.kolosov.mobilephotoreport.generated.callback.OnClickListener mCallback1;
}
