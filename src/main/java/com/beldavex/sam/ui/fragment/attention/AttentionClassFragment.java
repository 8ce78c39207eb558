/*
 * Lists the classes the user follows in a paged, pull-to-refresh list, and lets the user open a
 * class's detail page or toggle following from each row. Every load goes through loadClasses with
 * the current page. Refresh and onResume reset the page to 1 and load-more raises it, while an
 * empty or failed later page steps it back. ClassListCallback replaces or appends rows in the
 * shared classes list; ToggleAttentionCallback flips one row's flag and asks the adapter to
 * animate that row.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api3.NetRequest;
import butterknife.BindView;
import callback.HttpCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.BaseFragment;
import com.beldavex.sam.bean.AttentionClassBean;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.ui.live.classInfo.LeftPopupWindowNowH5;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;

public class AttentionClassFragment extends BaseFragment {

    /**
     * getInstance returns this one fragment until it is destroyed, so page and classes carry over
     * whenever the pager asks for it again.
     */
    private static AttentionClassFragment instance;
    @BindView(R.id.rl_attention)
    RecyclerView mRlAttention;
    @BindView(R.id.srf_attention_class)
    SmartRefreshLayout mSrfAttentionClass;
    @BindView(R.id.ll_not_attention_class)
    LinearLayout mLlNotAttentionClass;

    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * The same list object is given to the adapter and to setNewData, so changes here are what the
     * rows show.
     */
    private List<AttentionClassBean> classes = new ArrayList<>();
    private AttentionClassAdapter adapter;


    private LeftPopupWindowNowH5 popupWindow;

    public static AttentionClassFragment getInstance() {
        if (instance == null) {
            instance = new AttentionClassFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention_class;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from the first page, which replaces the rows in ClassListCallback.
        page = 1;
        loadClasses();
    }

    /**
     * 加载数据
     */
    private void loadClasses() {
        NetRequest request = new NetRequest();
        // Sends the logged-in user's id and token with the page; the answer goes to
        // ClassListCallback.
        request.getAttentionClass(App.getUserInfo().getUserId(), App.getUserInfo().getToken(), page, this, new ClassListCallback(context));
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        mSrfAttentionClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadClasses();
            }
        });
        mSrfAttentionClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; the callbacks lower it again if that page brings
                // nothing.
                page++;
                loadClasses();
            }
        });
        mRlAttention.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AttentionClassAdapter(R.layout.adapter_attention_class, classes);
        mRlAttention.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.av_attention:
                        AttentionClassBean classBean = classes.get(position);
                        // An emporary value other than 1 sends type 0 and exactly 1 sends type 1,
                        // matching the adapter's followed and not-followed display.
                        if (classBean.emporary != 1) {
                            toggleAttention(0, classBean.class_id, position);
                        } else {
                            toggleAttention(1, classBean.class_id, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionClassBean classBean = classes.get(position);

                // The prefix is "$ " when price_type equals MONEY_DOLLAR and "¥ " otherwise; an
                // android_price of "20" gives "$ 20" or "¥ 20".
                String price = MessageBean.MONEY_DOLLAR.equals(classBean.price_type) ? "$ " + classBean.android_price
                        : "¥ " + classBean.android_price;
                String classId = classBean.class_id;
                // The detail URL is the base followed by the class id, then uid and token query
                // parameters.
                String url = App.CLASS_DETAIL_URL + classId
                        + "&uid=" + App.getUserInfo().getUserId()
                        + "&token=" + App.getUserInfo().getToken();
                // One popup is created on the first tap and reused for later taps; onDestroyView
                // releases it.
                if (popupWindow == null) {
                    popupWindow = new LeftPopupWindowNowH5(activity);
                }

                //　设置课程信息
                popupWindow.setClassInfo(price, classId);

                popupWindow.loadWebPageWithId("", url, "", true, 200, false, "", "");
                popupWindow.showPopupWindow();
            }
        });
    }

    /**
     * 收藏课程和取消课程
     *
     * @param type     操作类型
     * @param classId 课程id
     */
    public void toggleAttention(int type, String classId, int position) {
        new NetRequest().setDelAttentionClass(App.getUserInfo().getUserId(), App.getUserInfo().getToken(),
                type, classId, this, new ToggleAttentionCallback(context, position));
    }

    /**
     * Stops both indicators. With no data, it lowers any page above 1 by one (page 3 becomes 2)
     * and shows the empty layout in place of the list.
     */
    private void finishLoading(boolean hasData) {
        mSrfAttentionClass.finishRefresh();
        mSrfAttentionClass.finishLoadMore();
        if (hasData) {
            mRlAttention.setVisibility(View.VISIBLE);
            mLlNotAttentionClass.setVisibility(View.INVISIBLE);
        } else {
            if (page > 1) {
                page--;
            }
            mRlAttention.setVisibility(View.INVISIBLE);
            mLlNotAttentionClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // After dismissing, the popup is destroyed and nulled, so the next row tap builds a
            // new one.
            popupWindow.onDestroy();
            popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static lets getInstance create a fresh fragment the next time it is asked.
        instance = null;
    }

    /**
     * 获取课程列表
     */
    private class ClassListCallback extends HttpCallback {
        public ClassListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            mSrfAttentionClass.finishRefresh();
            mSrfAttentionClass.finishLoadMore();
            try {
                // The list sits in the array's first element. On an empty array, get(0) throws
                // JSONException, which is printed and steps a later page back; refresh and
                // load-more are already finished.
                List<AttentionClassBean> tempList = new Gson().fromJson(response.get(0).toString(), new TypeToken<List<AttentionClassBean>>() {
                }.getType());
                // An empty first page shows the empty layout, while an empty later page only steps
                // the page back and keeps the current rows.
                if (page == 1 && tempList.size() <= 0) {//没数据
                    finishLoading(false);
                } else if (page != 1 && tempList.size() <= 0) {
                    page--;
                } else {
                    // The first page replaces the rows; later pages are added after them.
                    if (page == 1) {
                        classes.clear();
                    }
                    classes.addAll(tempList);
                    finishLoading(true);
                    // Passing the same list refreshes the rows.
                    adapter.setNewData(classes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String content, String responseString) {
            super.onFailure(statusCode, content, responseString);
            finishLoading(false);
        }

        @Override
        public void onError(String errorString) {
            super.onError(errorString);
            finishLoading(false);
        }
    }

    private class ToggleAttentionCallback extends HttpCallback {

        private int position;
        private AttentionClassBean classBean;

        public ToggleAttentionCallback(Context context, int position) {
            super(context);
            this.position = position;
            classBean = classes.get(position);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            // The class and position were fixed at tap time, so rows reloaded meanwhile keep the
            // server's flags. On success the flag is flipped locally and that row is marked for
            // the setAttentionAnimated bind. Failure and error change nothing.
            if (classBean.emporary != 1) {
                classBean.emporary = 1;
            } else {
                classBean.emporary = 0;
            }
            adapter.setSelectedPosition(position);
            adapter.setNewData(classes);
        }

        @Override
        public void onFailure(int statusCode, String content, String responseString) {
            super.onFailure(statusCode, content, responseString);
        }

        @Override
        public void onError(String errorString) {
            super.onError(errorString);
        }
    }
}
