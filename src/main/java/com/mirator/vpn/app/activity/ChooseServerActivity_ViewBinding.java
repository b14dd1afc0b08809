/*
 * Binds ChooseServerActivity's regionsRecyclerView and regionsProgressBar fields to views looked
 * up by id in a source view, and nulls both fields again in unbind.
 */
package com.mirator.vpn.app.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirator.vpn.app.R;

public class ChooseServerActivity_ViewBinding implements Unbinder {
  private ChooseServerActivity activity;

  @UiThread
  public ChooseServerActivity_ViewBinding(ChooseServerActivity activity) {
    // The one-argument form searches the window's decor view, so it needs the activity's content
    // view to be set already, or the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChooseServerActivity_ViewBinding(ChooseServerActivity activity, View source) {
    this.activity = activity;

    activity.regionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.regions_recycler_view, "field 'regionsRecyclerView'", RecyclerView.class);
    activity.regionsProgressBar = Utils.findRequiredViewAsType(source, R.id.regions_progress, "field 'regionsProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServerActivity activity = this.activity;
    // A second unbind throws, because the first call nulls the stored activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.regionsRecyclerView = null;
    activity.regionsProgressBar = null;
  }
}
