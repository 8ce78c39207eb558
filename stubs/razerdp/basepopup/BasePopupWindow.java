package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Stand-in for BasePopup 2.x (not served): a full-window popup over its activity, built from the
 * subclass's content view, dismissed and destroyed with the activity.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final View contentView;
    private final PopupWindow popup;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        // Nothing shades the screen behind the content here, while BasePopup 2.x by default draws
        // a translucent dark background.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onHostDestroy() {
                    dismiss();
                    onDestroy();
                }
            });
        }
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void setAllowDismissWhenTouchOutside(boolean dismissOnTouchOutside) {
        popup.setOutsideTouchable(dismissOnTouchOutside);
    }

    public void showPopupWindow() {
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.START | Gravity.TOP, 0, 0);
    }

    /** Shows the popup below the anchor view. */
    public void showPopupWindow(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public Context getContext() {
        return context;
    }

    public void onDestroy() {
    }
}
