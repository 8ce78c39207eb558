/*
 * Launches SmartOralEvaluationTestReportActivity with the per-sentence scores as a JSON array in
 * SmartOralEvaluationActivity.EXTRA_SCORES and checks the averaged figures, the user's name and
 * the share flow. A logged-in user is needed because the report shows the user's name. Sharing
 * goes through a dialog whose share_wechat button ends in a toast once StandIn.await() returns.
 */
package com.beldavex.sam.now.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.now.ui.SmartOralEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The oral evaluation's report: the averages of the sentences' scores, and sharing them. */
@RunWith(RobolectricTestRunner.class)
public class SmartOralEvaluationTestReportActivityTest {

    @Test
    public void showsTheAveragesAndSharesThem() {
        StandIn.start();
        StandIn.login("1002");
        // Worked averages: SuggestedScore (80+91)/2=85.5 gives 85, PronAccuracy (81+90)/2=85.5
        // gives 85, PronFluency (0.75+0.5)/2=0.625 gives 62 percent, and PronCompletion
        // (0.9+1)/2=0.95 gives 95.
        Intent intent = new Intent(App.getInstance(), SmartOralEvaluationTestReportActivity.class)
                .putExtra(SmartOralEvaluationActivity.EXTRA_SCORES, "[{\"PronAccuracy\":81,\"PronFluency\":0.75,\"PronCompletion\":0.9,\"SuggestedScore\":80},"
                        + "{\"PronAccuracy\":90,\"PronFluency\":0.5,\"PronCompletion\":1,\"SuggestedScore\":91}]")
                .putExtra(SmartOralEvaluationActivity.EXTRA_BOOK_NAME, "英语启蒙")
                .putExtra(SmartOralEvaluationActivity.EXTRA_COURSE_NAME, "你好歌")
                .putExtra(SmartOralEvaluationActivity.EXTRA_COURSE_ID, "102");
        SmartOralEvaluationTestReportActivity report = StandIn.launch(SmartOralEvaluationTestReportActivity.class, intent);
        // averages floored; fluency and completion are fractions shown as percent
        assertEquals("85", ((TextView) report.findViewById(R.id.tv_scores)).getText().toString());
        assertEquals("85", ((TextView) report.findViewById(R.id.tv_accuracy)).getText().toString());
        assertEquals("62", ((TextView) report.findViewById(R.id.tv_fluency)).getText().toString());
        assertEquals("95", ((TextView) report.findViewById(R.id.tv_integrity)).getText().toString());
        assertEquals("小明", ((TextView) report.findViewById(R.id.tv_username)).getText().toString());

        report.findViewById(R.id.tv_share).performClick();
        // The share button opens the sheet as a dialog, so the latest dialog is the one holding
        // share_wechat.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_wechat).performClick();
        StandIn.await();
        assertEquals(report.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutScoresTheAveragesAreZero() {
        StandIn.start();
        StandIn.login("1002");
        // The intent carries no extras at all, so there is no score array, and the total falls to
        // 0 instead of the launch failing.
        SmartOralEvaluationTestReportActivity report = StandIn.launch(SmartOralEvaluationTestReportActivity.class,
                new Intent(App.getInstance(), SmartOralEvaluationTestReportActivity.class));
        assertEquals("0", ((TextView) report.findViewById(R.id.tv_scores)).getText().toString());
    }
}
