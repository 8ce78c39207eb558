/*
 * Public-field holder whose fields match the server's JSON keys as named, including emporary;
 * prices are kept as strings.
 */
package com.beldavex.sam.bean;

/**
 * A class the user follows. emporary is 1 once the user has unfollowed it in the list.
 */
public class AttentionClassBean {
    public String class_id;
    public int emporary;
    public String price_type;
    public String android_price;
    public String price_now;
    public String class_thumb;
    public String name_ch;
    public String class_intro;
}
