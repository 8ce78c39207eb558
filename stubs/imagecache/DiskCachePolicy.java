package imagecache;

/**
 * Stand-in for the relocated Glide disk cache strategy (not served): the policies the app names.
 * The stand-in keeps no disk cache.
 */
public enum DiskCachePolicy {
    SOURCE
}
