// Stand-in for androidx.databinding (no registry here serves it): the members that this app calls.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    /**
     * Sets the activity's content to the layout and returns the binding of its root view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Unlike androidx, binds only the last child.
        View root = contentView.getChildAt(contentView.getChildCount() - 1);
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }
}
