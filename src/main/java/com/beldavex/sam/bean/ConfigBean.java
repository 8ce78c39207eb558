package com.beldavex.sam.bean;

/**
 * The app's settings from the server.
 */
public class ConfigBean {

    /** Points per US dollar. */
    public String exchange_rate_usd;
}
