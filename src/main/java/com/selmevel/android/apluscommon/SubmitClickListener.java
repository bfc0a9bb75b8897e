/*
 * Dialog button handler that creates an ExamTask on the fragment's activity, calls prepare, then
 * executes it with the fragment's argument as its single parameter.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.DialogInterface;

import com.selmevel.android.exam.ExamTask;

class SubmitClickListener implements DialogInterface.OnClickListener {

	final ShareFragment fragment;
	
	SubmitClickListener( ShareFragment f ) {
		fragment = f;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Context c = fragment.getActivity();
		ExamTask et = new ExamTask( c );
		et.prepare();
		et.execute( new String[] { fragment.argument } );
	}
}
