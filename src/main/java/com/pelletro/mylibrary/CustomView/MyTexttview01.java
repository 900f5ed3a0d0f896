/*
 * Shows text in which chosen character ranges are coloured and clickable. Ranges come from the
 * t_start/t_end layout attributes and from setT_start, and they are kept in a list. rebuild turns
 * the current text back into plain text and lays a ClickableSpan and a ForegroundColorSpan over
 * each range that fits. A click passes that range's text to the listener, if one is set. Ranges
 * only take effect when rebuild runs, which is from the constructor, setT_start and setT_color.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelletro.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose ranges (t_start..t_end from the layout, plus each setT_start) are drawn in
 * t_color and clickable; a click reports the range's text to newTextClick.
 */
public class MyTexttview01 extends TextView {
    /**
     * Colour used by every range; t_color overrides it, and setT_color replaces it for all ranges
     * at once.
     */
    private int color = Color.BLUE;
    /**
     * Each entry is {start, end}, with end exclusive; duplicates are kept, so the same range gets
     * spans twice.
     */
    private final List<int[]> ranges = new ArrayList<>();
    /**
     * May stay null; clicks are then ignored.
     */
    private OnclickColorTextListner listner;

    /**
     * This view only calls newTextClick; newTextClick02 is never invoked here.
     */
    public interface OnclickColorTextListner {
        void newTextClick(String s);

        void newTextClick02(String s);
    }

    public MyTexttview01(Context context) {
        this(context, null);
    }

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextview01);
            color = a.getColor(R.styleable.MyTextview01_t_color, Color.BLUE);
            // -1 marks an attribute that is absent, so a range is only taken when both are given.
            int start = a.getInt(R.styleable.MyTextview01_t_start, -1);
            int end = a.getInt(R.styleable.MyTextview01_t_end, -1);
            a.recycle();
            // For example, start 2 and end 5 on "abcdefg" colours "cde"; end equal to start adds
            // nothing.
            if (start >= 0 && end > start) {
                ranges.add(new int[]{start, end});
            }
        }
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        // By this point super has already set any android:text from attrs, so the layout range
        // applies to that text.
        rebuild();
    }

    /** Adds a coloured, clickable range [start, end). */
    public void setT_start(int start, int end) {
        // Nothing is checked here; a range ending past the text is skipped in rebuild rather than
        // stored for later.
        ranges.add(new int[]{start, end});
        rebuild();
    }

    public void setT_color(int color) {
        this.color = color;
        rebuild();
    }

    public void setNewclick(OnclickColorTextListner listner) {
        this.listner = listner;
    }

    // Re-applies every range to the current plain text.
    private void rebuild() {
        // toString drops earlier spans, so each rebuild starts from plain text and spans do not
        // pile up.
        String text = getText().toString();
        SpannableString span = new SpannableString(text);
        for (int[] r : ranges) {
            // Only the end is checked; for "hello" (length 5), a range {3, 8} is skipped.
            if (r[1] > text.length()) {
                continue;
            }
            // The substring is captured now, so a click reports the text as it was at this
            // rebuild.
            String part = text.substring(r[0], r[1]);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listner != null) {
                        listner.newTextClick(part);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keep t_color instead of the link colour.
                    ds.setColor(color);
                }
            }, r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Sets the colour as well, in addition to updateDrawState in the ClickableSpan.
            span.setSpan(new ForegroundColorSpan(color), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }
}
