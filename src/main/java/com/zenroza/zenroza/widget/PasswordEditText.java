/*
 * Numeric password input that draws its own look. The constructor limits entry to six digits with
 * a password input type and removes the cursor and background. onDraw paints a border split into
 * six equal boxes, plus a filled dot for each character typed. It never calls the base draw, so
 * the digits themselves are never shown.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password input: draws six boxes and a dot per entered digit instead of text.
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the count at most six, so every dot drawn in onDraw falls inside
        // a box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Example: a 300px wide view gives 50px boxes.
        float box = (float) getWidth() / LENGTH;
        float h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFDDDDDD);
        // Inset by half the stroke width so the whole stroke lies inside the view; at density 2
        // the stroke is 2px and the rectangle starts at 1px.
        canvas.drawRect(density / 2, density / 2, getWidth() - density / 2, h - density / 2, paint);
        for (int i = 1; i < LENGTH; i++) {
            // Five dividers at each multiple of the box width, e.g. at 50, 100, 150, 200 and 250px
            // for 50px boxes.
            canvas.drawLine(box * i, 0, box * i, h, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // A null text counts as zero digits, so only the empty boxes are drawn.
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < count; i++) {
            // Dot i sits at the centre of box i with a 5dp radius; for 50px boxes the first centre
            // is at x = 25px.
            canvas.drawCircle(box * i + box / 2, h / 2, 5 * density, paint);
        }
    }
}
