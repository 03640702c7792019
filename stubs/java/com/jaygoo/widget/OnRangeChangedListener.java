// Small stand-in for the com.jaygoo.widget RangeSeekBar library, written for this project from its
// caller (FilterValueFragment): the listener a RangeSeekBar reports to.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /** Either thumb moved; isFromUser is false when the change came from setProgress. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
