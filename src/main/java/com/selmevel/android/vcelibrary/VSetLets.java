package com.selmevel.android.vcelibrary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A collection of VSetLets
 */
public final class VSetLets extends ArrayList<VSetLet> implements Serializable {
	private static final long serialVersionUID = -8436689204499235985L;

	private transient SetLetProgressListener mProgress; /* UI to notify how progress is doing */

	/**
	 * Garden-variety constructor
	 * @param progress Handler for processing progress display
	 * @param stream BlockReader already containing the data
	 * @param sectionId section the set-lets belong to
	 */
	VSetLets(Vce progress, BlockReader stream, int sectionId) {
		super(0);
		/* Initialize */
		this.mProgress = progress;

		/* Read each set-let in turn */
		int l = stream.readInt();
		for (int i=0; i<l; i++) {
			if(mProgress != null) mProgress.updateProgress(l, i);
			// Each set-let is parsed before the checks below, so the stream advances even when it
			// is dropped or the loop stops.
			VSetLet si = new VSetLet(progress, stream, sectionId, i);
			if (Vce.vceVersion == 103) {
				if (Vce.rawDataComplete == true) break;
			} else if (Vce.vceVersion == 105) {
				if (Vce.answerKeysComplete == true) break;
			} else if (si.isValid() || si.getQuestionCount() > 0) {
				super.add(si);
			}
		}
		// The final (l, l) report is sent even after an early break.
		if(mProgress != null) mProgress.updateProgress(l, l);
	}
}
