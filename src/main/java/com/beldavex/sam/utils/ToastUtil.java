/*
 * Forwards to ToastUtils. show and showText both show a short toast of the text, and showRes shows
 * a string resource.
 */
package com.beldavex.sam.utils;

public class ToastUtil {

    public static void show(String text) {
        ToastUtils.show(text);
    }

    public static void showText(String text) {
        ToastUtils.show(text);
    }

    public static void showRes(int resId) {
        ToastUtils.show(resId);
    }
}
