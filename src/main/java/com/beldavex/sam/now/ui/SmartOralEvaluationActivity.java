/*
 * Holds only extra-name constants; the sender and the report must use these same keys, or the
 * report's lookups find nothing.
 */
package com.beldavex.sam.now.ui;

/**
 * The oral evaluation: the names of the extras it hands to its report
 * (SmartOralEvaluationTestReportActivity).
 */
public class SmartOralEvaluationActivity {

    /** The sentences' scores, a JSON array of ScoreEntity. */
    public static final String EXTRA_SCORES = "scores";
    public static final String EXTRA_BOOK_NAME = "book_name";
    public static final String EXTRA_COURSE_NAME = "course_name";
    public static final String EXTRA_COURSE_ID = "course_id";
}
