/*
 * A popup that lists schools; setData fills it, and tapping a row calls select with that row's
 * school. A visitor's choice is stored in App.visitorSchool directly. A logged-in user's choice
 * goes to the server first, and only on success is the cached user updated with the school's logo,
 * names and id. Both paths end in selected(), which notifies the listener and closes the popup, so
 * setOnSchoolSelectListener must be called before a row can be tapped.
 */
package com.beldavex.sam.ui.live.classInfo;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.adapter.MySchoolAdapter;
import com.beldavex.sam.bean.SchoolListBean;
import com.beldavex.sam.bean.UserBean;

import org.json.JSONObject;

import java.util.List;

import api3.NetRequest;
import callback.HttpCallback;
import razerdp.basepopup.BasePopupWindow;

/**
 * The school picker of the school menu. The picked school becomes the current one: a visitor's
 * at once, a user's once the server has switched it; then the listener is told and the popup
 * closes.
 */
public class SchoolMenuPopupWindow extends BasePopupWindow {

    public interface OnSchoolSelectListener {
        void onSchoolSelect(boolean isSchoolSelect);
    }

    private final MySchoolAdapter adapter;
    private OnSchoolSelectListener listener;

    public SchoolMenuPopupWindow(Activity context) {
        super(context);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_school_menu);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data, which BaseQuickAdapter treats as an empty list until setData is
        // called.
        adapter = new MySchoolAdapter(null);
        list.setAdapter(adapter);
        // The position indexes the adapter's current data, so it always matches the list setData
        // last supplied.
        adapter.setOnItemClickListener((listAdapter, view, position) -> select(adapter.getData().get(position)));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_school_menu);
    }

    public void setData(List<SchoolListBean> schools) {
        adapter.setNewData(schools);
    }

    public void setOnSchoolSelectListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }

    private void select(SchoolListBean school) {
        if (!App.getInstance().hasLoginUser()) {
            App.visitorSchool = school;
            selected();
            return;
        }
        // school.school is the value sent to the server, and it is later stored as users_school.
        NetRequest.getInstance().updateUserSchool(App.getInstance().getUid(), App.getInstance().getToken(), school.school, this, new HttpCallback(getContext()) {
            @Override
            public void onSuccessObject(JSONObject data) {
                // The user object is read, changed and written back through setUserInfo, so the
                // stored copy carries the new school.
                UserBean user = App.getInstance().getUserInfo();
                user.setSchool_logo(school.logo);
                user.setSchool_name(school.name);
                user.setSchool_name_en(school.name_en);
                user.setUsers_school(school.school);
                App.getInstance().setUserInfo(user);
                selected();
            }
        });
    }

    private void selected() {
        // Always reports true, on both the visitor path and the logged-in path.
        listener.onSchoolSelect(true);
        dismiss();
    }
}
