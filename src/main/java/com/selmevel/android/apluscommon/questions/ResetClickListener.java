/*
 * Asks for confirmation, then removes every node from the question's choice-node start onward,
 * redraws and shows a toast. The same object serves as the button listener and as the dialog's yes
 * listener.
 */
package com.selmevel.android.apluscommon.questions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.vcelibrary.VQuestion4;

/**
 * Takes every choice off the tree, once the user confirms.
 */
class ResetClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final ShowQuestion4 owner;

    ResetClickListener(ShowQuestion4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Cancel has no listener and only closes the alert; yes calls the dialog onClick below.
        new AlertDialog.Builder(owner.context, R.style.Dialog_Alert)
                .setTitle(R.string.q4_help_title)
                .setMessage(R.string.q4_are_you_sure)
                .setPositiveButton(R.string.yes, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VQuestion4 q = (VQuestion4) owner.getQuestion();
        // Removes from the end, so earlier indexes stay valid: with 7 nodes and a start of 4,
        // nodes 6, 5 and 4 go.
        while (q.getNodes().size() > q.getChoiceNodeStart()) {
            q.removeNode(q.getNodes().size() - 1);
        }
        owner.resetTrees();
        Toast.makeText(owner.context, R.string.q4_toast_all_changes_removed, Toast.LENGTH_SHORT).show();
    }
}
