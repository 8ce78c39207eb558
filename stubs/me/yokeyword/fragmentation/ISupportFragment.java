package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's fragment type (not served).
 */
public interface ISupportFragment {
}
