package com.cyvevel.sea.clock;

import com.cyvevel.common.android.ui.widgets.clock.ClockSettings;

/**
 * Default clock settings. The prefs name is ClockWidgetResources.getPrefsName, so the widget and
 * the settings screen read one file.
 */
public class ClockSettingsValues implements ClockSettings {
	public String getPrefsName() { return "com.cyvevel.sea.clock.prefs"; }
	public boolean isShowNumbers() { return true; }
	public boolean isShowMarkers() { return true; }
	public boolean isShowSecondHand() { return true; }
	/**
	 * The app's one dial, an entry value of clock_dial_pref.
	 */
	public String getDefaultDial() { return "clock_dial"; }
}
