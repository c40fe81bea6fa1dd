/*
 * Supplies the clock widget's resource IDs to the shared clock widget code through the
 * WidgetConfig interface: the layout, the dial and hand images, the numbers and markers overlays,
 * the view IDs inside that layout, and the preferences store name.
 */
package com.cyvevel.sea.clock;

import com.cyvevel.common.android.ui.widgets.clock.WidgetConfig;
import com.cyvevel.sea.R;

public class ClockWidgetResources implements WidgetConfig {
	@Override
	public int getWidgetLayoutId() { return R.layout.clockwidget_layout; }
	
	@Override
	public int getDialDrawable() { return R.drawable.clock_dial; }
	@Override
	public int getHourHandDrawable() { return R.drawable.clock_hand_hour; }
	@Override
	public int getMinuteHandDrawable() { return R.drawable.clock_hand_minute; }
	@Override
	public int getSecondHandDrawable() { return R.drawable.clock_hand_second; }
	@Override
	public int getNumbersDrawable() { return R.drawable.clock_numbers; }
	@Override
	public int getMarkersDrawable() { return R.drawable.clock_markers; }
	
	@Override
	public int getWidgetViewId() { return R.id.Widget; }
	@Override
	public int getDialViewId() { return R.id.dialimg; }
	
	@Override
	public String getPrefsName() { return "com.cyvevel.sea.clock.prefs"; }
	
	/**
	 * The name argument is ignored, so every preference value gives the same dial image.
	 */
	@Override
	public int getDialForPrefs(String name) { return R.drawable.clock_dial; }
}
