/*
 * Plain data holder with public fields for an id, name and code; it has no behavior.
 */
package com.beldavex.sam.bean.address;

public class County {
    public int id;
    public String name;
    public String code;

}
