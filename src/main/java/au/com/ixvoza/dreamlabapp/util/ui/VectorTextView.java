/*
 * Reads four drawable attributes from the VectorTextView styleable and sets them as compound
 * drawables around the text, sized to their intrinsic bounds.
 */
package au.com.ixvoza.dreamlabapp.util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import au.com.ixvoza.dreamlabapp.R;

public class VectorTextView extends AppCompatTextView {
    /**
     * No attribute set here, so no drawables are applied.
     */
    public VectorTextView(Context context) {
        super(context);
    }

    public VectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public VectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    void initAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VectorTextView);
            Drawable drawableLeft = typedArray.getDrawable(R.styleable.VectorTextView_drawableLeftCompat);
            Drawable drawableRight = typedArray.getDrawable(R.styleable.VectorTextView_drawableRightCompat);
            Drawable drawableBottom = typedArray.getDrawable(R.styleable.VectorTextView_drawableBottomCompat);
            Drawable drawableTop = typedArray.getDrawable(R.styleable.VectorTextView_drawableTopCompat);

            // Argument order is left, top, right, bottom, unlike the order of the reads above; an
            // unset attribute gives null and leaves that side empty.
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            // Returns the TypedArray to the shared pool, so it must follow every read.
            typedArray.recycle();
        }
    }
}
