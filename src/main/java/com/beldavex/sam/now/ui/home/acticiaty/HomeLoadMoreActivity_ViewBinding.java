/*
 * Looks up the four views HomeLoadMoreActivity binds by id, assigns them to its fields, and nulls
 * those fields again on unbind.
 */
package com.beldavex.sam.now.ui.home.acticiaty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;

public class HomeLoadMoreActivity_ViewBinding implements Unbinder {
  private HomeLoadMoreActivity target;

  @UiThread
  public HomeLoadMoreActivity_ViewBinding(HomeLoadMoreActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLoadMoreActivity_ViewBinding(HomeLoadMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // the wrong type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLoadMoreActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.recyclerView = null;
    target.mViewSpace = null;
  }
}
