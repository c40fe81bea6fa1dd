/*
 * Stores a newly chosen dial in the preferences and redraws the widget.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.content.SharedPreferences;
import android.preference.Preference;

class DialChangeListener implements Preference.OnPreferenceChangeListener {
    private final SharedPreferences    prefs;
    final ClockConfigActivity activity;

    DialChangeListener(ClockConfigActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    /**
     * onPreferenceChange runs before the new value is saved, so it is committed here first for
     * updateWidget to read; returning true lets the preference keep the value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("clock_dial_pref", (String) newValue);
        prefsEditor.commit();
        activity.updateWidget();
        return true;
    }
}
