/*
 * Binds City items to the shared picker: the name comes from name, and the choice is kept in each
 * City's own selected field, so it survives rebinds.
 */
package com.beldavex.sam.adapter;

import com.beldavex.sam.bean.address.City;

import java.util.List;

/**
 * The cities to pick from.
 */
public class CityAdapter extends AddressItemAdapter<City> {

    /**
     * Adds nothing to OnItemClickListener; it only gives callers a city-specific type.
     */
    public interface OnCityClickListener extends OnItemClickListener {
    }

    public CityAdapter(List<City> cities) {
        super(cities);
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        setListener(listener);
    }

    @Override
    String getName(City city) {
        return city.name;
    }

    @Override
    boolean isSelected(City city) {
        return city.selected;
    }

    @Override
    void setSelected(City city, boolean selected) {
        city.selected = selected;
    }
}
