/*
 * GIF-capable image view that scales its drawable to cover the padded view area and keeps the
 * bottom edge, cropping from the top. On each size change it takes the larger of the width and
 * height scale factors and maps the bottom slice of the drawable onto the view with setRectToRect.
 * The MATRIX scale type set by every constructor is what lets that image matrix take effect. A
 * drawable must be set before the first size change, because its intrinsic size is read directly.
 */
package com.cyritro.mouserApplication.ui.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifImageView;

public class BottomCropImageView extends GifImageView {

    public BottomCropImageView(Context context) {
        super(context);
        initScaleType();
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    public final void initScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Matrix matrix =this.getImageMatrix();
        final int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        final int availableHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        final int drawableWidth = this.getDrawable().getIntrinsicWidth();
        final int drawableHeight = this.getDrawable().getIntrinsicHeight();
        // Comparing cross-products picks the larger factor without dividing. For a 200x100 area
        // and a 100x100 drawable, 100*100 is not greater than 100*200, so scale is 200/100 = 2.
        final float scale = availableHeight * drawableWidth > drawableHeight * availableWidth ? (float)availableHeight / (float)drawableHeight : (float)availableWidth / (float)drawableWidth;
        // Source top is drawable height minus the visible height in drawable units; with the
        // numbers above, 100 - 100/2 = 50, so rows 50..100 fill the view.
        RectF src = new RectF(0f, drawableHeight - ((float)availableHeight / scale), drawableWidth, drawableHeight);
        RectF dst = new RectF(0f, 0f, availableWidth,availableHeight);

        // START anchors the mapped slice at the view's top-left corner.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
        this.setImageMatrix(matrix);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
