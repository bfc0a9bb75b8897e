/*
 * Shows a tree choice question as two lists, a tree of nodes and a list of choices, and draws the
 * tree as an image for the answer summary. loadIcons creates the NodeTree and VisibleItemList from
 * this view and decodes every icon. addQuestionView inflates the orientation-specific layout once
 * and wires the buttons and both VListViews to adapters and listeners that receive this view.
 * Those listeners work on the shared tree, choices and rootView fields, then call refreshAll to
 * bring lists and buttons back in line. drawTreeBitmap needs loadIcons to have run.
 */
package com.selmevel.android.apluscommon.choices;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.apluscommon.Drawables;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.exam.ChoiceStore;
import com.selmevel.android.util.DimensionHelper;
import com.selmevel.android.util.IdGenerator;

/**
 * This class is a part of a class hierarchy of question views, used to visualize questions
 * and to gather answers from the user. This is a class for tree choice questions: it shows
 * a tree and a list of choices, and provides the tree visualization and manipulation
 * machinery (collapsing, moving choices to and from the tree, resetting).
 */
public class TreeChoiceQuestionView extends QuestionView {
	/* GUI structure */
	ViewGroup			rootView;
	/**
	 * Both move buttons come from the inflated layout; refreshAll disables them and
	 * updateMoveButtons re-enables them from the current tree and choice state.
	 */
	private Button		moveToButton, moveFromButton;
	private VListView	treeList;
	VListView			choicesList;
	
	private TreeRowAdapter 				treeAdapter;
	private ItemListAdapter 			choicesAdapter;
	
	/**
	 * Set from DimensionHelper.isPortrait when the view is first built, and picks which of the two
	 * layouts is inflated.
	 */
	private boolean			portrait;
	
	/* Data structure */
	NodeTree			tree;
	/**
	 * tree and choices are recreated on every loadIcons call, and refreshAll and drawTreeBitmap
	 * depend on them being set.
	 */
	VisibleItemList		choices;
	
	int lastTreeIndex = -1;
	int lastChoiceIndex = -1;
	
	static final int		hoverShapeId = Drawables.showquestions_listview_item_hover_shape;
	static final int		listId = Drawables.q4list;
	
	/* Icons */
	Bitmap 		blankIcon, lShapeIcon, iShapeIcon, tShapeIcon, tShape1Icon, redTriangleIcon, greenTriangleIcon,
				redCircleIcon, greenCircleIcon, blueSquareIcon, orangeSquareIcon,
				redTriangleLIcon, greenTriangleLIcon, redCircleLIcon, greenCircleLIcon, blueSquareLIcon, orangeSquareLIcon,
				folderIcon, openFolderIcon,
				collapsedT1Icon, expandedT1Icon, collapsedL1Icon, expandedL1Icon,
				collapsedTIcon, expandedTIcon, collapsedLIcon, expandedLIcon;
	
	TreeChoiceQuestionView(boolean feedbackRefreshable, boolean attemptable, View aView, int qNo, int failedNo, int q_count, int skipCount) {
		super(feedbackRefreshable, attemptable, aView, qNo, failedNo, q_count, skipCount);
	}
	
	/**
	 * Brings the GUI back in line with the data after a change. It reloads the tree and recomputes
	 * the visible choices. It disables both move buttons, since earlier selections may no longer
	 * exist, then notifies both adapters and resizes both lists. It needs tree and choices from
	 * loadIcons, plus the buttons, adapters and lists from addQuestionView; otherwise a
	 * NullPointerException follows.
	 */
	final void refreshAll() {
		tree.reload();
		choices.updateVisible();
		
		/* get rid of the effects of potentially disposed selections */
		moveFromButton.setEnabled(false);
		moveToButton.setEnabled(false);
		
		/* list data invalidations */
		treeAdapter.notifyDataSetChanged();
		choicesAdapter.notifyDataSetChanged();
		
		/* list size readjusting */
		treeList.updateHeight();
		choicesList.updateHeight();
	}

	/**
	 * Sets the move buttons from the current selection; only the first visible node that isFixed
	 * and the first visible choice that isSelected are looked at.
	 */
	final void updateMoveButtons() {
		/* checking if anything is fixed and selected */
		Node fixed = null;
		for (final Integer i : tree.visibleIndices)
			if (tree.get(i).isFixed()) {
				fixed = tree.get(i);
				break;
			}
		
		/* checking if anything is selected */
		ChoiceItem selected = null;
		for (final Integer i : choices.visibleIndices)
			if (choices.get(i).isSelected()) {
				selected = choices.get(i);
				break;
			}

		/* variables meaning is pretty much self explanatory
		 *  if something is selected and fixed select 'to' and 'from' buttons accordingly */
		boolean fromHighlight = fixed != null && fixed.isVisible();
		// Example: a fixed node that is multiple but not visible, with a selected choice, enables
		// only the move-to button; with no fixed node both buttons are disabled.
		boolean toHighlight = selected != null && fixed != null && (fixed.isMultiple() || fixed.isVisible());
		
		moveToButton.setEnabled(toHighlight);
		moveFromButton.setEnabled(fromHighlight);
	}

	/* draws the tree base question's image to display whenever requested */
	final private Bitmap drawTreeBitmap() {
		Paint paint = new Paint();
		// Every row is one blankIcon tall and every column one blankIcon wide, so all icons are
		// laid on a grid sized from blankIcon.
		final int imgDim = blankIcon.getHeight();
		final int blankWidth = blankIcon.getWidth();
		
		final int margin = 20;
		// Text is 45% of the row height; a 32-pixel icon gives a text size of 14.
		final int textScale = (int)(imgDim * 0.45);
		// The names are measured below at the size they are drawn in.
		paint.setTextSize(textScale);
		
		int pushLeft;
		
		// height starts with the top and bottom margins and later grows by imgDim per visible row;
		// with no visible rows width stays 0, which Bitmap.createBitmap rejects.
		int width = 0, height = margin * 2;

		
		/* width calculation */
		for (int y = 0; y < tree.visibleIndices.size(); ++y) {
			// A row needs one column per state, one for the type icon and one more, plus two
			// margins. Example: blankWidth 32, 3 states and margin 20 give 32*5 + 40 = 200. The
			// name is drawn from 148, and a 100-pixel name makes the row 300 wide.
			pushLeft = blankWidth * (tree.get(tree.visibleIndices.get(y)).states.size() + 2) + margin * 2;
			width = Math.max(width, pushLeft + (int)paint.measureText(tree.get(tree.visibleIndices.get(y)).getName()));
		}
		
		/* height calculation */
		height += tree.visibleIndices.size() * imgDim;
		
		/* bitmapping the stuff */
		Bitmap imageToDraw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(imageToDraw);
	    
	    paint.setStyle(Paint.Style.FILL_AND_STROKE);
	    paint.setColor(Color.BLACK);
	    // A black fill followed by a white fill inset by one pixel leaves a one-pixel black frame.
	    canvas.drawRect(0, 0, imageToDraw.getWidth() - 1, imageToDraw.getHeight() - 1, paint);
	    
	    paint.setColor(Color.WHITE);
	    canvas.drawRect(1, 1, imageToDraw.getWidth() - 2, imageToDraw.getHeight() - 2, paint);
	    
	    paint.setColor(Color.DKGRAY);

	    /* the synchronized rendering loop */
		for (int y = 0, top = margin; y < tree.visibleIndices.size(); ++y, top += imgDim) {
			// left moves right one blankWidth per state column, so after the states loop it points
			// at the type icon's column.
			int left = margin;
			for (int x = 0; x < tree.get(tree.visibleIndices.get(y)).states.size(); ++x, left += blankWidth)
				switch (tree.get(tree.visibleIndices.get(y)).states.get(x)) {
					// Each state value picks a connector: 0 blank, 1 an L, 2 a vertical I, 3 a T;
					// any other value draws nothing, but left still advances.
					case 0:
						canvas.drawBitmap(blankIcon, left, top, paint);
						break;
					// For state 1 a node with children gets the expanded L icon and a childless
					// one the plain L; the cell at x = 0, y = 0 uses expandedL1Icon or blankIcon
					// instead.
					case 1:
						if (tree.get(tree.visibleIndices.get(y)).hasNoChildren()) {
							if (x == 0 && y == 0)
								canvas.drawBitmap(blankIcon, left, top, paint);
							else
								canvas.drawBitmap(lShapeIcon, left, top, paint);
						}
						else {
							if (x == 0 && y == 0)
								canvas.drawBitmap(expandedL1Icon, left, top, paint);
							else
								canvas.drawBitmap(expandedLIcon, left, top, paint);
						}
						break;
					case 2:
						canvas.drawBitmap(iShapeIcon, left, top, paint);
						break;
					// State 3 follows the same pattern with T icons, using expandedT1Icon or
					// tShape1Icon for the cell at x = 0, y = 0.
					case 3:
						if (tree.get(tree.visibleIndices.get(y)).hasNoChildren()) {
							if (x == 0 && y == 0)
								canvas.drawBitmap(tShape1Icon, left, top, paint);
							else
								canvas.drawBitmap(tShapeIcon, left, top, paint);
						}
						else {
							if (x == 0 && y == 0)
									canvas.drawBitmap(expandedT1Icon, left, top, paint);
							else
									canvas.drawBitmap(expandedTIcon, left, top, paint);
						}
						break;
				}
			// The type picks the node's symbol: childless nodes get the L variant of each shape,
			// and type 6 draws folderIcon when childless and openFolderIcon otherwise. Other types
			// draw no symbol, but the column is still skipped.
			switch(tree.get(tree.visibleIndices.get(y)).getType()) {
				case 0:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(redTriangleLIcon, left, top, paint);
					else
						canvas.drawBitmap(redTriangleIcon, left, top, paint);
					break;
				case 1:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(greenTriangleLIcon, left, top, paint);
					else
						canvas.drawBitmap(greenTriangleIcon, left, top, paint);
					break;
				case 2:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(blueSquareLIcon, left, top, paint);
					else
						canvas.drawBitmap(blueSquareIcon, left, top, paint);
					break;
				case 3:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(orangeSquareLIcon, left, top, paint);
					else
						canvas.drawBitmap(orangeSquareIcon, left, top, paint);
					break;
				case 4:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(greenCircleLIcon, left, top, paint);
					else
						canvas.drawBitmap(greenCircleIcon, left, top, paint);
					break;
				case 5:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(redCircleLIcon, left, top, paint);
					else
						canvas.drawBitmap(redCircleIcon, left, top, paint);
					break;
				case 6:
					if (tree.get(tree.visibleIndices.get(y)).hasNoChildren())
						canvas.drawBitmap(folderIcon, left, top, paint);
					else
						canvas.drawBitmap(openFolderIcon, left, top, paint);
					break;
			}
			left += blankWidth;
			
			// ascent is negative, so (imgDim - ascent) / 2 puts the baseline below the row's
			// middle; with imgDim 32 and ascent -13 it lands 22.5 pixels below top, centring the
			// text's ascent height in the row.
			canvas.drawText(tree.get(tree.visibleIndices.get(y)).getName(), left, top + (imgDim - paint.ascent()) / 2, paint);					
		}
		
		return imageToDraw;
	}
	
	/**
	 * Resets the data model and loads the icons: a fresh NodeTree and VisibleItemList are built
	 * from this view, and the question's tree and choice positions go back to 0.
	 */
	@Override
	protected void loadIcons() {
		final ChoiceStore q = (ChoiceStore)getQuestion();

		/* building internal tree representation */
		tree = new NodeTree(this);
		choices = new VisibleItemList(this);
		q.setTreePosition(0);
		q.setChoicesPosition(0);
		
		final Drawable blankDrawable, lShapeDrawable, iShapeDrawable, tShapeDrawable, tShape1Drawable, redTriangleDrawable, greenTriangleDrawable,
					  redCircleDrawable, greenCircleDrawable, blueSquareDrawable, orangeSquareDrawable,  
					  redTriangleLDrawable, greenTriangleLDrawable, redCircleLDrawable, greenCircleLDrawable, blueSquareLDrawable, orangeSquareLDrawable,
					  folderDrawable, openFolderDrawable,
					  collapsedT1Drawable, expandedT1Drawable, collapsedL1Drawable, expandedL1Drawable,
					  collapsedTDrawable, expandedTDrawable, collapsedLDrawable, expandedLDrawable;
		
		// Each drawable is cast to BitmapDrawable below, so every one of these resources must
		// decode to a plain bitmap or the cast throws ClassCastException.
		blankDrawable = IdGenerator.getDrawable(context, Drawables.q4blank);
		lShapeDrawable = IdGenerator.getDrawable(context, Drawables.q4lshape);
		iShapeDrawable = IdGenerator.getDrawable(context, Drawables.q4ishape);
		tShapeDrawable = IdGenerator.getDrawable(context, Drawables.q4tshape);
		tShape1Drawable = IdGenerator.getDrawable(context, Drawables.q4tshape1);
		redTriangleDrawable = IdGenerator.getDrawable(context, Drawables.q4redtriangle);
		greenTriangleDrawable = IdGenerator.getDrawable(context, Drawables.q4greentriangle);
		redCircleDrawable = IdGenerator.getDrawable(context, Drawables.q4redcircle);
		greenCircleDrawable = IdGenerator.getDrawable(context, Drawables.q4greencircle);
		blueSquareDrawable = IdGenerator.getDrawable(context, Drawables.q4bluesquare);
		orangeSquareDrawable = IdGenerator.getDrawable(context, Drawables.q4orangesquare);
		redTriangleLDrawable = IdGenerator.getDrawable(context, Drawables.q4redtrianglel);
		greenTriangleLDrawable = IdGenerator.getDrawable(context, Drawables.q4greentrianglel);
		redCircleLDrawable = IdGenerator.getDrawable(context, Drawables.q4redcirclel); 
		greenCircleLDrawable = IdGenerator.getDrawable(context, Drawables.q4greencirclel);
		blueSquareLDrawable = IdGenerator.getDrawable(context, Drawables.q4bluesquarel);
		orangeSquareLDrawable = IdGenerator.getDrawable(context, Drawables.q4orangesquarel);
		folderDrawable = IdGenerator.getDrawable(context, Drawables.q4folder);
		openFolderDrawable = IdGenerator.getDrawable(context, Drawables.q4openfolder);
		collapsedT1Drawable = IdGenerator.getDrawable(context, Drawables.q4collapsedt1);
		expandedT1Drawable = IdGenerator.getDrawable(context, Drawables.q4expandedt1);
		collapsedL1Drawable = IdGenerator.getDrawable(context, Drawables.q4collapsedl1);
		expandedL1Drawable = IdGenerator.getDrawable(context, Drawables.q4expandedl1);
		collapsedTDrawable = IdGenerator.getDrawable(context, Drawables.q4collapsedt);
		expandedTDrawable = IdGenerator.getDrawable(context, Drawables.q4expandedt);
		collapsedLDrawable = IdGenerator.getDrawable(context, Drawables.q4collapsedl);
		expandedLDrawable = IdGenerator.getDrawable(context, Drawables.q4expandedl);
		
		/* converting to bitmaps */
		blankIcon = ((BitmapDrawable)blankDrawable).getBitmap();
		lShapeIcon = ((BitmapDrawable)lShapeDrawable).getBitmap();
		iShapeIcon = ((BitmapDrawable)iShapeDrawable).getBitmap();
		tShapeIcon = ((BitmapDrawable)tShapeDrawable).getBitmap();
		tShape1Icon = ((BitmapDrawable)tShape1Drawable).getBitmap();
		redTriangleIcon = ((BitmapDrawable)redTriangleDrawable).getBitmap();
		greenTriangleIcon = ((BitmapDrawable)greenTriangleDrawable).getBitmap();
		redCircleIcon = ((BitmapDrawable)redCircleDrawable).getBitmap();
		greenCircleIcon = ((BitmapDrawable)greenCircleDrawable).getBitmap();
		blueSquareIcon = ((BitmapDrawable)blueSquareDrawable).getBitmap();
		orangeSquareIcon = ((BitmapDrawable)orangeSquareDrawable).getBitmap();
		redTriangleLIcon = ((BitmapDrawable)redTriangleLDrawable).getBitmap();
		greenTriangleLIcon = ((BitmapDrawable)greenTriangleLDrawable).getBitmap();
		redCircleLIcon = ((BitmapDrawable)redCircleLDrawable).getBitmap(); 
		greenCircleLIcon = ((BitmapDrawable)greenCircleLDrawable).getBitmap();
		blueSquareLIcon = ((BitmapDrawable)blueSquareLDrawable).getBitmap();
		orangeSquareLIcon = ((BitmapDrawable)orangeSquareLDrawable).getBitmap();
		folderIcon = ((BitmapDrawable)folderDrawable).getBitmap();
		openFolderIcon = ((BitmapDrawable)openFolderDrawable).getBitmap();
		collapsedT1Icon = ((BitmapDrawable)collapsedT1Drawable).getBitmap();
		expandedT1Icon = ((BitmapDrawable)expandedT1Drawable).getBitmap();
		collapsedL1Icon = ((BitmapDrawable)collapsedL1Drawable).getBitmap();
		expandedL1Icon = ((BitmapDrawable)expandedL1Drawable).getBitmap();
		collapsedTIcon = ((BitmapDrawable)collapsedTDrawable).getBitmap();
		expandedTIcon = ((BitmapDrawable)expandedTDrawable).getBitmap();
		collapsedLIcon = ((BitmapDrawable)collapsedLDrawable).getBitmap();
		expandedLIcon = ((BitmapDrawable)expandedLDrawable).getBitmap();
	}
	
	/**
	 * Builds the answer summary: the verdict unless forHTML is set, then the answer label, then
	 * the tree image scaled to at most 80% of the display width.
	 */
	@Override
	protected SpannableStringBuilder buildAnswerText(boolean forHTML) {
		final ChoiceStore q = (ChoiceStore) getQuestion();
		Bitmap imageToDraw = drawTreeBitmap();
		q.evaluate();
		final SpannableStringBuilder sb = new SpannableStringBuilder();
		int status_start = 0;
		
		// Only non-HTML output gets the coloured correct or incorrect line; HTML output starts
		// directly with the answer label, so status_start stays 0.
		if (!forHTML) {
			sb.append(context.getText(R.string.showquestion_your_answer_is));
			sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			final int status_end;
			status_start = sb.length();
			
			
			final ForegroundColorSpan colorSpan;
			if (q.isCorrect()) {
				sb.append(context.getText(R.string.showquestion_correct));
				colorSpan = new ForegroundColorSpan(Color.rgb(0x00, 0x80, 0x00)); // green
			} else {
				sb.append(context.getText(R.string.showquestion_incorrect));
				colorSpan = new ForegroundColorSpan(Color.rgb(0xc0, 0x00, 0x00)); // red
			}
			
			status_end = sb.length();
			
			sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), status_start, status_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(colorSpan, status_start, status_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// status_start moves past the verdict, so the later size span covers the newline and
			// answer label but not the coloured verdict.
			status_start = sb.length();
			sb.append(newline);
		}
		
		sb.append(context.getText(R.string.answer));
		sb.append(newline);
		
		sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), status_start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		int view_width, image_width;
		view_width = DimensionHelper.getDisplaySize(context).x;
		image_width = imageToDraw.getWidth();
		float scale;
		// Example: display width 720 and image width 900 exceed the 576 limit, so scale is 0.64
		// and the image becomes 576 wide; an image 500 wide keeps scale 1.0.
		if (image_width > 0.8f * view_width) {
			scale = (0.8f * view_width) / (float)image_width;
		} else {
			scale = 1.0f; // 1:1
		}
		imageToDraw = Bitmap.createScaledBitmap(imageToDraw,
												   (int)(image_width * scale),
												   (int)(imageToDraw.getHeight() * scale),
												   true);
	    // The image sits on a single space: the ImageSpan draws the bitmap in its place and the
	    // AlignmentSpan centres that paragraph.
	    SpannableString ss = new SpannableString(" ");
	    ss.setSpan(new ImageSpan(context, imageToDraw, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    sb.append(ss);
	   
		sb.append(newline);
		
		return sb;
	}

	/**
	 * Builds the question's own views only while built is false. It inflates the layout, fills the
	 * titles, wires every button and both lists, and stacks rootView below the view named by
	 * lastViewId.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void addQuestionView() {
		super.addQuestionView();
		
		if (!built) { // try to build it only once
			final ChoiceStore q = (ChoiceStore)getQuestion();

			// The portrait flag chooses the layout; both layouts must provide every id looked up
			// below, or findViewById returns null.
			portrait = DimensionHelper.isPortrait(context);
			if (portrait)
				rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.showquestions_question4_portrait, null);
			else
				rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.showquestions_question4, null);
			
			/* populate labels */
			((TextView)rootView.findViewById(R.id.q4_tree_title)).setText(q.getTreeTitle());
			((TextView)rootView.findViewById(R.id.q4_choices_title)).setText(q.getChoicesTitle());
			
			/* init collapse button */
			final Button collapse_btn = (Button)rootView.findViewById(R.id.q4_collapse_btn);
			
			// The label follows the stored collapsed flag the same way CollapseButtonListener sets
			// it after a click, so a rebuilt view shows the matching label.
			if (!q.isCollapsed())
				collapse_btn.setText(R.string.q4_collapse_btn);
			else
				collapse_btn.setText(R.string.q4_expand_btn);
			
			collapse_btn.setOnClickListener(new CollapseButtonListener(this));
			
			/* init reset button */
			addHeaderRow(true);
			addActionButton(true, R.string.reset, Drawables.icon_revert);
			resetButton.setOnClickListener(new ResetClickListener(this));
			
			/* init moving buttons */
			moveToButton = (Button)rootView.findViewById(R.id.q4_moveto_btn);
			moveToButton.setOnClickListener(new MoveToClickListener(this));
			moveFromButton = (Button)rootView.findViewById(R.id.q4_movefrom_btn);
			moveFromButton.setOnClickListener(new MoveFromClickListener(this));
			
			/* init tree adapter */
			treeAdapter = new TreeRowAdapter(this, context);
			treeList = (VListView)rootView.findViewById(R.id.q4_tree_list);
			treeList.configureForTree();
			treeList.setAdapter(treeAdapter);
			treeList.setOnDragListener(new TreeDragListener(this));
			treeList.setOnItemClickListener(new TreeItemClickListener(this));
			treeList.setOnItemLongClickListener(new ItemLongClickListener(this));
			treeList.finishSetup();
			
			/* init choice adapter */
			choicesAdapter = new ItemListAdapter(this, context);
			choicesList = (VListView)rootView.findViewById(R.id.q4_choices_list);
			choicesList.setAdapter(choicesAdapter);
			choicesList.setOnDragListener(new ChoicesDragListener(this));
			choicesList.setOnItemClickListener(new ChoiceItemClickListener(this));
			choicesList.setOnItemLongClickListener(new ChoiceLongClickListener(this));
			choicesList.finishSetup();

			/* building layout */
			final RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// rootView fills the parent width and sits below the previous view; lastViewId then
			// takes rootView's new id so the next added view stacks under it.
			relParams.addRule(RelativeLayout.BELOW, lastViewId);
			rootView.setLayoutParams(relParams);
			
			lastViewId = IdGenerator.generateId();
			rootView.setId(lastViewId);

			container.addView(rootView);
		}
	}
}
