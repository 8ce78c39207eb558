/*
 * Serializable holder of a lesson's book id, with an empty nested type for the lesson's resources.
 */
package com.beldavex.sam.bean.MyBean;

import java.io.Serializable;

/**
 * A lesson's details (Live.getResInfo): the book it belongs to.
 */
public class DetailsBean implements Serializable {
    public String bookid;

    /** One resource of the lesson. */
    public static class ResesBean implements Serializable {
    }
}
