package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission (not served): one permission's name and whether the user
 * granted it, under the short field names the app reads ({@code a} name, {@code b} granted).
 */
public class Permission {
    public final String a;
    public final boolean b;

    public Permission(String name, boolean granted) {
        this.a = name;
        this.b = granted;
    }
}
