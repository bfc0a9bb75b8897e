/*
 * Tap handler for LayerDialog layer views: it reports the view's Integer tag as the layer index to
 * the dialog's listener, then dismisses the dialog.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class LayerClickListener implements View.OnClickListener {

    final LayerDialog dialog;

    LayerClickListener( LayerDialog dialog ) {
        this.dialog = dialog;
    }

    public void onClick( View view )
    {
        int layer = ((Integer)view.getTag()).intValue();
        dialog.listener.onSelected( dialog.self, layer );
        dialog.dismiss();
    }
}
