/*
 * Opens a class page inside AboutActivity's web page. Its address is built from the config's web
 * base, the class course path and the class id of the ClassIntroBean passed in the intent.
 */
package com.beldavex.sam.ui.main;

import android.content.Context;
import android.content.Intent;

import com.beldavex.sam.AppConfig;
import com.beldavex.sam.bean.MyBean.ClassIntroBean;
import com.beldavex.sam.ui.AboutActivity;

/**
 * A class's detail page (web_data), opened from a course page or a class; web_entrace says where
 * from.
 */
public class DetailWebActivity extends AboutActivity {

    /**
     * The keys under which start() stores the class and the entrance value.
     */
    public static final String EXTRA_DATA = "web_data";
    public static final String EXTRA_ENTRANCE = "web_entrace";

    public static void start(Context context, ClassIntroBean introBean, int entrance) {
        Intent intent = new Intent(context, DetailWebActivity.class);
        intent.putExtra(EXTRA_DATA, introBean);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    @Override
    protected String getPageUrl() {
        ClassIntroBean introBean = (ClassIntroBean) getIntent().getSerializableExtra(EXTRA_DATA);
        // E.g. classId 42 gives webUrl + courseHomeClassPath + "42".
        return AppConfig.webUrl + AppConfig.courseHomeClassPath + introBean.classId;
    }
}
