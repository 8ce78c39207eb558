/*
 * Lists the schools and marks the row whose school equals the current school. With noSchool set,
 * only a matching row at position 0 can be marked.
 */
package com.beldavex.sam.adapter;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.SchoolListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The schools of the menus, the current one marked. With no school chosen, only the first row
 * (the general courses) is marked.
 */
public class MySchoolAdapter extends BaseQuickAdapter<SchoolListBean, BaseViewHolder> {

    private boolean noSchool;

    public MySchoolAdapter(List<SchoolListBean> data) {
        super(R.layout.item_my_school, data);
    }

    public void setNoSchool(boolean noSchool) {
        this.noSchool = noSchool;
    }

    /** The current school's id: the user's, or the one a visitor chose ("" for none). */
    public String getCurrentSchool() {
        // For a logged-in user this is users_school, not school_id, so it may differ from
        // App.getSchoolId. A visitor falls back to getSchoolId, which gives visitorSchool's school
        // or "".
        return App.getInstance().hasLoginUser() ? App.getInstance().getUserSchool() : App.getInstance().getSchoolId();
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListBean item) {
        helper.setText(R.id.tv_school_name, item.name);
        // The current school is read again on every bind, so moving the mark after it changes
        // needs a notify. noSchool also takes effect only on rebind.
        helper.getView(R.id.tv_school_name).setSelected(getCurrentSchool().equals(item.school)
                && (!noSchool || helper.getAdapterPosition() == 0));
    }
}
