/*
 * Resets all clock preferences to their defaults and reopens the configuration screen.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

class ResetClickListener implements Preference.OnPreferenceClickListener {
    final ClockConfigActivity activity;
    private final SharedPreferences prefs;

    ResetClickListener(ClockConfigActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    /**
     * The file is cleared and defaults rewritten, then the activity restarts with its own intent,
     * keeping the widget id extra, and without transition animations; the new onCreate rereads
     * preferences and updates the widget.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.getSharedPreferences(activity.getSettings().getPrefsName(), Context.MODE_PRIVATE).edit().clear().commit();
        activity.initDefaultPreferences(prefs);
        Intent intent = activity.getIntent();
        activity.overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        return true;
    }
}
