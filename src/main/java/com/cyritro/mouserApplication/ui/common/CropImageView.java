/*
 * Image view that positions its drawable by hand according to a CropType. Each time the frame is
 * set, it scales the drawable up to cover the frame and never scales it down. For TOP and BOTTOM
 * it centres the scaled image horizontally. For BOTTOM it also moves the image's top edge to the
 * frame height minus crop_amount times the drawable's intrinsic height. With NONE the image stays
 * scaled at the top-left. setCropType only stores the mode, which takes effect at the next
 * setFrame.
 */
package com.cyritro.mouserApplication.ui.common;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyritro.mouserApplication.R;

public class CropImageView extends AppCompatImageView {
    public enum CropType {
        NONE,
        TOP,
        BOTTOM
    }
    public CropType cropType = CropType.NONE;

    public CropImageView(Context context) {
        super(context);
        initScaleType();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    public final void initScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {

        float frameWidth = r - l;
        float frameHeight = b - t;
        float drawableWidth = getDrawable().getIntrinsicWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();
        float scaleFactor;

        // if the frame exceeds the drawable in either dimension, scale by the larger factor
        if (frameWidth > drawableWidth || frameHeight > drawableHeight) {
            // For a 300x200 frame and a 100x100 drawable, the factors are 3 and 2, so the scale is
            // 3 and the image covers both dimensions.
            float widthScale = frameWidth / drawableWidth;
            float heightScale = frameHeight / drawableHeight;
            scaleFactor = Math.max(widthScale, heightScale);
        } else {
            // A drawable at least as large as the frame in both dimensions keeps its intrinsic
            // size.
            scaleFactor = 1f;
        }

        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.crop_amount,outValue,true);
        // getFloat reads the resource's data as a float with no unit conversion.
        float cropAmount = outValue.getFloat();
        float scaledBitmapWidth = drawableWidth * scaleFactor;
        float cropHeight = drawableHeight * cropAmount;

        Matrix matrix = this.getImageMatrix();
        matrix.setScale(scaleFactor, scaleFactor, 0f, 0f);

        if (cropType == CropType.BOTTOM ) {
            float dx = (frameWidth - scaledBitmapWidth) / 2;
            // cropHeight uses the unscaled drawable height. With a frame height of 200, a drawable
            // height of 100 and a crop amount of 0.5, dy is 200 - 50 = 150.
            float dy = frameHeight - cropHeight;
            matrix.postTranslate(dx, dy);
        } else if (cropType == CropType.TOP){
            float dx = (frameWidth - scaledBitmapWidth) / 2;
            float dy = 0;
            matrix.postTranslate(dx, dy);
        }
        this.setImageMatrix(matrix);
        // The matrix is installed before the frame is applied, so the new size is drawn with it.
        return super.setFrame(l, t, r, b);
    }

}
