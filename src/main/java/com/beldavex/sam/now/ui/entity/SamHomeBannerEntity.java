/*
 * Read-only banner data; type decides the action, so url matters for type 1 and class_id for every
 * other type.
 */
package com.beldavex.sam.now.ui.entity;

import java.io.Serializable;

/**
 * A banner of the Home tab: type 1 opens its url as a web page, others open their class.
 */
public class SamHomeBannerEntity implements Serializable {
    /**
     * 0 when the answer leaves it out; 0 is not 1, so such a banner opens its class rather than a
     * page.
     */
    private int type;
    private String title;
    private String url;
    private String class_id;
    private String pic;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getPic() {
        return pic;
    }
}
