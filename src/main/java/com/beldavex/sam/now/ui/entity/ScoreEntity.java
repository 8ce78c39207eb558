/*
 * One sentence's scores read by Gson; the SerializedName annotations map the capitalised JSON keys
 * onto these fields, which would otherwise stay 0.
 */
package com.beldavex.sam.now.ui.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The score of one sentence of an oral evaluation: accuracy and suggested score from 0 to 100,
 * fluency and completion from 0 to 1.
 */
public class ScoreEntity {
    @SerializedName("PronAccuracy")
    private double pronAccuracy;
    /**
     * A key missing from the JSON leaves 0.0, the bottom of either range.
     */
    @SerializedName("PronFluency")
    private double pronFluency;
    @SerializedName("PronCompletion")
    private double pronCompletion;
    @SerializedName("SuggestedScore")
    private double suggestedScore;

    public double getPronAccuracy() {
        return pronAccuracy;
    }

    public double getPronFluency() {
        return pronFluency;
    }

    public double getPronCompletion() {
        return pronCompletion;
    }

    public double getSuggestedScore() {
        return suggestedScore;
    }
}
