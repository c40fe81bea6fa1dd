package com.cyvevel.sea;

/**
 * Styleable arrays that the shared preference classes read, taken from this app's R.
 */
public final class StyleableIds {
	public static final int[] IconPreferenceScreen = R.styleable.IconPreferenceScreen;

	private StyleableIds() {
	}
}
