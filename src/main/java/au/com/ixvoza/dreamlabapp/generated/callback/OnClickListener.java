/*
 * Adapts Android's click callback to a shared Listener, tagging each click with a fixed source id
 * so one listener can tell which view fired.
 */
package au.com.ixvoza.dreamlabapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
