/*
 * ListView adapter for the points packages; setData replaces the list and the currency mode, then
 * redraws. Each row shows the package's coin count followed by "点" and its money_ios price behind
 * a currency sign chosen by userType. e.g. coin 100 and money_ios 6 give "100 点" and "¥ 6" for
 * userType 0, and "$ 6" for any other value.
 */
package com.beldavex.sam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavex.sam.R;
import com.beldavex.sam.bean.sam.MyPointsBean;

import java.util.List;

/**
 * The rows of the points packages: the points and their price, in yuan for userType 0, else in
 * dollars.
 */
public class ChargeInfoAdapter extends BaseAdapter {

    private List<MyPointsBean.ChargeInfoBean> packages;
    private final LayoutInflater inflater;
    /**
     * Stays 0 until setData is called, so a list given only to the constructor is priced in yuan.
     */
    private int userType;

    public ChargeInfoAdapter(List<MyPointsBean.ChargeInfoBean> packages, LayoutInflater inflater) {
        this.packages = packages;
        this.inflater = inflater;
    }

    public void setData(List<MyPointsBean.ChargeInfoBean> packages, int userType) {
        this.packages = packages;
        this.userType = userType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public MyPointsBean.ChargeInfoBean getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Views are looked up again on each call because
        // no holder is kept.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_charge_info, parent, false);
        MyPointsBean.ChargeInfoBean item = getItem(position);
        ((TextView) row.findViewById(R.id.tv_coin)).setText(item.getCoin() + " 点");
        ((TextView) row.findViewById(R.id.tv_money)).setText((userType == 0 ? "¥ " : "$ ") + item.getMoney_ios());
        return row;
    }
}
