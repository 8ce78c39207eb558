package com.beldavex.sam.ui.fragment;

/**
 * The home page of the home stack, to which the others pop back.
 */
public class HomeFragment extends BaseHomeFragment {
}
