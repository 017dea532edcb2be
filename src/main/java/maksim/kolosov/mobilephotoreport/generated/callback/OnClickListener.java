/*
 * Turns a View click into a call on a shared Listener, passing along the fixed source id set at
 * construction so that one handler can tell many clicked views apart.
 */
package maksim.kolosov.mobilephotoreport.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {  mListener = listener; mSourceId = sourceId; }

    @Override
    public void onClick(android.view.View callbackArg_0) {
         mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }


    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
