package com.beldavex.sam.bean;

/**
 * A payment's details; the payment screen declares one but fills none.
 */
public class PayInfoBean {
}
