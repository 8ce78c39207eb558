/*
 * Binds Province items to the shared picker, keeping the choice in each Province's selected field
 * so it survives rebinds.
 */
package com.beldavex.sam.adapter;

import com.beldavex.sam.bean.address.Province;

import java.util.List;

/**
 * The provinces to pick from.
 */
public class ProvinceAdapter extends AddressItemAdapter<Province> {

    /**
     * Adds nothing to OnItemClickListener; it only gives callers a province-specific type.
     */
    public interface OnProvinceClickListener extends OnItemClickListener {
    }

    public ProvinceAdapter(List<Province> provinces) {
        super(provinces);
    }

    public void setOnProvinceClickListener(OnProvinceClickListener listener) {
        setListener(listener);
    }

    @Override
    String getName(Province province) {
        return province.name;
    }

    @Override
    boolean isSelected(Province province) {
        return province.selected;
    }

    @Override
    void setSelected(Province province, boolean selected) {
        province.selected = selected;
    }
}
