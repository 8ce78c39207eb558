/*
 * Mutable menu row: a name, and an icon stored as an int that is 0 until setMenuIcon is called.
 */
package com.beldavex.sam.now.ui.entity;

/**
 * A row of the Mine tab's menu: its name and icon.
 */
public class MineMenuEntity {
    private String menuName;
    private int menuIcon;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }
}
