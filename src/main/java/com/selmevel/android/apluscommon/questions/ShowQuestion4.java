/*
 * Shows a question in which named choices are attached under the nodes of a tree, either as two
 * editable lists or, in answer mode, as text with a drawn image of the tree. prepare builds the
 * SNodes and SChoices models from the VQuestion4 and loads the glyph bitmaps. buildView then wires
 * the two VListViews, their adapters and the move buttons, and buildAnswerText draws the visible
 * rows through buildTreeBitmap. SNodes mirrors the question's nodes by index, links parents to
 * children, and works out the visible row order and each row's connector shapes. SChoices lists
 * the choices and which of them may still be placed. Edits are written to the question through
 * moveNode, attachChoice and removeNode, and resetTrees rebuilds both models from the question and
 * refreshes the lists.
 */
package com.selmevel.android.apluscommon.questions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.util.DimensionHelper;
import com.selmevel.android.util.IdGenerator;
import com.selmevel.android.vcelibrary.VQuestion4;

import java.util.ArrayList;

public class ShowQuestion4 extends ShowQuestionBase {

	public ShowQuestion4(boolean answerMode, boolean readOnly, View view, int position, int count, int layoutId, int anchor) {
		super(answerMode, readOnly, view, position, count, layoutId, anchor);
	}

	/**
	 * Rebuilds the node model from the question and recomputes which choices are still offered.
	 * Both move buttons are disabled because no selection is known to be valid after a rebuild,
	 * and then both adapters redraw. It uses the buttons, adapters and lists set up in buildView,
	 * which returns early in answer mode, so this method belongs to the editing view only.
	 */
	final void resetTrees() {
		nodes.rebuild();
		choices.refreshVisible();
		moveFromButton.setEnabled(false);
		moveToButton.setEnabled(false);
		treeAdapter.notifyDataSetChanged();
		choicesAdapter.notifyDataSetChanged();
		treeList.resetPosition();
		choicesList.resetPosition();
	}
	/**
	 * Takes the first selected row among the visible nodes and the first among the visible
	 * choices. Moving out needs a selected node that is itself an attached choice. Moving in needs
	 * both selections and a node that accepts choices or is a choice, since attachChoice climbs
	 * from a choice to the node that holds it.
	 */
	final void updateButtonStates() {
		TreeNode node = null;
		for (int id : nodes.visibleIndexes) {
			TreeNode candidate = nodes.get(id);
			if (candidate.isSelected()) {
				node = candidate;
				break;
			}
		}
		ChoiceItem choice = null;
		for (int id : choices.visibleIndexes) {
			ChoiceItem candidate = choices.get(id);
			if (candidate.isSelected()) {
				choice = candidate;
				break;
			}
		}
		boolean canMoveFrom = (node != null ? node.isChoice() : false);
		boolean canMoveTo = (choice != null && node != null ? (node.acceptsChoices() || node.isChoice()) : false);
		moveToButton.setEnabled(canMoveTo);
		moveFromButton.setEnabled(canMoveFrom);
	}
	/**
	 * This builds a Bitmap showing the tree
	 */
	private Bitmap buildTreeBitmap() {
		// Every glyph cell is blankBitmap's width by its height, and the drawing has a 20 pixel
		// margin on each side, which is where the added 40 comes from.
		int x, y;
		Paint p = new Paint();
		//Font will be 45% of the height of the images; set before the names are measured
		p.setTextSize((int) (blankBitmap.getHeight() * 0.45));
		//Size of the tree
		int w = 0;
		// There is one row per visible node. For example, 32 pixel cells and 3 visible rows give a
		// height of 3*32+40 = 136.
		int h = nodes.visibleIndexes.size() * blankBitmap.getHeight() + 40;
		for (int i = 0; i < nodes.visibleIndexes.size(); ++i) {
			int id = nodes.visibleIndexes.get(i);
			TreeNode node = nodes.get(id);
			// A row's width is its connector cells, plus one cell for the icon and one more, plus
			// the margins and the measured name. For example, 32 pixel cells, 2 shapes and a 50
			// pixel name give 32*4+40+50 = 218, and the bitmap takes the widest row.
			int w2 = blankBitmap.getWidth() * (node.shapes.size() + 2) + 40;
			w2 += (int) p.measureText(node.getName());
			w = Math.max(w, w2);
		}
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		p.setStyle(Paint.Style.FILL_AND_STROKE);

		//Draw the tree frame
		p.setColor(Color.BLACK);
		// Filling black and then white one pixel inside leaves a one pixel black border.
		canvas.drawRect(0, 0, bmp.getWidth() - 1, bmp.getHeight() - 1, p);
		p.setColor(Color.WHITE);
		canvas.drawRect(1, 1, bmp.getWidth() - 2, bmp.getHeight() - 2, p);

		p.setColor(Color.DKGRAY);
		y = 20;
		for (int r = 0; r < nodes.visibleIndexes.size(); ++r) {
			int id = nodes.visibleIndexes.get(r);
			TreeNode node = nodes.get(id);
			x = 20;
			for (int i = 0; i < node.shapes.size(); ++i) {
				switch (node.shapes.get(i)) {
				case 0:
					canvas.drawBitmap(blankBitmap, x, y, p);
					break;
				case 1:
					// A leaf that is the first root gets a blank instead of an L in the top-left
					// cell.
					canvas.drawBitmap(node.isLeaf() ? (i == 0 && r == 0 ? blankBitmap : lShapeBitmap) : (i == 0 && r == 0 ? expandedL1Bitmap : expandedLBitmap), x, y, p);
					break;
				case 2:
					canvas.drawBitmap(iShapeBitmap, x, y, p);
					break;
				case 3:
					canvas.drawBitmap(node.isLeaf() ? (i == 0 && r == 0 ? tShape1Bitmap : tShapeBitmap) : (i == 0 && r == 0 ? expandedT1Bitmap : expandedTBitmap), x, y, p);
					break;
				default:
					break;
				}
				x += blankBitmap.getWidth();
			}
			//This goes at the end of the list of fills to put the icon
			switch (node.getIconType()) {
			case 0:
				canvas.drawBitmap(node.isLeaf() ? redTriangleLBitmap : redTriangleBitmap, x, y, p);
				break;
			case 1:
				canvas.drawBitmap(node.isLeaf() ? greenTriangleLBitmap : greenTriangleBitmap, x, y, p);
				break;
			case 2:
				canvas.drawBitmap(node.isLeaf() ? blueSquareLBitmap : blueSquareBitmap, x, y, p);
				break;
			case 3:
				canvas.drawBitmap(node.isLeaf() ? orangeSquareLBitmap : orangeSquareBitmap, x, y, p);
				break;
			case 4:
				canvas.drawBitmap(node.isLeaf() ? greenCircleLBitmap : greenCircleBitmap, x, y, p);
				break;
			case 5:
				canvas.drawBitmap(node.isLeaf() ? redCircleLBitmap : redCircleBitmap, x, y, p);
				break;
			case 6:
				canvas.drawBitmap(node.isLeaf() ? folderBitmap : openFolderBitmap, x, y, p);
				break;
			}
			x += blankBitmap.getWidth();
			// ascent() is negative, so subtracting it adds the text's ascent. That leaves equal
			// space above and below the ascent within the cell.
			canvas.drawText(node.getName(), x, y + (blankBitmap.getHeight() - p.ascent()) / 2, p);

			y += blankBitmap.getHeight();
		}
		
		return bmp;
	}
	
	@Override
	protected void prepare() {
		// The models are built before any view exists, and in answer mode SNodes loads the correct
		// answer into the question while it is constructed. Selection in the question is then
		// reset to the first node and the first choice.
		VQuestion4 vq = (VQuestion4) getQuestion();
		this.nodes = new SNodes(this);
		this.choices = new SChoices(this);
		vq.setSelectedNode(0);
		vq.setSelectedChoice(0);
		
		this.resources = context.getResources();
		// Each drawable must be a BitmapDrawable or the cast throws. buildTreeBitmap steps by
		// blankBitmap's size for every glyph, so the other images are placed on that grid.
		BitmapDrawable shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4blank);
		this.blankBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4lshape);
		this.lShapeBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4ishape);
		this.iShapeBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4tshape);
		this.tShapeBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4tshape1);
		this.tShape1Bitmap = shapeDrawable.getBitmap();
		
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4redtriangle);
		this.redTriangleBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4greentriangle);
		this.greenTriangleBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4redcircle);
		this.redCircleBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4greencircle);
		this.greenCircleBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4bluesquare);
		this.blueSquareBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4orangesquare);
		this.orangeSquareBitmap = shapeDrawable.getBitmap();
		
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4redtrianglel);
		this.redTriangleLBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4greentrianglel);
		this.greenTriangleLBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4redcirclel);
		this.redCircleLBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4greencirclel);
		this.greenCircleLBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4bluesquarel);
		this.blueSquareLBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4orangesquarel);
		this.orangeSquareLBitmap = shapeDrawable.getBitmap();
		
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4folder);
		this.folderBitmap = shapeDrawable.getBitmap();
		shapeDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.q4openfolder);
		this.openFolderBitmap = shapeDrawable.getBitmap();
			 
		this.collapsedT1Bitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4collapsedt1)).getBitmap();
		this.expandedT1Bitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4expandedt1)).getBitmap();
		this.collapsedL1Bitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4collapsedl1)).getBitmap();
		this.expandedL1Bitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4expandedl1)).getBitmap();
		this.collapsedTBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4collapsedt)).getBitmap();
		this.expandedTBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4expandedt)).getBitmap();
		this.collapsedLBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4collapsedl)).getBitmap();
		this.expandedLBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.q4expandedl)).getBitmap();
	}
	
	/**
	 * These are the tree glyphs drawn by buildTreeBitmap; the L-suffixed icons are used for leaf
	 * rows.
	 */
	Bitmap blankBitmap, lShapeBitmap, iShapeBitmap, tShapeBitmap, tShape1Bitmap;
	Bitmap redTriangleBitmap, greenTriangleBitmap, redCircleBitmap, greenCircleBitmap, blueSquareBitmap, orangeSquareBitmap, redTriangleLBitmap, greenTriangleLBitmap;
	Bitmap redCircleLBitmap, greenCircleLBitmap, blueSquareLBitmap, orangeSquareLBitmap;
	Bitmap folderBitmap, openFolderBitmap;
	Bitmap collapsedT1Bitmap, expandedT1Bitmap, collapsedL1Bitmap, expandedL1Bitmap, collapsedTBitmap, expandedTBitmap, collapsedLBitmap, expandedLBitmap;
	private Resources resources;
	
	static final int hoverShapeResId = R.drawable.showquestions_listview_item_hover_shape;
	static final int listResId = R.drawable.q4list;
	
	@Override
	protected SpannableStringBuilder buildAnswerText(boolean showExplanation) {
		// stp marks where the next size span starts.
		int stp = 0;
		// The tree image is drawn from the nodes as prepare built them, before restoreUserAnswer
		// runs, while the verdict below is taken after that call.
		Bitmap bmp = buildTreeBitmap();
		VQuestion4 vq = (VQuestion4) getQuestion();
		vq.restoreUserAnswer();
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// tell whether the answer is correct
		if (!showExplanation) {
			sb.append(context.getText(R.string.showquestion_your_answer_is));
			sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), stp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			stp = sb.length();
			boolean isAnswerCorrect = vq.isCorrect();
			ForegroundColorSpan fcs;
			if (isAnswerCorrect) {
				sb.append(context.getText(R.string.showquestion_correct));
				fcs = new ForegroundColorSpan(Color.rgb(0,128,0));//dark green;
			} else {
				sb.append(context.getText(R.string.showquestion_incorrect));
				fcs = new ForegroundColorSpan(Color.rgb(192,0,0)); //dark red
			}
			sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), stp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(fcs, stp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// stp is set before the newline, so the heading's size span below also covers that
			// newline.
			stp = sb.length();
			sb.append(newLine);
		}

		// show the answer
		sb.append(context.getText(R.string.answer));
		sb.append(newLine);
		sb.setSpan(new AbsoluteSizeSpan(DimensionHelper.getTextSize(), true), stp, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		final int maxWidth = DimensionHelper.getDisplaySize(context).x; 
		// Only images wider than 80% of the display width are scaled, and the aspect ratio is
		// kept. For example, a 1080 pixel display and a 1000 pixel wide image give a factor of
		// 864/1000 = 0.864, so the image becomes 864 wide; a narrower image keeps a factor of 1.
		float factor = (bmp.getWidth() > (0.8f * maxWidth)) ? (maxWidth * 0.8f) / bmp.getWidth() : 1.0f; 
		bmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * factor), (int) (bmp.getHeight() * factor), true);
		// The image rides on a one-character string: the ImageSpan replaces the space, and the
		// AlignmentSpan centres that paragraph.
		SpannableString imageString = new SpannableString(" ");
		ImageSpan imageSpan = new ImageSpan(context, bmp, DynamicDrawableSpan.ALIGN_BOTTOM);
		imageString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		imageString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		sb.append(imageString);
		sb.append(newLine);

		return sb;
	}

	ViewGroup rootView;
	private VListView treeList;
	VListView choicesList;
	SNodes nodes;
	SChoices choices;
	private NodeAdapter treeAdapter;
	private ChoiceAdapter choicesAdapter;
	private Button moveToButton, moveFromButton;
	private boolean portrait;
	
	int lastNodeIndex = -1;
	int lastChoiceIndex = -1;

	
	@Override
	protected void buildView() {
		super.buildView();
		// Answer mode shows only the base view and the answer text, so the lists, adapters and
		// move buttons stay null there.
		if (answerMode) return;
		VQuestion4 vq = (VQuestion4) getQuestion();
		
		portrait = DimensionHelper.isPortrait(context);
		if (portrait) {
			rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.showquestions_question4_portrait, null);
		} else {
			rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.showquestions_question4, null);
		}
		
		TextView treeTitle = (TextView) rootView.findViewById(R.id.q4_tree_title);
		treeTitle.setText(vq.getTreeTitle());
		TextView choicesTitle = (TextView) rootView.findViewById(R.id.q4_choices_title);
		choicesTitle.setText(vq.getChoicesTitle());

		Button collapseAllButton = (Button) rootView.findViewById(R.id.q4_collapse_btn);
		// The button offers the opposite of the tree's current collapsed state.
		if (vq.isTreeCollapsed()) {
			collapseAllButton.setText(R.string.q4_expand_btn);
		} else {
			collapseAllButton.setText(R.string.q4_collapse_btn);
		}
		collapseAllButton.setOnClickListener(new CollapseClickListener(this));
		// The shared action button becomes Reset for this question.
		enableActionButton(true);
		setActionButton(true, R.string.reset, R.drawable.icon_revert);
		actionButton.setOnClickListener(new ResetClickListener(this));
		moveToButton = (Button) rootView.findViewById(R.id.q4_moveto_btn);
		moveToButton.setOnClickListener(new MoveToClickListener(this));
		moveFromButton = (Button) rootView.findViewById(R.id.q4_movefrom_btn);
		moveFromButton.setOnClickListener(new MoveFromClickListener(this));
		treeAdapter = new NodeAdapter(this, context);
		treeList = (VListView) rootView.findViewById(R.id.q4_tree_list);
		treeList.enableTreeMode();
		treeList.setAdapter(treeAdapter);
		treeList.setOnDragListener(new TreeDragListener(this));
		treeList.setOnItemClickListener(new TreeItemClickListener(this));
		treeList.setOnItemLongClickListener(new TreeItemLongClickListener(this));
		treeList.initialize();
		choicesAdapter = new ChoiceAdapter(this, context);
		choicesList = (VListView) rootView.findViewById(R.id.q4_choices_list);
		choicesList.setAdapter(choicesAdapter);
		choicesList.setOnDragListener(new ChoicesDragListener(this));
		choicesList.setOnItemClickListener(new ChoicesItemClickListener(this));
		choicesList.setOnItemLongClickListener(new ChoicesItemLongClickListener(this));
		choicesList.initialize();
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The view is attached below the current anchorId before that id is replaced. Reversing
		// these steps would anchor the view to itself.
		rlp.addRule(RelativeLayout.BELOW, anchorId); // put below the previous section
		rootView.setLayoutParams(rlp);

		// The new id becomes the anchor for whatever section is added after this one.
		anchorId = IdGenerator.generateId();
		rootView.setId(anchorId); // the next section is anchored below this one
		container.addView(rootView); // add the tree section to the container
	}

	/**
	 * Holds one ChoiceItem per question choice, so the list index equals the choice index.
	 * visibleIndexes and visibleNames list, in that order, the choices that are still offered.
	 */
	static class SChoices extends ArrayList<ChoiceItem> {
		private static final long serialVersionUID = -8508819976751846048L;
		final ShowQuestion4 owner;
		ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
		ArrayList<String> visibleNames = new ArrayList<String>();
		SChoices(ShowQuestion4 owner) {
			super(((VQuestion4) owner.getQuestion()).getChoiceCount());
			this.owner = owner;
			VQuestion4 vq = (VQuestion4) owner.getQuestion();
			for (int i = 0; i < vq.getChoiceCount(); i++) {
				super.add(new ChoiceItem(owner, i));
			}
			refreshVisible();
		}
		/**
		 * A choice is hidden when any node from getChoiceNodeStart onward has the same name,
		 * unless the question allows reuse, in which case every choice stays visible. Matching is
		 * by name, so choices with equal names are hidden together.
		 */
		final void refreshVisible() {
			VQuestion4 vq = (VQuestion4) owner.getQuestion();
			visibleIndexes.clear();
			visibleNames.clear();
			for (int i = 0; i < this.size(); i++) {
				boolean found = false;
				// Choices already placed in the tree are hidden unless they may be reused
				if (!vq.isChoiceReusable()) {
					for (int j = vq.getChoiceNodeStart(); j < vq.getNodes().size(); ++j) {
						if (vq.getNode(j).getName().equals(get(i).getName())) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					visibleIndexes.add(i);
					visibleNames.add(get(i).getName());
				}
			}
		}
	}

	/**
	 * Holds one TreeNode per question node, at the same indexes. visibleIndexes holds the rows in
	 * display order and is recomputed only in buildTree, so changes to the question or to
	 * collapsed flags show up after rebuild.
	 */
	static class SNodes extends ArrayList<TreeNode> {
		private static final long serialVersionUID = 6095388212446457889L;
		final ShowQuestion4 owner;
		ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
		ArrayList<String> visibleNames = new ArrayList<String>();
		SNodes(ShowQuestion4 owner) {
			super();
			this.owner = owner;
			buildTree();
		}

		final void rebuild() {
			super.clear();
			buildTree();
		}

		private void buildTree() {
			VQuestion4 vq = (VQuestion4) owner.getQuestion();
			ArrayList<Integer> rooti = new ArrayList<Integer>();
			// In answer mode the question is switched to its correct answer before the nodes are
			// read, so the tree shows that answer.
			if (owner.answerMode) {
				vq.loadCorrectAnswer();
			}

			super.ensureCapacity(vq.getNodes().size());
			for (int i = 0; i < vq.getNodes().size(); i++) {
				super.add(new TreeNode(owner, i));
			}

			rooti.clear();
			// Children are appended in node index order, so sibling order follows the question's
			// node order. Every non-root node's parent index must point to an existing node.
			for (int i = 0; i < this.size(); i++) {
				if (get(i).isRoot()) {
					rooti.add(i);
				} else {
					get(get(i).getParentIndex()).children.add(i);
				}
			}

			visibleIndexes.clear();
			visibleNames.clear();
			SNodes clone = (SNodes) clone();
			for (Integer i : rooti) {
				collectVisible(clone, i);
			}

			// Each root starts a connector column, and only the last root gets an L.
			for (int i = 0; i < rooti.size(); i++) {
				boolean lastChildOfParent = i == rooti.size() - 1;
				setNodeExpanded(get(rooti.get(i)), lastChildOfParent);
			}
		}
		/**
		 * Walks the tree in preorder. For example, root 0 with children 1 and 2, and node 3 under
		 * 1, gives rows 0,1,3,2; with node 1 collapsed it gives 0,1,2. Answer mode ignores
		 * collapsing.
		 */
		private void collectVisible(SNodes clone, int index) {
			visibleIndexes.add(index);
			visibleNames.add(get(index).getName());
			if (get(index).isLeaf() || (!owner.answerMode && get(index).isCollapsed())) {
				return;
			}
			for (Integer cix : (ArrayList<Integer>) get(index).children) {
				collectVisible(clone, cix);
			}
		}
		/**
		 * Each row inherits its parent's cells, with the parent's own last cell turned from L to
		 * blank or from T to I, and then adds an L or a T for itself. For example, the last root
		 * gets [1], its non-last child gets [0,3], and that child's last child gets [0,2,1].
		 */
		private void setNodeExpanded(TreeNode node, boolean lastChildOfParent) {
			node.shapes.clear();
			if (node.isRoot()) {
				// No processing needed
			} else {
				TreeNode parent = get(node.getParentIndex());
				node.shapes.addAll(parent.shapes);
				int k = node.shapes.size() - 1;
				int nt = node.getShape(k);
				// Below the parent's own connector an L becomes blank and a T becomes an I
				if (nt == 1 || nt == 3) {
					node.shapes.set(k, nt - 1);
				}
			}
			node.shapes.add(lastChildOfParent ? 1 : 3);
			// Children of a collapsed node are not shown, so their shapes are not recomputed.
			if (!owner.answerMode && node.isCollapsed()) {
				return;
			}
			for (int i = 0; i < node.children.size(); i++) {
				setNodeExpanded(get(node.getChildIndex(i)), i == node.children.size()-1);
			}
		}
		/**
		 * This only sets the flags; the visible rows change once the tree is rebuilt.
		 */
		final void setAllExpanded(boolean expanded) {
			for (TreeNode node : this) {
				if (!node.isLeaf()) {
					node.setCollapsed(!expanded);
				}
			}
		}
		/**
		 * Before removing selId from the question, this selects a neighbour: the parent when selId
		 * is its first child, otherwise the previous sibling.
		 */
		final void selectNode(int selId) {
			VQuestion4 vq = (VQuestion4) owner.getQuestion();
			TreeNode node = get(selId);
			TreeNode parent = get(node.getParentIndex());
			if (((Integer) parent.children.get(0)).intValue() == selId) {
				parent.select();
			} else {
				for (int i = 1; i < parent.children.size(); i++) {
					if (((Integer) parent.children.get(i)).intValue() == selId) {
						node = owner.nodes.get((Integer) parent.children.get(i-1));
						node.select();
						break;
					}
				}
			}
			vq.removeNode(selId);
		}
		/**
		 * Climbs from a choice target to the node holding it. The move happens only if that node
		 * accepts choices and holds no choice of the same name; otherwise a toast is shown and the
		 * method returns false. Dropping a choice on its own parent or on a sibling is refused,
		 * because the choice itself matches by name.
		 */
		final boolean moveNodeTo(int nodeFrom, int nodeTo) {
			VQuestion4 vq = (VQuestion4) owner.getQuestion();
			TreeNode fromNode = get(nodeFrom);
			TreeNode toNode = get(nodeTo);
			while (toNode.isChoice()) {
				nodeTo = toNode.getParentIndex();
				toNode = get(nodeTo);
			}
			toNode = get(nodeTo);
			fromNode = get(nodeFrom);
			// Check target node type
			if (toNode.acceptsChoices()) {
				// Check if target already has that name below it
				boolean exists = false;
				for (Integer id : (ArrayList<Integer>) toNode.children) {
					TreeNode child = get(id);
					if (child.isChoice()) {
						if (child.getName().equals(fromNode.getName())) {
							exists = true;
							break;
						}
					}
				}
				if (!exists) {
					vq.moveNode(nodeFrom, nodeTo);
					return true;
				}
				Toast.makeText(owner.context, toNode.getName() + owner.context.getText(R.string.q4_choice_already_exists) + fromNode.getName(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner.context, toNode.getName() + owner.context.getText(R.string.q4_choices_not_allowed), Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		/**
		 * This attaches a choice to a tree node
		 */
		final boolean attachChoice(int selId, int parentId) {
			// selId is an index into owner.choices and parentId is a node index. A choice node
			// given as the target is replaced by the nearest ancestor that is not a choice.
			boolean done = false;
			VQuestion4 vq = (VQuestion4) owner.getQuestion();
			// Move up to find correct anchor
			while (get(parentId).isChoice()) {
				parentId = get(parentId).getParentIndex();
			}
			TreeNode fromNode = get(parentId);
			// Check target node type
			if (fromNode.acceptsChoices()) {
				// Check if target already has that name below it
				boolean exists = false;
				for (Integer id : (ArrayList<Integer>) fromNode.children) {
					TreeNode child = get(id);
					if (child.isChoice()) {
						if (child.getName().equals(owner.choices.get(selId).getName())) {
							exists = true;
							break;
						}
					}
				}
				if (!exists) {
					// Move the selection to a neighbouring visible choice
					for (int i = 0; i < owner.choices.visibleIndexes.size(); ++i) {
						if (owner.choices.visibleIndexes.get(i) == selId) {
							if (i > 0) {
								owner.choices.get(owner.choices.visibleIndexes.get(i - 1)).select();
							} else {
								if (owner.choices.visibleIndexes.size() > 1) {
									owner.choices.get(owner.choices.visibleIndexes.get(1)).select();
								}
							}
						}
					}
					// The models here are not changed by this call; they follow the question on
					// the next rebuild.
					vq.attachChoice(selId, parentId);
					done = true;
				} else {
					Toast.makeText(owner.context, fromNode.getName() + owner.context.getText(R.string.q4_choice_already_exists) + owner.choices.get(selId).getName(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(owner.context, fromNode.getName() + owner.context.getText(R.string.q4_choices_not_allowed), Toast.LENGTH_SHORT).show();
			}
			return done;
		}
	}
}
