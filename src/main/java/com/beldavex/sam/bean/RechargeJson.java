/*
 * All values are raw strings with no checking. The switch fields and the account fields are
 * independent, so a switch that is on does not ensure its account fields are set.
 */
package com.beldavex.sam.bean;

/**
 * The pay settings from the server: which pay methods are on ("1") and the accounts they pay to.
 */
public class RechargeJson {

    public String aliapp_switch;
    public String wx_switch;
    public String wx_appid;
    public String aliapp_partner;
    public String aliapp_seller_id;
    public String aliapp_key_android;
    public String paypal_sandbox;
    public String paypal_live_client;
    public String paypal_sanbox_client;
    public String paypal_live_secret;
    public String paypal_sanbox_secret;
}
