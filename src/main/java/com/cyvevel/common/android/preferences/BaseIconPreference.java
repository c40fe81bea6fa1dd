package com.cyvevel.common.android.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Preference row with an icon: the first attribute of getStyleableAttrs() in its XML, or the one
 * given to setIcon, shown in the getIconViewId() view.
 */
public abstract class BaseIconPreference extends Preference {
	public BaseIconPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(getLayoutResource());
		if (getExtraLayoutId() != 0) {
			setWidgetLayoutResource(getExtraLayoutId());
		}
		TypedArray a = context.obtainStyledAttributes(attrs, getStyleableAttrs(), defStyle, 0);
		setIcon(a.getDrawable(0));
		a.recycle();
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		ImageView iconView = (ImageView) view.findViewById(getIconViewId());
		if (iconView != null) {
			iconView.setImageDrawable(getIcon());
		}
	}

	public abstract int[] getStyleableAttrs();

	public abstract int getExtraLayoutId();

	public abstract int getIconViewId();
}
