/*
 * Binds schools to the shared picker by name only. It keeps the default selection hooks, so a
 * tapped school is reported but never drawn as selected.
 */
package com.beldavex.sam.adapter;

import com.beldavex.sam.bean.AddressSchoolBean;

import java.util.List;

/**
 * The schools (campuses) to pick from.
 */
public class SchoolAdapter extends AddressItemAdapter<AddressSchoolBean> {

    public interface OnSchoolClickListener extends OnItemClickListener {
    }

    public SchoolAdapter(List<AddressSchoolBean> schools) {
        super(schools);
    }

    public void setOnSchoolClickListener(OnSchoolClickListener listener) {
        setListener(listener);
    }

    @Override
    String getName(AddressSchoolBean school) {
        return school.getName();
    }
}
