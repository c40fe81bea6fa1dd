/*
 * Redraws the widget when the markers preference is clicked; Preference.performClick runs the
 * preference's own onClick first, so a toggled value is already stored.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.preference.Preference;

class ShowMarkersClickListener implements Preference.OnPreferenceClickListener {
    final ClockConfigActivity activity;

    ShowMarkersClickListener(ClockConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.updateWidget();
        return true;
    }
}
