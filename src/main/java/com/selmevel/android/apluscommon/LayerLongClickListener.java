/*
 * Long-press handler for LayerDialog layer views: it shows the layer's hint string resource as a
 * short toast when its layerHints entry is non-negative.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Toast;

class LayerLongClickListener implements View.OnLongClickListener {
    
    final LayerDialog dialog;

    LayerLongClickListener( LayerDialog dialog ) {
        this.dialog = dialog;
    }

    public boolean onLongClick( View view )
    {
        int layer = ((Integer)view.getTag()).intValue();
        if( dialog.layerHints[layer] >= 0 ) {
            Toast toast = Toast.makeText( view.getContext(), dialog.layerHints[layer],
                                          Toast.LENGTH_SHORT );
            toast.show();
        }
        // Returning false leaves the press unconsumed, so lifting the finger still runs the click
        // listener.
        return false;
    }

};
