package com.beldavex.sam.ui.other;

/**
 * Declares an empty class with no fields or methods.
 */
public class EmptyHolder {
}
