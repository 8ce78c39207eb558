package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation's SupportFragment (not served): tells the fragment when it becomes
 * visible to the user ({@code onSupportVisible}, whose default hands on to {@code onVisible}), and
 * the first time, {@code onLazyInitView}; starts a fragment over this one ({@code start},
 * {@code startForResult}) and pops back to one ({@code popTo}).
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
            onLazyInitView(savedState);
        }
        onSupportVisible();
    }

    /** The first time the fragment is visible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Arguments for a fragment that is started again. */
    public void onNewBundle(Bundle args) {
    }

    /** The fragment became visible to the user. */
    public void onSupportVisible() {
        onVisible();
    }

    public void onVisible() {
    }

    /** Adds the fragment over this one, in its container, on the back stack. */
    public void start(ISupportFragment toFragment) {
        FragmentAnimator animator = onCreateFragmentAnimator();
        getFragmentManager().beginTransaction()
                .setCustomAnimations(animator.enter, animator.exit, animator.popEnter, animator.popExit)
                .add(getId(), (Fragment) toFragment)
                .hide(this)
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }

    /** Started as by start; nothing hands a result back. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // The request code is dropped here. In Fragmentation, a fragment started this way hands
        // its setFragmentResult back to this one's onFragmentResult.
        start(toFragment);
    }

    /**
     * Pops the back stack down to the fragment of this class (and it too when includeTarget), or
     * down to the root fragment, when that is the target, as no entry started it.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager manager = getFragmentManager();
        String name = targetFragmentClass.getName();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            if (name.equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // When no entry bears the class name, this pops everything down to the root. Fragmentation
        // instead logs the missing fragment and pops nothing.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** The animations of the fragments this one starts: none by default. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragmentation's default is instead the activity's animator, which is a vertical slide
        // unless changed.
        return new FragmentAnimator();
    }
}
