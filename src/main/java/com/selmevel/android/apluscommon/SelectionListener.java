package com.selmevel.android.apluscommon;

/**
 * Just provides an interface for classes subscribing for selection event of a
 * layer dialog.
 *
 */
public interface SelectionListener {
  /**
   * Notifies subscriber how the user selected.
   * 
   * @param layerDialog - the dialog the selection was made in
   * @param answer - the selection index
   */
  void onSelected(LayerDialog layerDialog, int answer);
} //interface SelectionListener
