/*
 * Data holder: a list of orders, each with two public strings, its description and its money.
 */
package com.beldavex.sam.bean;

import java.util.List;

/**
 * A class order as the server answers it: the order's number and the money left to pay.
 */
public class ClassOrderBean {

    public List<Order> info;

    public static class Order {
        public String order_desc;
        public String money;
    }
}
