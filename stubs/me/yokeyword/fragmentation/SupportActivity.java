package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for Fragmentation's SupportActivity (not served), with the members the app calls under
 * the short names it calls them: {@code a(containerId, showPosition, fragments...)} loads the root
 * fragments and shows one, {@code a(fragment)} shows one and hides the others, {@code r()} is the
 * back handling that subclasses override.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        r();
    }

    /** Back: pops a fragment from the back stack, else finishes the activity. */
    public void r() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /** loadMultipleRootFragment */
    public void a(int containerId, int showPosition, ISupportFragment... fragments) {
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

    /** showHideFragment */
    public void a(ISupportFragment showFragment) {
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
