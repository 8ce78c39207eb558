package com.beldavex.sam.bean.MyBean;

/**
 * The third-party account a sign-in came with.
 */
public class ThirdLoginBean {
}
