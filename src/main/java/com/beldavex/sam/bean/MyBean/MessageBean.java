/*
 * Constants only: event tags that the bus's senders and receivers must match exactly, and server
 * values to test fields against with equals.
 */
package com.beldavex.sam.bean.MyBean;

/**
 * Messages posted on the event bus, and values the server sends.
 */
public class MessageBean {
    public static final String TAG_OPEN_MENU = "tag_open_menu";
    public static final String TAG_JUMP = "tag_jump";
    public static final String SHOW_SEARCH = "show_search";
    public static final String HIDE_SEARCH = "hide_search";
    public static final String SHOW_ALL_TYPE = "show_all_type";
    public static final String OPEN_BOTTOM_TAG = "open_bottom_tag";
    public static final String OPEN_SCHOOL_TAG = "open_school_tag";
    public static final String CHANGE_MENU = "change_menu";
    /** How a class is entered from the learn list. */
    public static final String STUDY_CLASS = "study_class";
    /** price_type of a price in US dollars. */
    public static final String MONEY_DOLLAR = "2";
    /** is_pay of a bought class. */
    public static final String IS_PAY = "1";
}
