package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for Fragmentation's SupportActivity (not served), with the members the app calls:
 * loadMultipleRootFragment loads the root fragments and shows one, showHideFragment shows one and
 * hides the others, onBackPressedSupport is the back handling that subclasses override.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back goes straight to this activity's onBackPressedSupport. Fragmentation instead first
        // offers it to the visible fragment's onBackPressedSupport, and calls this one only when
        // that returns false.
        onBackPressedSupport();
    }

    /** Back: pops a fragment from the back stack, else finishes the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    public void showHideFragment(ISupportFragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ISupportFragment && fragment.getId() == ((Fragment) showFragment).getId()) {
                if (fragment == showFragment) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitNow();
    }
}
