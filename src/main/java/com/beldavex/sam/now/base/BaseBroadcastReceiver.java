/*
 * Base receiver whose subclasses decide how to register with a Context, while unregistering is
 * shared and goes through the given Context.
 */
package com.beldavex.sam.now.base;

import android.content.BroadcastReceiver;
import android.content.Context;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public abstract void register(Context context);

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
