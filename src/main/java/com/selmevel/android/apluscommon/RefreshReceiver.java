package com.selmevel.android.apluscommon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmevel.android.exam.ExamUtils;

/**
 * Reloads the application data and refreshes the owning activity.
 */
class RefreshReceiver extends BroadcastReceiver {
  final HistoryActivity activity;

  RefreshReceiver(HistoryActivity activity) {
    this.activity = activity;
  } //RefreshReceiver()

  @Override
  public void onReceive(Context context, Intent intent) {
    // The data is reloaded before the refresh so the activity shows the newly loaded state.
    ExamUtils.reload(activity.getApplicationContext());
    activity.refresh();
  } //onReceive()
} //class RefreshReceiver
