/*
 * Serializable wrapper that lets a list of schools be passed as one object; the constructor stores
 * the list as given, not copied, and it may be null.
 */
package com.beldavex.sam.bean.MyBean;

import com.beldavex.sam.bean.SchoolListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The schools a user can switch between, handed to the school menu.
 */
public class ListCooperationSchoolBean implements Serializable {

    private List<SchoolListBean> list;

    public ListCooperationSchoolBean(List<SchoolListBean> list) {
        this.list = list;
    }

    public List<SchoolListBean> getList() {
        return list;
    }
}
