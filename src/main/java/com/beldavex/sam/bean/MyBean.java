package com.beldavex.sam.bean;

/**
 * Small beans grouped by the app under one name.
 */
public class MyBean {

    /** The third-party account a sign-in came with. */
    public static class ThirdLoginBean {
    }

    public static class DetailsBean {

        public static class ResesBean {
        }
    }
}
