/*
 * Fragment subclass with no behaviour beyond a public no-argument constructor.
 */
package com.beldavex.sam.ui.main.myPoints;

import androidx.fragment.app.Fragment;

public class MyPointsEmptyFragment extends Fragment {

    public MyPointsEmptyFragment() {
        // Required empty public constructor
    }

}
