/*
 * Holds the settings as public strings with no parsing, so callers convert the rate or compare
 * versions themselves.
 */
package com.beldavex.sam.bean;

/**
 * The app's settings from the server.
 */
public class ConfigBean {

    /** Points per US dollar. */
    public String exchange_rate_usd;
    /** The newest version of the app, and where to download it. */
    public String version;
    public String download_url;
}
