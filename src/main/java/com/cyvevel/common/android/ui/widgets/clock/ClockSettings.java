/*
 * Defaults a clock app provides: preferences file name, initial display flags and default dial.
 */
package com.cyvevel.common.android.ui.widgets.clock;

public interface ClockSettings {
	public String getPrefsName();
	public boolean isShowNumbers();
	public boolean isShowMarkers();
	public boolean isShowSecondHand();
	public String getDefaultDial();
}
