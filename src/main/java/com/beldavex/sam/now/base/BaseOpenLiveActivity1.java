/*
 * Empty subclass of BaseOpenLiveActivity that adds nothing; MainActivity extends it.
 */
package com.beldavex.sam.now.base;

import com.beldavex.sam.base.BaseOpenLiveActivity;

public abstract class BaseOpenLiveActivity1 extends BaseOpenLiveActivity {
}
