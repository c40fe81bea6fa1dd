/*
 * Supplies BaseIconPreference with this app's icon_preference layout, its IconPreferenceScreen
 * styleable attributes and the id of its icon view; the two-argument constructor passes a default
 * style of 0, and getExtraLayoutId returns 0.
 */
package com.cyvevel.common.android.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvevel.sea.R;

public class IconPreference extends BaseIconPreference {
	public IconPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.icon_preference;
	}

	@Override
	public int[] getStyleableAttrs() {
		return R.styleable.IconPreferenceScreen;
	}

	@Override
	public int getExtraLayoutId() {
		return 0;
	}

	@Override
	public int getIconViewId() {
		return R.id.icon;
	}
}
