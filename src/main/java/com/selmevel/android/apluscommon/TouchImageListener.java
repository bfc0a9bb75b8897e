/*
 * Touch handler shared by the tappable areas of a layer dialog. On press it shows the pressed
 * picture matching the view's integer tag, and on release or cancel it restores the base picture.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Swaps the layer image while one of the tagged areas is pressed.
 */
class TouchImageListener implements View.OnTouchListener {
  final LayerDialog layerDialog;
  private final ImageView imageView;
  
  TouchImageListener(LayerDialog layerDialog, ImageView imageView) {
    this.layerDialog = layerDialog;
    this.imageView = imageView;
  } //TouchImageListener()

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Masking strips the pointer-index bits, so the switch compares only the action code.
    int id = event.getAction() & MotionEvent.ACTION_MASK;

    switch (id) {
    case MotionEvent.ACTION_DOWN: 
      // Each touched view must carry an Integer tag; a tag outside 0 to 4 leaves the image
      // unchanged.
      int tag = ((Integer)v.getTag()).intValue();

      switch (tag) {
      case 0:
        imageView.setImageResource(Drawables.rlayer2_0);
        break;
      case 1:
        imageView.setImageResource(Drawables.rlayer2_1);
        break;
      case 2:
        imageView.setImageResource(Drawables.rlayer2_2);
        break;
      case 3:
        imageView.setImageResource(Drawables.rlayer2_3);
        break;
      case 4:
        imageView.setImageResource(Drawables.rlayer2_4);
        break;
      default:
      }
      break;

    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL:
      imageView.setImageResource(Drawables.rlayer2);
      break;
    }

    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  } //onTouch()
} //class TouchImageListener
