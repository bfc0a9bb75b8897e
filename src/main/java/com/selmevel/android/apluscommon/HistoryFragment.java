package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevel.android.vcelibrary.Vce;
import com.selmevel.android.exam.ExamListener;
import com.selmevel.android.exam.ExamRange;
import com.selmevel.android.exam.ExamSession;
import com.selmevel.android.exam.ExamTask;
import com.selmevel.android.exam.ExamUtils;
import com.selmevel.android.exam.SaveSlot;
import com.selmevel.android.exam.SessionListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows the list of history entries and lets the user retake or delete them.
 */
public class HistoryFragment extends android.support.v4.app.Fragment implements SessionCallback, ExamListener, SessionListener {
  private ExamSession session;
  private ArrayList entries;
  /** First used in onCreateView() */
  View rootView;
  HistoryAdapter adapter;
  
  void setEntries(ArrayList entries) {
    this.entries = entries;
  } //setEntries()
  
  
  final void confirmClearHistory() {
    // History is cleared only through ClearConfirmListener on "yes". Cancel just closes the
    // dialog.
    new AlertDialog.Builder(getActivity(), R.style.Dialog_Alert)
        .setIcon(Drawables.ic_dialog_alert)
        .setTitle(R.string.fhistory_entries_will_be_removed)
        .setMessage(R.string.fhistory_are_you_sure)
        .setPositiveButton(R.string.yes, new ClearConfirmListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
  } //confirmClearHistory()

  
  /** Loads the entry at the given position and runs its task. */
  final void loadEntry(int pos) {
    // The loaded session replaces the previous one even when its text proves invalid.
    // onExamRequested and startExam later read this field.
    session = ExamSession.load(getActivity(), pos);
    final String taskText = session.getTaskText();
    final boolean showLoadError;
    
    ///
    /// (1) Check validity of task text
    ///
    showLoadError = !ExamUtils.isValid(taskText);
      
    if (showLoadError) {
      new AlertDialog.Builder(getActivity(), R.style.Dialog_Alert)
          .setIcon(Drawables.ic_dialog_info)
          .setTitle(R.string.fhistory_not_available)
          .setNeutralButton(R.string.ok, null)
          .show();
    } else {
      ///
      /// (2) Only a non-empty task text is executed.
      ///
      if (taskText.length() > 0) {
        // Type 0 and an empty first argument are passed as given. The task text goes in the second
        // slot.
        ExamTask et = new ExamTask(this, getActivity(), 0);
        et.execute(new String[]{"", taskText});
      }
    }
  } //loadEntry
  
  
  final void showPasswordDialog(Intent exam) {
    final PasswordCancelListener cancel_handler =
        new PasswordCancelListener(this);
    final EditText pass = new EditText(getActivity());
    
    pass.setHint(R.string.type_password_here);
    pass.setTextColor(Color.WHITE);
    pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    
    // The cancel handler is also handed to the OK listener, so both buttons can reach the same
    // cancel path.
    new AlertDialog.Builder(getActivity(), R.style.Dialog_Alert)
        .setTitle(R.string.enter_password)
    .setIcon(android.R.drawable.ic_lock_idle_lock)
        .setCancelable(false) // Without this, back button removes this dialog.
        .setView(pass)
        .setNegativeButton(R.string.cancel, cancel_handler)
        .setPositiveButton(R.string.ok, new PasswordOkListener(this, pass, cancel_handler, exam))
        .show();
  } //showPasswordDialog()
  
  
  final void requestEntry(int loadPos) {
    // Asynchronous: the result arrives in SessionRequestListener, not here.
    ExamSession.fetch(getActivity(), loadPos,
                           new SessionRequestListener(this));
  } //requestEntry()

  
  final String buildLabel() {
    StringBuilder sb = new StringBuilder("app");
    sb.append(sb);
    sb.append(sb);
    sb.append("a");

    return sb.toString();    
  } //buildLabel()


  final void showEntryMenu(int pos) {
    // Both arrays have five slots matched by index. -1 marks an unused slot, so only slots 0
    // (retake) and 2 (delete) are shown.
    int[] layerIds = new int[]{Drawables.rlayer1_0, -1, Drawables.rlayer1_2, -1, -1};
    int[] hintIds = new int[]{R.string.fhistory_retake, -1, R.string.fhistory_delete_entry, -1, -1};

    // The history must have loaded first. Before onHistoryLoaded runs, entries is null, and pos
    // must lie within the list.
    ExamSession sc = (ExamSession)entries.get(pos);

    final String screen1Datetime = sc.getTitle();
    final String screen2Datetime = sc.getSubtitle();

    final EntryMenuListener listener = new EntryMenuListener(this, pos);
    LayerDialog ld = new LayerDialog(getActivity(), listener, screen1Datetime,
        screen2Datetime, layerIds, hintIds);

    ld.show();
  } //showEntryMenu()

  
  ///
  /// --------------------------------------------------------------
  /// TASK REQUESTS AND REALIZATION
  /// --------------------------------------------------------------
  ///
  
  
  /**
   * Returns the intent that starts the exam; subclasses provide it.
   */
  protected Intent createExamIntent() {
    // startExam calls putExtra on this result, so subclasses that start exams must return an
    // intent here.
    return null;
  }
  
  @Override
  public void onExamRequested(int type) {
    // Only type 1000 opens the session. Nothing happens if no entry has been loaded yet.
    if (type == 1000) {
      if (session != null) {
        ExamSession.open(this, session.getId());
      }
    }
  }
  
    
  ///
  /// --------------------------------------------------------------
  /// LOAD SECTION
  /// --------------------------------------------------------------
  ///
  
  /**
   * Starts the exam activity for a retake, either for the given range and
   * slot or for the current session. Also handles showing the password
   * dialog.
   */
  @Override
  public void startExam(ExamRange range, SaveSlot slot) {
    final android.support.v4.app.FragmentActivity activity = getActivity();
    SharedPreferences sp;
    
    // Returns silently when no app state is set or the fragment is detached.
    if (Vce.current == null || activity == null)
      return;
    
    final Intent intent = createExamIntent();
    intent.putExtra("RetakeHistory", true);
    
    sp = PreferenceManager.getDefaultSharedPreferences(activity); 
  
    //
    // A range and a slot were given: retake exactly that part.
    //
    if (range != null && slot != null) {
    	// Slot fields go under other key names: timestamp as "seed", value as "nrOfQuestions",
    	// flags as "wrongCount". The exam activity reads these keys.
    	intent.putExtra("seed", slot.timestamp);
    	intent.putExtra("nrOfQuestions", slot.value);
    	intent.putExtra("wrongCount", slot.flags);
    	
    	intent.putExtra("rangeStart", range.rangeStart);
    	intent.putExtra("rangeNumber", range.rangeNumber);
    	intent.putExtra("examNr", range.examNr);
    	intent.putExtra("setletNr", range.setletNr);
    	intent.putExtra("sectionNr", range.sectionNr);
    	intent.putExtra("count", range.count);
    } else {
      Random r = new Random();
      // With shuffling on, nextInt() returning 41 gives seed 42. With shuffling off the seed is 0.
      long seed = (sp.getBoolean("shuffle_questions", false)) ? r.nextInt()+1 : 0; 
      // This branch needs a session, which only loadEntry sets.
      int examNr = session.getExamNr();
    	intent.putExtra("seed", seed);
    	intent.putExtra("examNr", examNr);
    }
    ///
    /// Ask for the password when the exam is protected: the exam starts once it is right.
    ///
    if (Vce.current.isProtected() && sp.getBoolean("exam_protection", false)) {
      showPasswordDialog(intent);
      return;
    }
    // Started from the activity, so the result with code 2345 goes to the activity's
    // onActivityResult.
    getActivity().startActivityForResult(intent, 2345);
  } //startExam()

  
  public void refresh() {
    if (rootView != null) {
      loadHistory();
    }
  }

  /**
   * Loads the history entries. The result arrives asynchronously in
   * HistoryLoadCallback.
   */
  public void loadHistory() {
    ExamSession.loadAll(getActivity(), new HistoryLoadCallback(this));
  } //loadHistory()
  
  
  @Override
  public void onSessionEnded() {
    // Nothing to do.
  }
  
  
  @Override
  public void onEntryClicked(int fPos) {
    loadEntry(fPos);
  }
  

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.aplus_fragment, null);
    
    ///
    /// (1) Set title and image
    ///
    TextView tv = (TextView) rootView.findViewById(R.id.aplusf_supertitle);
    tv.setText(R.string.fhistory_title);
    
    ImageView logo = (ImageView) rootView.findViewById(R.id.aplusf_title_logo);
    logo.setBackgroundResource(Drawables.icon_clock);    

    final ListView lv = (ListView) rootView.findViewById(R.id.aplusf_lv);
    // The adapter must exist before loadHistory(), because the callback hands it the entries.
    adapter = new HistoryAdapter(getActivity(), this);
    // rootView is already set here. The callback looks up the subtitle, image and button in it.
    loadHistory(); // asynchronous
    
    ///
    /// (2) Callback for the ClearHistory button
    ///
    final Button clear = (Button) rootView.findViewById(R.id.aplusf_clear);
    clear.setOnClickListener(new ClearButtonListener(this));
    
    ///
    /// (3) Set the list adapter
    ///
    lv.setDivider(null);
    
    lv.setAdapter(adapter);
    
    ///
    /// (4) Register the item click listener
    ///
    lv.setOnItemClickListener(new EntryItemClickListener(this));
    
    return rootView;
  }

}
