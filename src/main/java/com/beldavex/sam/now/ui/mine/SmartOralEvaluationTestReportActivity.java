/*
 * Shows a spoken-evaluation report for one course. initView reads the book name, course name,
 * course id and a JSON list of ScoreEntity results from the intent, along with the current user's
 * avatar and nickname. showScores averages four metrics over the list, writes them into the score
 * views and builds shareUrl from them. The share button passes that URL, the names and the
 * displayed score to LiveNavigator.share, so showScores must have run in initView before any share
 * tap; until then shareUrl is null.
 */
package com.beldavex.sam.now.ui.mine;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.now.ui.SmartOralEvaluationActivity;
import com.beldavex.sam.now.ui.entity.ScoreEntity;
import com.beldavex.sam.now.util.LiveNavigator;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SmartOralEvaluationTestReportActivity extends SimpleActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView toolbarTitle;
    TextView tvBookname;
    TextView tvCatalogueName;
    TextView tvUsername;
    ImageView ivAvatar;
    TextView tvScores;
    TextView tvFluency;
    TextView tvIntegrity;
    TextView tvAccuracy;
    View spaceView;
    TextView tvShare;

    /**
     * Filled from intent extras in initView; a missing extra leaves its field null.
     */
    private String scoresJson;
    private String courseName;
    private String bookName;
    private String courseId;
    private String shareUrl;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        tvBookname = (TextView) findViewById(R.id.tv_bookname);
        tvCatalogueName = (TextView) findViewById(R.id.tv_catalogue_name);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvScores = (TextView) findViewById(R.id.tv_scores);
        tvFluency = (TextView) findViewById(R.id.tv_fluency);
        tvIntegrity = (TextView) findViewById(R.id.tv_integrity);
        tvAccuracy = (TextView) findViewById(R.id.tv_accuracy);
        tvShare = (TextView) findViewById(R.id.tv_share);
        spaceView = findViewById(R.id.view_space);
        scoresJson = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_SCORES);
        bookName = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_BOOK_NAME);
        courseName = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_COURSE_NAME);
        courseId = getIntent().getStringExtra(SmartOralEvaluationActivity.EXTRA_COURSE_ID);
        tvCatalogueName.setText(courseName);
        tvBookname.setText(bookName);

        setupToolbar(toolbar, toolbarTitle, AppStateUtils.getString(R.string.smart_oral_evaluation), false);

        // Reads the current user from the app singleton; its avatar and nickname fill the report
        // header.
        UserBean user = App.getInstance().getUserBean();
        ImageLoader.load(user.getAvatar(), ivAvatar);
        tvUsername.setText(user.getUser_nickname());

        tvShare.setOnClickListener(this);

        showScores();

        // The bold font is loaded from assets each time the view is set up. It is applied after
        // the numbers are written, which is harmless because typeface and text are set
        // independently.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/yahei_bold.ttf");
        tvBookname.setTypeface(typeface);
        tvScores.setTypeface(typeface);
        tvAccuracy.setTypeface(typeface);
        tvIntegrity.setTypeface(typeface);
        tvFluency.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        if (tvShare == v) {

            DebugLog.log("tvShare=========>" + bookName);
            DebugLog.log("tvShare=========>" + courseName);
            DebugLog.log("tvShare=========>" + shareUrl);
            // The message embeds the text of tvScores, which is the floored average score that
            // showScores wrote.
            LiveNavigator.share(SmartOralEvaluationTestReportActivity.this, spaceView, "真棒, 我在山姆的口语测试中拿到了" + tvScores.getText().toString()+"分, 你也一起来试试看吧", bookName, courseName, shareUrl);
        }
    }


    private void showScores() {
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, and the else branch below turns that into an
        // empty list.
        List<ScoreEntity> list = gson.fromJson(scoresJson, new TypeToken<List<ScoreEntity>>() {
        }.getType());
        String averageAccuracy;
        String averageFluency;
        String averageIntegrity;

        String averageScore;
        double accuracy = 0;
        double fluency = 0;
        double integrity = 0;
        double score = 0;
        if (list != null) {
            // Sums each metric over all entries, then divides once by the count below.
            for (int i = 0, size = list.size(); i < size; i++) {
                fluency += list.get(i).getPronFluency();
                integrity += list.get(i).getPronCompletion();
                accuracy += list.get(i).getPronAccuracy();
                score += list.get(i).getSuggestedScore();
            }
        } else {
            // With an empty list every sum is 0.0 and the count is 0, so 0.0/0 is NaN. Casting NaN
            // to int gives 0, so all four figures then read "0".
            list = new ArrayList<>();
        }

        // Accuracy and score are averaged as stored, while fluency and completion are scaled by
        // 100 after averaging. For example, accuracies 80 and 91 average 85.5 and floor to 85;
        // fluencies 0.5 and 1.0 average 0.75, and times 100 that gives 75.
        averageAccuracy = ((int) Math.floor(accuracy / list.size())) + "";
        averageFluency = ((int) Math.floor((fluency / list.size() * 100))) + "";
        averageIntegrity = ((int) Math.floor((integrity / list.size() * 100))) + "";
        averageScore = ((int) Math.floor(score / list.size())) + "";

        tvFluency.setText(averageFluency);
        tvIntegrity.setText(averageIntegrity);
        tvAccuracy.setText(averageAccuracy);
        tvScores.setText(averageScore);

        String uid = "&uid=" + App.getInstance().getUid();
        // The four results travel as one num parameter joined by "-" in the order score, accuracy,
        // fluency, integrity.
        String num = "&num=" + averageScore + "-" + averageAccuracy + "-" + averageFluency + "-" + averageIntegrity;
        String course_name = "&course_name=" + Uri.encode(courseName);
        String title = "&title=" + Uri.encode(bookName);
        String course_id = "&course_id=" + courseId;
        DebugLog.log("school_id=====>"+("0".equals(App.getInstance().getUserBean().getSchool_id()) ? "1000" : App.getInstance().getUserBean().getSchool_id()));
        // A school id of "0" is sent as "1000"; any other id passes through unchanged and, like
        // uid and course_id, without encoding.
        String school_id = "&school_id="+("0".equals(App.getInstance().getUserBean().getSchool_id()) ? "1000" : App.getInstance().getUserBean().getSchool_id());

        // The query string starts with "?" directly followed by "&uid=", and the names are
        // encoded.
        shareUrl = "http://app.example/htm/shareTalkback.html" + "?" + uid + num + course_name + title + course_id + school_id;
        Logger.d("shareUrl" + shareUrl);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_report;
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        super.finishWithResult();
    }
}
