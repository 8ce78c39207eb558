package me.yokeyword.fragmentation.anim;

/**
 * Stand-in for Fragmentation's FragmentAnimator (not served): the animations (resource ids, 0 for
 * none) of a fragment started over another and of its return.
 */
public class FragmentAnimator {
    public int enter;
    public int exit;
    public int popEnter;
    public int popExit;
}
