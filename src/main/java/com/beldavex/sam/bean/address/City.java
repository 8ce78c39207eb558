/*
 * Plain data holder with public fields for an id, name and code, plus a selected flag.
 */
package com.beldavex.sam.bean.address;

public class City {
    public int id;
    public String name;
    public String code;
    public boolean selected;
}
