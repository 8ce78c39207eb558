package com.beldavex.sam.ui.fragment;

/**
 * A class list of the home stack.
 */
public class ClassListFragment extends BaseHomeFragment {
}
