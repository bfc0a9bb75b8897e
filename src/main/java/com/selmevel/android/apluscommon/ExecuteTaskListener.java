/*
 * Dialog click handler that starts an exam task on the owning activity's source URI and reuses the
 * activity's input stream when it has one.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.DialogInterface;

import com.selmevel.android.exam.ExamTask;

class ExecuteTaskListener implements DialogInterface.OnClickListener {
  final HistoryActivity owner;
  private final Activity activity;
  
  ExecuteTaskListener(HistoryActivity owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  } //ExecuteTaskListener()

  @Override
  public void onClick(DialogInterface dialog, int item) {
    ExamTask fileTask;
    
    if (owner.inputStream != null){
      // Give that input stream to the task
      fileTask = new ExamTask(activity, owner.inputStream);
    } else {
      // No input stream available.
      fileTask = new ExamTask(activity);
    }
      
    // prepare() runs before execute() for both constructors; the URI and stream are read from the
    // owner at click time, not when the listener is built.
    fileTask.prepare();
    fileTask.execute(new String[]{owner.sourceUri});
  } //onClick()
} //class ExecuteTaskListener
