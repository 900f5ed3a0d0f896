package com.pelletro.photo_stop.Customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the full-screen clock shows the time in. Monospace, so the digits keep
 * their places as they change.
 */
public class DigitalTextView extends TextView {

    public DigitalTextView(Context context) {
        super(context);
        init();
    }

    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps a bold/italic style given by the layout.
        Typeface current = getTypeface();
        setTypeface(Typeface.MONOSPACE, current == null ? Typeface.NORMAL : current.getStyle());
    }
}
