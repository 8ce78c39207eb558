package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's disk cache strategy (see {@link com.bumptech.glide.Glide}): the strategies the
 * app names. The stand-in keeps no disk cache.
 */
public enum DiskCacheStrategy {
    SOURCE
}
