package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity (not served), with the members the app calls under
 * the short names it calls them: {@code r()} is the back handling that subclasses override.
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
}
