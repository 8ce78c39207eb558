package com.bumptech.glide;

/**
 * Stand-in for Glide's load priority (see {@link Glide}): the priorities the app names.
 */
public enum Priority {
    HIGH
}
