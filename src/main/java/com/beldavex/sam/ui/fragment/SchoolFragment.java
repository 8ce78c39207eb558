package com.beldavex.sam.ui.fragment;

/**
 * A school's page of the home stack.
 */
public class SchoolFragment extends BaseHomeFragment {
}
