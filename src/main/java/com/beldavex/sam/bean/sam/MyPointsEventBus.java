/*
 * Event wrapping the package list; the constructor stores the list as given, without copying, in
 * the public field.
 */
package com.beldavex.sam.bean.sam;

import java.util.List;

/**
 * Carries the points packages to the list that shows them.
 */
public class MyPointsEventBus {

    public List<MyPointsBean.ChargeInfoBean> mMyPointsBean;

    public MyPointsEventBus(List<MyPointsBean.ChargeInfoBean> packages) {
        mMyPointsBean = packages;
    }
}
