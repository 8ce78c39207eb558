/*
 * An event object that carries the loaded RechargeJson to its subscribers.
 */
package com.beldavex.sam.ui.main.myPoints;

import com.beldavex.sam.bean.RechargeJson;

/**
 * Posted when the pay settings have been loaded.
 */
public class RechargeEvent {

    public RechargeJson rechargeJson;

    public RechargeEvent(RechargeJson rechargeJson) {
        this.rechargeJson = rechargeJson;
    }
}
