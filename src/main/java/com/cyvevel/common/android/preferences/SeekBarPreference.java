/*
 * Binds BaseSeekBarPreference to the seek_bar_preference layout by returning the ids of its value
 * view, the unit labels on the left and right of it and the container that holds the bar; both
 * constructors hand their arguments straight to the base class.
 */
package com.cyvevel.common.android.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvevel.sea.R;

public class SeekBarPreference extends BaseSeekBarPreference {
    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getSeekBarLayoutId() {
        return R.layout.seek_bar_preference;
    }

    @Override
    protected int getValueViewId() {
        return R.id.seekBarPrefValue;
    }

    @Override
    protected int getUnitsLeftViewId() {
        return R.id.seekBarPrefUnitsLeft;
    }

    @Override
    protected int getUnitsRightViewId() {
        return R.id.seekBarPrefUnitsRight;
    }

    @Override
    protected int getBarContainerViewId() {
        return R.id.seekBarPrefBarContainer;
    }
}
