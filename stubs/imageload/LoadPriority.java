package imageload;

/**
 * Stand-in for the relocated Glide load priority (not served): the priorities the app names.
 */
public enum LoadPriority {
    HIGH
}
