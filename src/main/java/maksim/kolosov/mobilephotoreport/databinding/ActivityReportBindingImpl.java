package maksim.kolosov.mobilephotoreport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the portrait report layout, whose views take the landscape layout's slots and click ids.
 */
public class ActivityReportBindingImpl extends ActivityReportBindingLandImpl {
    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All view lookup and binding happen in the landscape Impl. This class only gives the
        // portrait layout its own type.
        super(bindingComponent, root);
    }
}
