package com.beldavex.sam.bean;

/**
 * A class shown on the home page.
 */
public class HomeClassBean {
}
