/*
 * Renders feedback for a point-and-shoot question. buildAnswerText builds styled text with the
 * verdict and an answer label. When the stored region has positive radii, it adds a copy of the
 * question's background image with that region painted on and shrunk to fit the display. buildView
 * adds a centred button below the current anchor view once, hands its clicks to
 * PointAndShootListener, then moves anchorId to that button so later views stack beneath it.
 */
package com.selmevel.android.apluscommon.choices;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.apluscommon.Drawables;
import com.selmevel.android.apluscommon.questions.ShowQuestionBase;
import com.selmevel.android.util.DimensionHelper;
import com.selmevel.android.util.IdGenerator;
import com.selmevel.android.vcelibrary.VQuestion3;

/**
 * This class is a part of a class hierarchy of question views, used to visualize questions
 * and to gather answers from the user. This view presents the user's point-and-shoot answer:
 * the question image with the selected region highlighted, and a button that opens the
 * answer dialog.
 */
public class AnswerFeedbackView extends ShowQuestionBase {

	/**
	 * Both flags and the counters go straight to ShowQuestionBase; this class adds no state of its
	 * own.
	 */
	public AnswerFeedbackView(boolean feed, boolean attemp, View aView, int qNo, int failedNo, int q_count, int skipCount) {
		super(feed, attemp, aView, qNo, failedNo, q_count, skipCount);
	}
	
	/**
	 * Returns text for the answer area; when forHTML is true the verdict line is left out and only
	 * the answer label and image are built.
	 */
	@Override
	protected SpannableStringBuilder buildAnswerText(boolean forHTML) {
		// getQuestion must return a VQuestion3 here, or this cast throws.
		final VQuestion3 q = (VQuestion3) getQuestion();
		
		final SpannableStringBuilder sb = new SpannableStringBuilder();
		int status_start = 0;

		final VQuestion3.ShootArea answ = q.getRegion();
		final int x = answ.getX();
		final int rx = answ.getRadiusX();
		final int y = answ.getY();
		final int ry = answ.getRadiusY();
		
		if (!forHTML) {
			sb.append(context.getText(R.string.showquestion_your_answer_is));
			sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			status_start = sb.length();

			ForegroundColorSpan colorSpan;
			// Both radii being zero counts as correct whatever isCorrect returns; for example rx =
			// 0 and ry = 0 prints the correct text in green even when isCorrect is false.
			if (q.isCorrect() || (rx == 0 && ry == 0)) {
				sb.append(context.getText(R.string.showquestion_correct));
				colorSpan = new ForegroundColorSpan(Color.rgb(0x00, 0x80, 0x00)); // green	
			} else {
				sb.append(context.getText(R.string.showquestion_incorrect));
				colorSpan = new ForegroundColorSpan(Color.rgb(0xc0, 0x00, 0x00)); // red
			}

			sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), status_start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(colorSpan, status_start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// status_start now points past the verdict, so the size span set after the answer
			// label covers the newline, the label and its newline without touching the verdict
			// spans.
			status_start = sb.length();

			sb.append(newLine);
		}

		sb.append(context.getText(R.string.answer));
		sb.append(newLine);

		// In HTML mode status_start is still 0, so this span sizes the answer label from the start
		// of the builder.
		sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), status_start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		if (rx > 0 && ry > 0) {
			// The image appears only if both radii are positive. The background is copied as a
			// mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable bitmap, and
			// the question's own bitmap is not painted on.
			Bitmap imageToDraw = q.getBackgroundImage().copy(Bitmap.Config.ARGB_8888, true);
			final Canvas canvas = new Canvas(imageToDraw);
			drawRegionsInColor(canvas, Color.YELLOW, x, y, rx, ry);
			drawRegions(canvas, x, y, rx, ry);

			// Apply the display scale factor.
			float scale = DimensionHelper.getScale(context);

			if (scale != 1.0f) {
				imageToDraw = Bitmap.createScaledBitmap(imageToDraw, (int) (imageToDraw.getWidth() * scale), (int) (imageToDraw.getHeight() * scale), true);
			}

			// Scale the image so it does not exceed 4/5 of the display width.
			int view_width = DimensionHelper.getDisplaySize(context).x;
			// Example: display width 1000 and image width 900 give a limit of 800, so new_scale is
			// about 0.889 and the image becomes 800 wide, with its height shrunk by the same
			// ratio.
			if (imageToDraw.getWidth() > 0.8f * view_width) {
				final float new_scale = (0.8f * view_width) / imageToDraw.getWidth();
				imageToDraw = Bitmap.createScaledBitmap(imageToDraw, (int) (imageToDraw.getWidth() * new_scale), (int) (imageToDraw.getHeight() * new_scale), true);
			}

			// The image sits on a single space: the ImageSpan draws the bitmap in its place and
			// the AlignmentSpan centres that paragraph.
			final SpannableString ss = new SpannableString(" ");
			ss.setSpan(new ImageSpan(context, imageToDraw, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.append(ss);
			sb.append(newLine);
		}

		return sb;
	}
	
	@Override
	protected void buildView() {
		super.buildView();

		if (!built) {

			final PointAndShootListener listener = new PointAndShootListener(this);

			final Button mainButton = new Button(context);

			mainButton.setTextColor(Color.WHITE);
			mainButton.setBackgroundResource(Drawables.showquestions_button_dark);
			final RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relParams.addRule(RelativeLayout.BELOW, anchorId);
			relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mainButton.setLayoutParams(relParams);
			mainButton.setText(R.string.q3_point_and_shoot);
			mainButton.setOnClickListener(listener);

			// anchorId is replaced only after the BELOW rule has used the old value; swapping
			// these steps would make the button refer to its own id.
			anchorId = IdGenerator.generateId();
			mainButton.setId(anchorId);

			container.addView(mainButton);
		}
	}
}
