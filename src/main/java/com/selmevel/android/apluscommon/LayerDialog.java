/*
 * Picker dialog that shows a title, a message and up to five tappable layer images from
 * R.layout.rmenu, and reports the chosen index through a SelectionListener. onCreate wires each
 * layer view that has a non-negative background to shared touch, click and long-click listeners.
 */
package com.selmevel.android.apluscommon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class LayerDialog extends Dialog {
    
    private Context context;
    
    private String title, message;

    private int[] layerBackgrounds;

    int[] layerHints;
    
    /**
     * Position i is the view that receives layerBackgrounds[i] and tag i, so reordering this array
     * changes which index a tap reports.
     */
    private static final int[] layerIds = new int[] {
        R.id.rlayer1_0,
        R.id.rlayer1_1,
        R.id.rlayer1_2,
        R.id.rlayer1_3,
        R.id.rlayer1_4,
    };

    SelectionListener listener;

    /**
     * Set to this in the constructor, so the listeners can pass the dialog itself to onSelected.
     */
    LayerDialog self;
    
    public LayerDialog( Context context,
                        SelectionListener listener,
                        String title,
                        String message,
                        int[] layerBackgrounds,
                        int[] layerHints
                        ) {
        super(context);
        this.context=context;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.layerBackgrounds = layerBackgrounds;
        this.layerHints = layerHints;
        this.self = this;
    }

    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        LayoutInflater inflater =
            (LayoutInflater)context.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate( R.layout.rmenu, null );
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setFormat(PixelFormat.RGBA_8888);
        this.setContentView(layout);

        TextView t = (TextView)layout.findViewById(R.id.rheader1);
        t.setText( title );
        t = (TextView)layout.findViewById(R.id.rheader2);
        t.setText( message );

        ImageView imageView = (ImageView)layout.findViewById(R.id.rlayer2);
        LayerLongClickListener longClickListener = new LayerLongClickListener( this );
        LayerClickListener clickListener = new LayerClickListener( this );
        TouchImageListener touchListener = new TouchImageListener( this, imageView );
        // Both arrays must hold at least five entries. A negative background, such as -1, leaves
        // that view with no tag and no listeners, so it never reports a selection.
        for( int i = 0; i < 5; ++i ) {
            View ch = layout.findViewById(layerIds[i]);
            if( layerBackgrounds[i] >= 0 ) {
                ch.setBackgroundResource( layerBackgrounds[i] );
                ch.setTag( Integer.valueOf( i ) );
                ch.setOnTouchListener( touchListener );
                ch.setOnClickListener( clickListener );
                ch.setOnLongClickListener( longClickListener );
            }
        }
    }

}
