package com.cyvevel.common.android.ui.widgets.clock;

/**
 * The resources a clock widget draws with: layout, drawables, view ids and its preference file.
 */
public interface WidgetConfig {
	public int getWidgetLayoutId();
	public int getDialDrawable();
	public int getHourHandDrawable();
	public int getMinuteHandDrawable();
	public int getSecondHandDrawable();
	public int getNumbersDrawable();
	public int getMarkersDrawable();
	public int getWidgetViewId();
	public int getDialViewId();
	public String getPrefsName();
	public int getDialForPrefs(String name);
}
