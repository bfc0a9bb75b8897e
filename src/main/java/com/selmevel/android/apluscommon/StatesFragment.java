/*
 * Lists saved exam states and lets the user reopen, remove or clear them. Picking an entry runs
 * ExamTask for it. A result with code 1000 goes to SaveManager.runEntryTask along with this
 * fragment, and onStateLoaded turns the loaded range and entry into an exam intent, started from
 * the host activity with request code 5678. restoringState guards this path against a second open,
 * and onSaveInstanceState and onCreateView keep it across recreation.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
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
import android.widget.Toast;

import com.selmevel.android.vcelibrary.Vce;
import com.selmevel.android.exam.EntryTaskListener;
import com.selmevel.android.exam.ExamTask;
import com.selmevel.android.exam.SaveManager;
import com.selmevel.android.exam.SaveEntry;
import com.selmevel.android.exam.ExamRange;
import com.selmevel.android.exam.EntryCallback;

import java.util.ArrayList;

public class StatesFragment extends android.support.v4.app.Fragment implements OnEntrySelectedListener, EntryTaskListener,
        EntryCallback {
    /**
     * Holds the loaded SaveEntry objects, set through setItems. openItem, showEntryMenu and
     * removeEntry index it by list position with items.get and no null check.
     */
    private ArrayList items;
    /**
     * True from openItem until the entry is launched or dropped; taps in between are ignored.
     */
    boolean restoringState;
    SavedStatesAdapter adapter;
    View rootView;
    
    /**
     * onStateLoaded calls putExtra on the returned intent with no null check, so it relies on an
     * override returning a non-null intent.
     */
    protected Intent createExamIntent() {
        return null;
    }
    
    @Override
    public void onEntrySelected(int position) {
        openItem(position, false);
    }
    
	@Override
    public void onEntryTaskResult(int code, SaveEntry entry, boolean replace) {
        if (code == 1000 && entry != null) {
            SaveManager.runEntryTask(this, entry, replace);
        } else {
            restoringState = false;
        }
	}
	

    // For interface EntryCallback
    @Override
    public void onStateLoaded(ExamRange selection, SaveEntry entry, boolean replace) {
        // The guard is cleared first, so it is released even when nothing below is launched.
        restoringState = false;
        Activity match = getActivity();
        // Nothing starts unless the range, the entry, the host activity and a loaded exam file are
        // all present.
        if (selection != null && entry != null && match != null && Vce.current != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(match);
            Intent intent = createExamIntent();
            // The entry's extra, low and high fields fill the seed, nrOfQuestions and wrongCount
            // keys that StartVceActivity.startExam sets for a new run.
            intent.putExtra("seed", entry.extra);
            intent.putExtra("nrOfQuestions", entry.low);
            intent.putExtra("wrongCount", entry.high);

            intent.putExtra("rangeStart", selection.rangeStart);
            intent.putExtra("rangeNumber", selection.rangeNumber);

            intent.putExtra("examNr", selection.examNr);
            intent.putExtra("setletNr", selection.setletNr);
            intent.putExtra("sectionNr", selection.sectionNr);
            intent.putExtra("count", selection.count);
            intent.putExtra("curPosition", selection.curPosition);

            // A protected exam starts, and a replaced entry is removed, once the password is right.
            if (Vce.current.isProtected()) {
                if (sharedPref.getBoolean("exam_protection", false)) {
                    showPasswordDialog(intent, replace ? entry : null);
                    return;
                }
            }
            // The host activity starts the exam, so the 5678 result goes to the activity's
            // onActivityResult. A replaced entry is deleted only after the launch call.
            match.startActivityForResult(intent, 5678);
            if (replace) {
                SaveManager.deleteSave(entry);
            }
        }
    }
    
    /**
     * Does nothing until onCreateView has set rootView.
     */
    public void refresh() {
        if (rootView != null) {
            refreshList();
        }
    }

    public void refreshList() {
        SaveManager.loadSaves(new SavesLoadedCallback(this));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keep whether an entry is being opened
        super.onSaveInstanceState(outState);
        // Keeping the guard stops a recreated fragment from opening a second entry while one is
        // still loading.
        outState.putBoolean("restoringState", restoringState);
    }
    
    @Override
    public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean saved = savedInstanceState.getBoolean("restoringState", false);
            restoringState = saved;
        }
        
        // inflate the container view for this fragment
        rootView = inflater.inflate(
            R.layout.aplus_fragment, container, false);
        
        TextView titleText = (TextView) rootView.findViewById(R.id.aplusf_supertitle);
        titleText.setText(R.string.states_title);
        ImageView title = (ImageView) rootView.findViewById(R.id.aplusf_title_logo);
        title.setBackgroundResource(Drawables.icon_gears);
        
        ListView lv = (ListView) rootView.findViewById(R.id.aplusf_lv);

        adapter = new SavedStatesAdapter(getActivity(), this);
        refreshList();

        Button clearBtn = (Button) rootView.findViewById(R.id.aplusf_clear);
        clearBtn.setOnClickListener(new ClearClickListener(this));
        
        lv.setDivider(null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new EntryClickListener(this));
          
        return rootView;
    }
    
    // Protection
    
    final String buildKey() {
        StringBuilder key = new StringBuilder("app");
        key.append(key);
        return key.append(key).append("a").toString();
    }

    
    /**
     * Here the field itself is the dialog's view, with no padded wrapper. StatesPasswordOkListener
     * receives the exam intent and the entry to delete, which is null when the run keeps it.
     */
    final void showPasswordDialog(Intent exam, SaveEntry replaced) {
        // Make the enter password dialog
        final StatesPasswordCancelListener cancelListener = new StatesPasswordCancelListener(this);
    
        final EditText input = new EditText(this.getActivity());
        input.setHint(R.string.type_password_here);
        input.setTextColor(Color.WHITE);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getActivity(), R.style.Dialog_Alert);
        alertDialog.setIcon(Drawables.ic_dialog_alert);
        alertDialog.setTitle(R.string.enter_password);
        alertDialog.setIcon(android.R.drawable.ic_lock_idle_lock);
        alertDialog.setCancelable(false);
        alertDialog.setView(input);
        
        alertDialog.setNegativeButton(R.string.cancel, cancelListener);
        alertDialog.setPositiveButton(R.string.ok, new StatesPasswordOkListener(this, input, cancelListener, exam, replaced));
        alertDialog.show();
    }
    
    // Open entry
    
    final void openItem(int position, boolean remove) {
        // Taps that arrive while an entry is being opened are ignored.
        if (!restoringState) {
            restoringState = true;
            SaveEntry item = (SaveEntry) items.get(position);
            String vceName = item.fileName;
            
            // An entry with an empty file name starts no task, and releases the guard.
            if (vceName.length() > 0) {
            	new ExamTask(this, this.getActivity(), item, remove).execute("", vceName);
            } else {
                restoringState = false;
            }
        }
    }
    
    /**
     * Offers three actions for an entry, each with an icon and a label; the last two slots of both
     * arrays hold -1. EntryMenuListener receives the position of the entry.
     */
    final void showEntryMenu(int position) {
        int[] buttons = new int[] {
                Drawables.rlayer1_0s,
                Drawables.rlayer1_1s,
                Drawables.rlayer1_2,
                -1, -1 };
        int[] buttonsText = new int[] {
                R.string.states_retakekeep,
                R.string.states_retake,
                R.string.states_delete_entry,
                -1, -1 };
        
        SaveEntry entry = (SaveEntry) items
                .get(position);
        // The title joins the entry's directory and its percent text; the subtitle is its file
        // name.
        String title = entry.directory + " " + entry.percentText;
        String subtitle = entry.fileName;
               
        LayerDialog dialog = new LayerDialog(
                this.getActivity(), new EntryMenuListener(this, position), title, subtitle, buttons,
                buttonsText);
        dialog.show();
    }
    
    /**
     * Deletes one save, reloads the list and shows a toast.
     */
    final void removeEntry(int position) {
        SaveEntry entry = (SaveEntry) items
                .get(position);
        SaveManager.deleteSave(entry);
        refreshList();
        Toast.makeText(
                this.getActivity(), R.string.states_entry_removed, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Replaces the list that openItem, showEntryMenu and removeEntry read.
     */
    void setItems(ArrayList items) {
        this.items = items;
    }
    
    // Removal of all pending sessions
    
    final void confirmRemoveAll() {
        // Everything is removed only through the yes button's RemoveAllConfirmListener; cancel
        // goes to RemoveAllCancelListener.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getActivity(), R.style.Dialog_Alert);
        alertDialog.setIcon(Drawables.ic_dialog_alert);
        alertDialog.setTitle(R.string.states_entries_will_be_removed);
        alertDialog.setMessage(R.string.states_are_you_sure);
        alertDialog.setPositiveButton(R.string.yes, new RemoveAllConfirmListener(this));
        alertDialog.setNegativeButton(R.string.cancel, new RemoveAllCancelListener(this));
        alertDialog.show();
    }

    
}
