/*
 * Shows the current user's courses in one refreshable list, in a teacher form or a student form
 * chosen by AppStateUtils.isTeacher(). initView wires the refresh listeners and retry click,
 * initData builds the matching adapter, and onResume starts a refresh whose listener calls
 * loadCourses. The teacher form pages through joined classes, sorts them into in-progress rows
 * followed by ended rows, then has loadLanguageFlags look up a per-row flag; the student form
 * loads one unpaged list. Both fill sectionTitles, the position-to-title map read by the list's
 * DividerDecoration, and swap the list for stateLayout's error or empty layer when needed.
 */
package app.learn;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.ClassBean;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.bean.sam.CourseListBean;
import com.beldavex.sam.now.base.BaseMvpFragment;
import com.beldavex.sam.now.ui.entity.LearnJoinEntity;
import com.beldavex.sam.now.ui.learn.adapter.LearnCoursesStudyAdapter;
import com.beldavex.sam.now.ui.learn.adapter.SamLearnAdapter;
import com.beldavex.sam.now.util.ListUtils;
import com.beldavex.sam.now.widget.LearnStateLayout;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.IndexOfLinearLayoutManager;
import com.beldavex.sam.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import api3.NetRequest;
import callback.HttpCallback;
import json.JsonListParser;
import decoration.DividerDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearnFragment extends BaseMvpFragment
{
    public static final String TAG = "LearnFragment";
    /**
     * Values held in currentMode; the teacher success handler compares against them to choose
     * between replacing the list and merging into it.
     */
    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    //老师课程列表
    private LearnCoursesStudyAdapter teacherAdapter;
    //学生课程列表
    private SamLearnAdapter studentAdapter;
    /**
     * Set by the teacher refresh and load-more listeners just before loadCourses; the student path
     * never changes it, so it stays MODE_REFRESH there.
     */
    private int currentMode = MODE_REFRESH;
    /**
     * Next page to request in the teacher form, starting at 1. A refresh resets it to 1 and each
     * response with at least one row advances it. Example: a refresh loads page 1 with rows, page
     * becomes 2, and the next load-more requests page 2.
     */
    private int page = 1;
    /**
     * Adapter position of each section's first row mapped to that section's title. The same
     * instance is handed to DividerDecoration in initData, so loadCourses clears and refills it in
     * place; assigning a new map to this field would leave the decoration holding the old one.
     */
    private LinkedHashMap<Integer, String> sectionTitles = new LinkedHashMap<>();
    /**
     * Holds the error and empty layers shown over the list, plus a retry control wired in
     * initView.
     */
    private LearnStateLayout stateLayout;
    private TextView titleView;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_learn;
    }


    /**
     * Finds the views, wires the refresh listeners for the current role and the retry click, and
     * sets the title font.
     */
    @Override
    protected void initView(View view)
    {
        recyclerView = view.findViewById(R.id.rv_list);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        stateLayout = view.findViewById(R.id.state_layout);
        // The role is read again in initData and loadCourses; the reads must agree, because
        // teacherAdapter or studentAdapter exists only for the role that built it.
        if (AppStateUtils.isTeacher())
        {
            setupTeacherRefresh();
            stateLayout.setOnClickRefreshListener(new LearnStateLayout.OnRefreshClickListener()
            {
                @Override
                public void onRefreshClick()
                {
                    // autoRefresh starts the refresh animation and fires the refresh listener set
                    // above, so a retry reloads through the same path as a pull.
                    refreshLayout.autoRefresh();
                }
            });

        }
        else
        {
            setupStudentRefresh();
            stateLayout.setOnClickRefreshListener(new LearnStateLayout.OnRefreshClickListener()
            {
                @Override
                public void onRefreshClick()
                {
                    refreshLayout.autoRefresh();
                }
            });
        }
        titleView = (TextView) view.findViewById(R.id.tv_title);
        // Typeface.createFromAsset throws if fonts/yahei_bold.ttf is missing from the app's
        // assets, so the font file must ship with the app.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/yahei_bold.ttf");
        titleView.setTypeface(face);

    }

    /**
     * Builds the list for the current role: layout manager, section divider and adapter. Only one
     * adapter is created and the other field stays null, so code touching an adapter must stay
     * behind the same role check.
     */
    @Override
    protected void initData()
    {
        super.initData();
        if (AppStateUtils.isTeacher())
        {
            recyclerView.setLayoutManager(new IndexOfLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The decoration is given the sectionTitles map, which loadCourses refills after each
            // load.
            recyclerView.addItemDecoration(new DividerDecoration(getActivity(), sectionTitles, true));
            teacherAdapter = new LearnCoursesStudyAdapter();
            recyclerView.setAdapter(teacherAdapter);
            teacherAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
            teacherAdapter.setListener(new LearnCoursesStudyAdapter.OnJoinCourseClickListener()
            {
                @Override
                public void onCourseClick(int position, LearnJoinEntity.JoinClass classBean)
                {
                    // startMode stays -1 unless loadLanguageFlags has set the row's flag, in which
                    // case 2 is passed to ClassNavigator.startClass.
                    int startMode = -1;
                    if (classBean.isShowDaiYu())
                    {
                        startMode = 2;
                    }
                    ClassNavigator.startClass(getActivity(), classBean.getId(), MessageBean.STUDY_CLASS, classBean.getAvatar(),
                            classBean.getClassThumb(), startMode);
                }

                @Override
                public void onRenewClick(int position, String classId)
                {
                    // Renewing reuses joinClass, which asks the server for the class and then
                    // opens it.
                    joinClass(classId);
                }
            });

        }
        else
        {
            recyclerView.setLayoutManager(new IndexOfLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerDecoration(getActivity(), sectionTitles, true));
            studentAdapter = new SamLearnAdapter();
            recyclerView.setAdapter(studentAdapter);
            studentAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
            studentAdapter.setListener(new SamLearnAdapter.OnCourseListClickListener()
            {
                @Override
                public void onCourseClick(int position, CourseListBean classBean)
                {
                    int startMode = -1;
                    // The numeric class id becomes a string by concatenation, and class_thumb
                    // fills both image arguments that the teacher form fills from avatar and
                    // thumb.
                    ClassNavigator.startClass(getActivity(), "" + classBean.getClass_id(), MessageBean.STUDY_CLASS,
                            classBean.getClass_thumb(), classBean.getClass_thumb(), startMode);
                }

                @Override
                public void onRenewClick(int position, int classId)
                {
                    joinClass("" + classId);
                }
            });
        }
    }

    @Override
    public void onVisible()
    {
        super.onVisible();
    }


    /**
     * Every resume starts an automatic refresh, so the list reloads each time the fragment returns
     * to the foreground; this needs refreshLayout to have been found in initView.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    /**
     * Teacher form: refresh restarts at page 1 and load-more reuses the page advanced by the last
     * load that returned rows. Both set currentMode first because the shared success handler reads
     * it to decide between replace and merge.
     */
    private void setupTeacherRefresh()
    {
        // With auto load-more on, the layout fires the load-more listener by itself when the list
        // is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                page = 1;
                currentMode = MODE_REFRESH;
                loadCourses();
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // page is left as is; it already points past the last page that returned rows.
                currentMode = MODE_LOAD_MORE;
                loadCourses();
            }
        });
    }

    /**
     * Student form: the list is not paged, so load-more is off and a refresh just calls
     * loadCourses without touching page or currentMode.
     */
    private void setupStudentRefresh()
    {

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                loadCourses();
            }
        });
    }

    /**
     * Shows a wait dialog, asks the server for the class through showClass with the user's uid and
     * the class id, and on success opens it. Each outcome calls finishRefresh, which also
     * dismisses that dialog.
     */
    private void joinClass(String classId)
    {
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(App.getInstance().getUid(), classId,
                "", this, new HttpCallback(getActivity())
                {
                    @Override
                    public void onDataError(int errorCode, String resultNote, String errorNote)
                    {
                        super.onDataError(errorCode, resultNote, errorNote);
                        finishRefresh();
                    }

                    @Override
                    public void onFailure(String result)
                    {
                        super.onFailure(result);
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject resultObject)
                    {
                        super.onSuccess(resultObject);
                        try
                        {
                            // finishRefresh runs first inside the try, so the wait dialog is
                            // dismissed even when the response lacks info or class and parsing
                            // throws.
                            finishRefresh();
                            JSONObject info = resultObject.getJSONObject("info");
                            Gson gson = new Gson();
                            ClassBean classBean = gson.fromJson(info.getString("class"), ClassBean.class);
                            DebugLog.debug("info======>" + info.toString());
                            // The class is opened by the id passed in, not by anything read from
                            // the response.
                            ClassNavigator.openClass(getContext(), classId);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 加载课程列表
     */
    private void loadCourses()
    {
        // Teacher form: one page of joined classes, merged with the rows already shown when
        // loading more. Student form, in the else branch: the whole course list in one request.
        if (AppStateUtils.isTeacher())
        {
            NetRequest.getInstance().getMyJoinCourse(App.getInstance().getUid(), App.getInstance().getToken(), page, getActivity(), new HttpCallback(getActivity()) {
                @Override
                public void onFailure(String result) {
                    super.onFailure(result);
                    finishRefresh();
                    // Failure and data error act the same: stop the indicators and swap the list
                    // for the error layer, whose retry control refreshes again.
                    setLoadingState(View.VISIBLE);
                    Logger.d("onDataError111111111");
                }

                @Override
                public void onDataError(int errorCode, String resultNote, String errorNote) {
                    super.onDataError(errorCode, resultNote, errorNote);
                    finishRefresh();
                    setLoadingState(View.VISIBLE);
                    Logger.d("onDataError111111111");
                }

                @Override
                public void onSuccessArray(JSONArray json) {
                    super.onSuccessArray(json);
                    try {
                        DebugLog.debug("getMyCourse: study= " + json.toString());
                        // Both layers are hidden before parsing; the empty layer is shown again
                        // below only when no rows come back.
                        setLoadingState(View.GONE);
                        stateLayout.setEmptyVisibility(View.GONE);
                        // The response must hold at least one object with a myjoinclass array. Any
                        // exception from here on goes to the catch, which ends the refresh and shows
                        // the error layer as a data error does.
                        JSONObject object = json.getJSONObject(0);
                        List<LearnJoinEntity.JoinClass> dataList;
                        Gson gson = new Gson();
                        dataList = gson.fromJson(object.getString("myjoinclass"), new TypeToken<List<LearnJoinEntity.JoinClass>>() {
                        }.getType());
                        // size counts only the rows in this response, not the merged list; it
                        // alone decides whether page advances.
                        int size = dataList.size();

                        Log.e(TAG, "size = " + size + " mCurrentAction = " + currentMode);
                        List<LearnJoinEntity.JoinClass> allClassData = new ArrayList<>();
                        List<LearnJoinEntity.JoinClass> allEndClassData = new ArrayList<>();
                        // On load-more the rows already in the adapter are kept and the new page
                        // goes after them; only rows of item type 1 are carried over. Example: 3
                        // shown rows plus 2 new rows give 5 rows to sort.
                        if (currentMode == MODE_LOAD_MORE) {
                            for (int i = 0, len = teacherAdapter.getData().size(); i < len; i++) {
                                LearnJoinEntity.JoinClass joinClass = teacherAdapter.getData().get(i);
                                if (joinClass.getItemType() == 1) {
                                    allClassData.add(joinClass);
                                }
                            }

                        }

                        //把最新拉取的数据续在列表后面
                        allClassData.addAll(dataList);

                        List<LearnJoinEntity.JoinClass> started = new ArrayList<>();
                        // Splits the rows by isExpire into a started list and an ended list,
                        // labelling each row with its section title and keeping the order within
                        // each list.
                        for (int i = 0; i < allClassData.size(); i++) {

                            if (allClassData.get(i).isExpire()) {
                                allClassData.get(i).setClassTitle(getString(R.string.learn_time_end_layout));
                                if (ListUtils.isEmpty(allEndClassData)) {
                                    new LearnJoinEntity.JoinClass().setClassTitle(getString(R.string.learn_time_end_layout));
                                    allEndClassData.add(allClassData.get(i));
                                } else {
                                    allEndClassData.add(allClassData.get(i));
                                }
                            } else {
                                allClassData.get(i).setClassTitle(getString(R.string.learn_in));
                                if (ListUtils.isEmpty(started)) {
                                    new LearnJoinEntity.JoinClass().setClassTitle(getString(R.string.learn_in));
                                    started.add(allClassData.get(i));
                                } else {
                                    started.add(allClassData.get(i));
                                }
                            }
                        }

                        // The list is rebuilt as all started rows followed by all ended rows, so
                        // there are at most two sections. Example: rows [A ended, B started, C
                        // ended] become [B, A, C], with sections starting at positions 0 and 1.
                        allClassData.clear();
                        allClassData.addAll(started);
                        allClassData.addAll(allEndClassData);

                        // Refresh mode replaces the adapter's rows and resets the no-more-data
                        // state so load-more works again. Rows are changed through getData() with
                        // no notify here; the redraw comes from loadLanguageFlags.
                        if (currentMode == MODE_REFRESH) {
                            refreshLayout.finishRefresh();
                            refreshLayout.resetNoMoreData();
                            if (size > 0) {
                                page++;
                                teacherAdapter.getData().clear();
                                teacherAdapter.getData().addAll(allClassData);
                            } else {
                                // An empty first page shows the empty layer.
                                stateLayout.setEmptyVisibility(View.VISIBLE);
                            }
                        } else if (currentMode == MODE_LOAD_MORE) {
                            // The merged list already holds the earlier rows, so the adapter is
                            // replaced with it rather than appended to. An empty page keeps the
                            // rows and shows the empty layer only when nothing at all is left.
                            refreshLayout.finishLoadMore();
                            if (size > 0) {
                                page++;
                                teacherAdapter.getData().clear();
                                teacherAdapter.getData().addAll(allClassData);
                                LogUtils.log("----school 2----", 2);

                            } else {
                                Log.e(TAG, "allClassData.size() = " + allClassData.size());
                                if (allClassData.size() == 0) {
                                    stateLayout.setEmptyVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Records the adapter position where each section starts, comparing titles
                        // without case. Example: titles [in, in, ended] give {0: in, 2: ended}.
                        // DividerDecoration reads this same map, which is built anew for the new list.
                        sectionTitles.clear();
                        int len = allClassData.size();
                        if (len > 0) {
                            sectionTitles.put(0, allClassData.get(0).getClassTitle());
                            for (int i = 1; i < len; i++) {
                                if (!allClassData.get(i - 1).getClassTitle().equalsIgnoreCase(allClassData.get(i).getClassTitle())) {
                                    sectionTitles.put(i, allClassData.get(i).getClassTitle());
                                }
                            }
                        }
                        // Starts the per-row lookups; their callbacks redraw the adapter once the
                        // last index is handled.
                        loadLanguageFlags(allClassData);
                        // Ends both the refresh and load-more indicators and dismisses any wait
                        // dialog, whichever mode started this load.
                        finishRefresh();
                    } catch (Exception e) {
                        finishRefresh();
                        setLoadingState(View.VISIBLE);
                    }

                }
            });
        }
        else
            {
            // The student request takes no page, so the response is the full list.
            NetRequest.getInstance().getCourseList(App.getInstance().getUid(), App.getInstance().getToken(), getActivity(), new HttpCallback(getActivity()) {
                @Override
                public void onFailure(String result) {
                    super.onFailure(result);
                    finishRefresh();
                    setLoadingState(View.VISIBLE);
                    Logger.d("onDataError111111111");
                }

                @Override
                public void onDataError(int errorCode, String resultNote, String errorNote) {
                    super.onDataError(errorCode, resultNote, errorNote);
                    finishRefresh();
                    setLoadingState(View.VISIBLE);
                    Logger.d("onDataError111111111");
                }

                @Override
                public void onSuccess(JSONObject resultObject) {
                    super.onSuccess(resultObject);
                    try {
                        setLoadingState(View.GONE);
                        stateLayout.setEmptyVisibility(View.GONE);
                        // The indicator is stopped before parsing, so it also stops when parsing
                        // throws and the catch below only logs.
                        refreshLayout.finishRefresh();
                        List<CourseListBean> courseList = JsonListParser.parseList(resultObject.getString("info"), CourseListBean.class);
                        // A null or empty list leaves the adapter's current rows in place.
                        if (courseList != null && courseList.size() != 0) {
                            for (int i = 0; i < courseList.size(); i++) {
                                // Status 0 rows get the in-progress title and status 2 rows the
                                // ended title, both as item type 1, and rows keep server order.
                                // Example: statuses [0, 2, 0] give sectionTitles {0: in, 1: ended,
                                // 2: in}, so a title can start more than one section.
                                if (courseList.get(i).getStatus() == 0) {
                                    courseList.get(i).setItemType(1);
                                    courseList.get(i).setClassTitle(getString(R.string.learn_in));
                                }
                                if (courseList.get(i).getStatus() == 2) {
                                    courseList.get(i).setItemType(1);
                                    courseList.get(i).setClassTitle(getString(R.string.learn_time_end_layout));
                                }

                            }

                            int len = courseList.size();
                            // Same scan as the teacher form: a new entry at each position whose
                            // title differs, ignoring case, from the row before.
                            sectionTitles.clear();
                            if (len > 0) {
                                sectionTitles.put(0, courseList.get(0).getClassTitle());
                                for (int i = 1; i < len; i++) {
                                    if (!courseList.get(i - 1).getClassTitle().equalsIgnoreCase(courseList.get(i).getClassTitle())) {
                                        sectionTitles.put(i, courseList.get(i).getClassTitle());
                                    }
                                }
                            }
                            // setNewData replaces the adapter's rows with this list and redraws
                            // it.
                            studentAdapter.setNewData(courseList);
                        }
                    } catch (Exception e) {
                        // Errors are only logged; this path does not show the error layer.
                        LogUtils.log("LearnFragment", "getMyCourse:" + e.toString());
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * For each teacher row with a user id, fetches that user's live info and calls
     * setShowDaiYu(true) only when its language field is "2". Rows whose uid is empty or "0" are
     * skipped. The adapter is redrawn when handling reaches the last index, whether that row was
     * skipped or its request succeeded or failed.
     */
    private void loadLanguageFlags(List<LearnJoinEntity.JoinClass> allClassData)
    {
        // A null list is ignored; an empty one runs no loop, so nothing is redrawn.
        if (allClassData == null)
        {
            return;
        }
        int len = allClassData.size();
        for (int i = 0; i < len; i++)
        {
            final String uid = allClassData.get(i).getUid();
            if (TextUtils.isEmpty(uid) || "0".equals(uid))
            {
                // A skipped last row gets no callback, so the redraw happens here instead.
                if (i == allClassData.size() - 1)
                {
                    teacherAdapter.notifyDataSetChanged();
                }
                continue;
            }

            // The flag is set on this row of allClassData, so a later load that replaces the
            // adapter's rows is not touched; the index only decides the redraw.
            final int position = i;
            // The redraw is tied to the callback for the last index, not to how many lookups have
            // finished.
            NetRequest.getInstance().getUserLiveInfo(uid, getActivity(), new HttpCallback(getActivity())
            {

                @Override
                public void onDataError(int errorCode, String resultNote, String errorNote)
                {
                    super.onDataError(errorCode, resultNote, errorNote);
                    // A failed lookup still stops the indicators and, for the last row, still
                    // redraws, leaving that row's flag unchanged.
                    finishRefresh();
                    if (position == teacherAdapter.getData().size() - 1)
                    {
                        teacherAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String result)
                {
                    super.onFailure(result);
                    finishRefresh();
                    if (position == teacherAdapter.getData().size() - 1)
                    {
                        teacherAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSuccess(JSONObject resultJSON)
                {
                    super.onSuccess(resultJSON);

                    // language starts empty, so a missing info object or language field falls to
                    // the false branch below.
                    String language = "";
                    try
                    {
                        JSONObject info = resultJSON.getJSONObject("info");
                        language = info.getString("language");
                    }
                    catch (JSONException e1)
                    {
                        e1.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(language))
                    {
                        // Only the exact value "2" sets the flag; any other non-empty value and
                        // the empty case both clear it.
                        if (language.equals("2"))
                        {
                            allClassData.get(position).setShowDaiYu(true);
                        }
                        else
                        {
                            allClassData.get(position).setShowDaiYu(false);
                        }
                    }
                    else
                    {
                        allClassData.get(position).setShowDaiYu(false);
                    }

                    if (position == teacherAdapter.getData().size() - 1)
                    {
                        teacherAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Stops both indicators and dismisses the wait dialog, so one call fits every completion path:
     * pull refresh, load-more or joinClass.
     */
    private void finishRefresh()
    {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();

    }

    /**
     * state is a View visibility value for the error layer; the list gets the opposite, so VISIBLE
     * hides the list and GONE or any other value shows it.
     */
    private void setLoadingState(int state)
    {
        stateLayout.setErrorVisibility(state);
        if (state == View.VISIBLE)
        {
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
        }

    }


}
