/*
 * Category-list row for a multi-item adapter; itemType chooses the layout and liveJson holds the
 * class shown, if any; neither field has a setter.
 */
package com.beldavex.sam.now.ui.entity;

import com.beldavex.sam.bean.LiveJson;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a category list: a class (type 1), a type heading (2) or the empty row (3).
 */
public class MultipleCategorizeEntity implements MultiItemEntity {
    private int itemType;
    private LiveJson liveJson;

    @Override
    public int getItemType() {
        return itemType;
    }

    public LiveJson getLiveJson() {
        return liveJson;
    }
}
