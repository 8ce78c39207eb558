/*
 * Plain data holder with public fields for an id, name, code and parent id.
 */
package com.beldavex.sam.bean.address;

public class ChangeRecordsBean {
    public int id;
    public String name;
    public int parentId;
    public String code;
}
