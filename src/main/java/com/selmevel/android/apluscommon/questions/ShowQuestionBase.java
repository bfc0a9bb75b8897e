/*
 * Builds the part shared by every question view into a RelativeLayout and provides the helpers
 * subclasses use to add more. show runs prepare and then buildView. Subclasses call
 * super.buildView first and then append their own controls, which add places below the last view
 * through the anchorId chain. The question is fetched from the hosting QuestionsActivity by
 * position on each use. In answer mode the base also adds the verdict, the subclass's
 * correctAnswer and the explanation.
 */
package com.selmevel.android.apluscommon.questions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.apluscommon.QuestionsActivity;
import com.selmevel.android.apluscommon.R;
import com.selmevel.android.util.DimensionHelper;
import com.selmevel.android.util.IdGenerator;
import com.selmevel.android.vcelibrary.ImageLoader;
import com.selmevel.android.vcelibrary.VExhibit;
import com.selmevel.android.vcelibrary.VExhibits;
import com.selmevel.android.vcelibrary.VQuestion;
import com.selmevel.android.vcelibrary.VQuestion0;
import com.selmevel.android.vcelibrary.VQuestion1;
import com.selmevel.android.vcelibrary.VSetLet;
import com.selmevel.android.vcelibrary.VSpan;
import com.selmevel.android.vcelibrary.Vce;

/**
 * The common part of every question view: a header row with the question's number and an action
 * button, the question text, its case study and exhibits, and in answer mode the answer text.
 * Views stack in the container, each below the one before (anchorId).
 */
public class ShowQuestionBase {
    protected static final String newLine = "\n";
    /**
     * Taken from the passed view. getQuestion and rebuild cast it to QuestionsActivity, so the
     * view must belong to that activity.
     */
    public final Context context;
    protected final boolean answerMode;
    protected final boolean readOnly;
    /**
     * Found by layoutId inside the passed view and cast, so that id must name a RelativeLayout.
     */
    protected final RelativeLayout container;
    private final int position;
    private final int count;
    /**
     * Id of the last view added by add. It starts as the constructor's anchor, so the first view
     * goes below it, and each add replaces it with the new view's id.
     */
    protected int anchorId;
    protected boolean built;
    /**
     * Created in addHeaderRow, so enableActionButton and setActionButton work only after buildView
     * has run.
     */
    protected Button actionButton;

    public ShowQuestionBase(boolean answerMode, boolean readOnly, View view, int position, int count,
            int layoutId, int anchor) {
        this.context = view.getContext();
        this.answerMode = answerMode;
        this.readOnly = readOnly;
        this.container = (RelativeLayout) view.findViewById(layoutId);
        this.position = position;
        this.count = count;
        this.anchorId = anchor;
    }

    public int getPosition() {
        return position;
    }

    public VQuestion getQuestion() {
        // Looked up on every call and never cached, so answers are written to the activity's own
        // question object.
        return ((QuestionsActivity) context).getQuestion(position);
    }

    /** Builds the view: the prepare() hook, then buildView() down the subclasses. */
    public final void show() {
        // prepare runs before any view is added, and built turns true only once buildView returns.
        prepare();
        buildView();
        built = true;
    }

    /** Runs once before the view is built. */
    protected void prepare() {
    }

    protected void buildView() {
        VQuestion q = getQuestion();
        addHeaderRow(q.isMarked());
        addText(spanText(context, q.getDescription()));
        // The two question types name their case-study check differently, so each is tested
        // separately.
        if (q instanceof VQuestion0 && ((VQuestion0) q).hasCaseStudy()) {
            addText(((VQuestion0) q).getCaseStudyTitle());
            addText(spanText(context, ((VQuestion0) q).getCaseStudy()));
        } else if (q instanceof VQuestion1 && ((VQuestion1) q).isCaseStudyAvailable()) {
            addText(((VQuestion1) q).getCaseStudyTitle());
            addText(spanText(context, ((VQuestion1) q).getCaseStudy()));
        }
        VSetLet setLet = setLetOf(q);
        // A set-let found in study mode adds its own title, text and exhibits, ahead of the
        // question's own exhibits.
        if (setLet != null && setLet.isValid()) {
            addText(context.getText(R.string.case_study) + ": " + setLet.getTitle());
            addText(spanText(context, setLet.getText()));
            addExhibits(setLet.getExhibits());
        }
        addExhibits(q.getExhibits());
        if (answerMode) {
            // The verdict and the right answer come before the explanation.
            addText(buildAnswerText(false));
            addText(spanText(context, q.getExplanation()));
        }
    }

    /** The set-let of the case-study exam the question belongs to, or null. */
    private static VSetLet setLetOf(VQuestion q) {
        // Vce.current and study mode are tested on every pass, so with no current data or outside
        // study mode the method returns null without searching. The first set-let in exam order
        // that contains the question is returned.
        for (int e = 0; Vce.current != null && Vce.current.isStudyMode() && e < Vce.current.getExamCount(); e++) {
            for (VSetLet setLet : Vce.current.getExam(e).getSetLets()) {
                if (setLet.getQuestions().contains(q)) {
                    return setLet;
                }
            }
        }
        return null;
    }

    private void addExhibits(VExhibits exhibits) {
        // A null exhibit list adds nothing.
        if (exhibits != null) {
            for (VExhibit exhibit : exhibits) {
                addText(context.getText(R.string.exhibit) + ": " + exhibit.getName());
                addImage(ImageLoader.loadBitmap(exhibit.getImageName()));
            }
        }
    }

    /** The header: "Question n of m" (marked: with a star) and the action button, hidden. */
    protected void addHeaderRow(boolean marked) {
        // The number is 1-based, so position 4 with count 20 shows question 5 of 20; a marked
        // question adds " *".
        TextView header = addText(context.getString(R.string.question_of, position + 1, count)
                + (marked ? " *" : ""));
        // The button is added directly rather than through add, so it does not move the anchor
        // chain. It sits at the right edge, level with the top of the header, and stays hidden
        // until setActionButton shows it.
        actionButton = new Button(context);
        actionButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_TOP, header.getId());
        actionButton.setLayoutParams(params);
        container.addView(actionButton);
    }

    /** Builds the question's view again, after its answer changed. */
    protected final void rebuild() {
        ((QuestionsActivity) context).showQuestion(position);
    }

    protected void enableActionButton(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    protected void setActionButton(boolean visible, int textId, int iconId) {
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Text and icon are set even when the button is hidden. An iconId of 0 leaves no icon.
        actionButton.setText(textId);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    /** Adds a view below the last one. */
    protected final <T extends View> T add(T view) {
        // Each view spans the full width and sits below the current anchor. It then gets a fresh
        // id, which becomes the new anchor, so the order of add calls is the top-to-bottom order.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, anchorId);
        view.setLayoutParams(params);
        anchorId = IdGenerator.generateId();
        view.setId(anchorId);
        container.addView(view);
        return view;
    }

    protected final TextView addText(CharSequence text) {
        TextView view = new TextView(context);
        view.setTextSize(DimensionHelper.getTextSize());
        view.setText(text);
        return add(view);
    }

    /** An image: fit to the width when images may be zoomed, else at its own size. */
    protected final void addImage(Bitmap bitmap) {
        // A null bitmap adds nothing, so the anchor chain is unchanged.
        if (bitmap != null) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            // Bounds are adjusted, so height follows the chosen width and the aspect ratio is
            // kept.
            add(image).getLayoutParams().width = IdGenerator.zoomableImages
                    ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    /** "Your answer is correct/incorrect" (left out when noVerdict), then the right answer. */
    protected android.text.SpannableStringBuilder buildAnswerText(boolean noVerdict) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!noVerdict) {
            // Only the correct or incorrect word is coloured, green or red, because the span
            // starts after the prefix.
            boolean correct = getQuestion().isCorrect();
            sb.append(context.getText(R.string.showquestion_your_answer_is));
            int start = sb.length();
            sb.append(context.getText(correct ? R.string.showquestion_correct : R.string.showquestion_incorrect));
            sb.setSpan(new ForegroundColorSpan(correct ? Color.rgb(0, 128, 0) : Color.rgb(192, 0, 0)), start,
                    sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(newLine);
        }
        // Always ends with the answer heading followed by the subclass's correctAnswer, which is
        // empty in the base.
        sb.append(context.getText(R.string.answer)).append(newLine).append(correctAnswer());
        return sb;
    }

    /** The right answer in words. */
    protected CharSequence correctAnswer() {
        return "";
    }

    /**
     * Fills a rectangle centred at (x, y) with half-sizes rx and ry, using alpha 96 out of 255 so
     * the image shows through.
     */
    protected void drawRegionsInColor(Canvas canvas, int color, int x, int y, int rx, int ry) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(96);
        canvas.drawRect(x - rx, y - ry, x + rx, y + ry, paint);
    }

    /**
     * Draws the same centred rectangle as a 2-pixel red outline only.
     */
    protected void drawRegions(Canvas canvas, int x, int y, int rx, int ry) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.RED);
        canvas.drawRect(x - rx, y - ry, x + rx, y + ry, paint);
    }

    /** A copy of the image to draw the areas on; null without an image. */
    protected static Bitmap drawingCopy(Bitmap image) {
        // The copy is mutable ARGB_8888, which a Canvas needs in order to draw on it.
        return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Outlines an area of the image and writes its label in its corner. */
    protected void drawArea(Bitmap image, int x1, int y1, int x2, int y2, String label) {
        if (image != null) {
            Canvas canvas = new Canvas(image);
            // Corners become a centre and half-sizes: (10,20)-(50,60) gives centre (30,40) with rx
            // 20 and ry 20. Integer division drops half a pixel on odd sizes.
            drawRegions(canvas, (x1 + x2) / 2, (y1 + y2) / 2, (x2 - x1) / 2, (y2 - y1) / 2);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(10);
            // The text baseline is 10 pixels below the top edge and 2 pixels in from the left, so
            // the 10-pixel label sits inside the area's corner.
            canvas.drawText(label, x1 + 2, y1 + 10, paint);
        }
    }

    /** A span's text, tables and images as Android text. */
    public static CharSequence spanText(Context context, VSpan span) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (span == null) {
            // A null span gives empty text rather than null.
            return sb;
        }
        for (Object slice : span.getSlices()) {
            int start = sb.length();
            if (slice instanceof VSpan.TableSlice) {
                VSpan.TableSlice table = (VSpan.TableSlice) slice;
                for (int i = 0; i < table.getCells().size(); i++) {
                    VSpan.TableSlice.TCell cell = (VSpan.TableSlice.TCell) table.getCells().get(i);
                    sb.append(spanText(context, cell.getSpan()));
                    // Cells are separated by " | ", and a row ends after every getCols cells. With
                    // two columns, cells a, b, c, d become "a | b\nc | d\n". With zero columns no
                    // line breaks are added.
                    sb.append(table.getCols() > 0 && (i + 1) % table.getCols() == 0 ? newLine : " | ");
                }
            } else if (slice instanceof VSpan.ImageSlice) {
                Bitmap bitmap = ImageLoader.loadBitmap(((VSpan.ImageSlice) slice).getImgCacheName());
                // An image takes one space, which the ImageSpan covers. If the bitmap fails to
                // load, the plain space stays.
                sb.append(" ");
                if (bitmap != null) {
                    sb.setSpan(new ImageSpan(context, bitmap), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Any slice that is neither a table nor an image is handled as a text slice.
                VSpan.TextSlice text = (VSpan.TextSlice) slice;
                sb.append(text.getText());
                if (text.isBold()) {
                    // Bold and underline cover only this slice, from start to the current end.
                    sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (text.isUnderline()) {
                    sb.setSpan(new UnderlineSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }
}
