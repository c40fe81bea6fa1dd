/*
 * Settings screen for the clock widget, built on ClockConfigActivity: it hands the base class one
 * shared ClockSettingsValues object and one ClockWidgetResources object, plus the preference,
 * layout and icon resource IDs it asks for, and puts icons on preferences by key.
 */
package com.cyvevel.sea.clock;

import android.annotation.SuppressLint;

import com.cyvevel.common.android.preferences.IconPreference;
import com.cyvevel.common.android.ui.widgets.clock.ClockConfigActivity;
import com.cyvevel.common.android.ui.widgets.clock.ClockSettings;
import com.cyvevel.common.android.ui.widgets.clock.WidgetConfig;
import com.cyvevel.sea.R;

public class SCClockSettingActivity extends ClockConfigActivity {
	/**
	 * Static, so each activity instance returns the same settings and widget-config objects,
	 * created once when the class loads.
	 */
	private static final ClockSettings settingsConfig = new ClockSettingsValues();
	private static final WidgetConfig widgetConfig = new ClockWidgetResources();
	
	@Override
	public ClockSettings getSettings() {
		return settingsConfig;
	}
	
	@Override 
	protected WidgetConfig getWidgetConfig() {
		return widgetConfig;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void	setPreferenceIcon(String prefKey, int iconId) {
		// The preference found under prefKey must be an IconPreference, or this cast throws
		// ClassCastException.
		IconPreference pref = (IconPreference) findPreference(prefKey);
			
		// A key with no matching preference is skipped instead of failing.
		if (null != pref)
			pref.setIcon(getResources().getDrawable(iconId));
	}
	
	@Override
	protected int getPreferencesResource() { return R.layout.clock_settings; }
	@Override 
	protected int getResetIcon() { return R.drawable.reset; }
	@Override
	protected int getBuyIcon() {
		return R.drawable.purse;
	}   
	@Override 
	protected int getRateIcon() {
		return R.drawable.favourite; 
	}
	@Override 
	protected int getHomeIcon() { return R.drawable.home; }
	@Override 
	protected int getFacebookIcon() { return R.drawable.facebook; }
	@Override 
	protected int getTwitterIcon() { return R.drawable.twitter; }
	@Override
	protected int getAppIcon() { return R.drawable.iconsettings; }
	@Override
	protected int getOtherApp1Icon() { return R.drawable.otherapp1; }
	@Override
	protected int getOtherApp2Icon() { return R.drawable.otherapp2; }
	@Override
	protected int getOtherApp3Icon() { return R.drawable.otherapp3; }
	
	/**
	 * Same layout that ClockWidgetResources reports for the widget itself.
	 */
	@Override
	protected int getLayoutId() { return R.layout.clockwidget_layout; }
}
