/*
 * Stores whatever callers pass to setText as rawText. On each measure with a bounded width, it
 * hard-breaks rawText to the width that is left after padding. The broken copy is shown through
 * setText while splitting is true, so rawText keeps the caller's text. splitText keeps the
 * existing newlines and cuts each paragraph into pieces with Paint.breakText.
 */
package com.solnotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text itself, filling each line to the available width, so mixed
 * Chinese, Latin and digit text does not wrap early at word boundaries. The text as set is kept;
 * the broken text is shown.
 */
public class AutoSplitTextView extends TextView {

    private CharSequence rawText;
    /**
     * True only while onMeasure puts the broken text in place.
     */
    private boolean splitting;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            rawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width sets no limit, so the text is left as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && rawText != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            String splitText = splitText(rawText.toString(), width);
            // Skips setText when the broken text is already shown, so repeated measure passes with
            // the same width do not set the text again.
            if (!splitText.contentEquals(getText())) {
                splitting = true;
                setText(splitText);
                splitting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String splitText(String text, float width) {
        // When the padding uses up the whole width, the text is returned unbroken.
        if (width <= 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        // Limit -1 keeps trailing empty paragraphs, so "a\n" stays "a\n".
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            String line = lines[i];
            int start = 0;
            while (start < line.length()) {
                // At least one character per piece: a glyph wider than the line still moves start
                // on, otherwise the loop would never end.
                int count = Math.max(1, getPaint().breakText(line, start, line.length(), true, width, null));
                if (start > 0) {
                    builder.append('\n');
                }
                builder.append(line, start, start + count);
                start += count;
            }
        }
        return builder.toString();
    }
}
