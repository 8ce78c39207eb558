/*
 * Shows the followed teachers in a vertical list. The fragment's root view is the RecyclerView,
 * and it is given the adapter field when the view is created. Each resume asks the server for the
 * current user's follow list and replaces the adapter's data with the parsed users. The adapter is
 * a field of the fragment, so a recreated view shows the old rows until the next response arrives.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.BaseFragment;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.utils.AppStateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.json.JSONArray;

import api3.NetRequest;
import callback.HttpCallback;
import json.JsonListParser;

/**
 * The teachers the user follows: the second tab of the followed page, loaded on every resume.
 */
public class AttentionTeacherFragment extends BaseFragment {

    /**
     * Each row gets the user's nickname and avatar; mContext is the adapter's own context, passed
     * to the image loader.
     */
    private final BaseQuickAdapter<UserBean, BaseViewHolder> adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_attention_teacher) {
        @Override
        protected void convert(BaseViewHolder helper, UserBean teacher) {
            helper.setText(R.id.tv_teacher_name, teacher.getUser_nickname());
            AppStateUtils.loadImage(mContext, teacher.getAvatar(), helper.getView(R.id.iv_teacher_avatar));
        }
    };

    public static AttentionTeacherFragment newInstance() {
        return new AttentionTeacherFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_teacher;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a RecyclerView; any other root throws
        // ClassCastException here.
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only once, so coming back from another screen refreshes
        // the list; setNewData swaps in the whole parsed list rather than appending to it.
        NetRequest.getInstance().getUserFollowList(App.getInstance().getUid(), App.getInstance().getToken(), 1, this, new HttpCallback(context) {
            @Override
            public void onSuccess(JSONArray info) {
                adapter.setNewData(JsonListParser.parseList(info.toString(), UserBean.class));
            }
        });
    }
}
