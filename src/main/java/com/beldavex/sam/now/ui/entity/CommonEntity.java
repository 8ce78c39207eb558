/*
 * A tab entry implementing Selectable: both titles are read-only, and the selected flag is the
 * only field that can change, through setSelected.
 */
package com.beldavex.sam.now.ui.entity;

import app.model.Selectable;

/**
 * A tab: its titles and whether it is the selected one.
 */
public class CommonEntity implements Selectable {
    private String title;
    private String title_en;
    private boolean selected;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTitleEn() {
        return title_en;
    }

    /**
     * False until setSelected(true) is called.
     */
    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
