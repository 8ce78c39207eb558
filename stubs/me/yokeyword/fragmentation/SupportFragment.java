package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment (not served): tells the fragment when it becomes
 * visible to the user ({@code onSupportVisible}, whose default hands on to {@code onVisible}), and
 * the first time, {@code a(Bundle)} (onLazyInitView). Members under the names the app calls.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            a(savedState);
        }
        onSupportVisible();
    }

    /** onLazyInitView: the first time the fragment is visible. */
    public void a(Bundle savedInstanceState) {
    }

    /** onNewBundle: arguments for a fragment that is started again. */
    public void b(Bundle args) {
    }

    /** The fragment became visible to the user. */
    public void onSupportVisible() {
        onVisible();
    }

    public void onVisible() {
    }
}
