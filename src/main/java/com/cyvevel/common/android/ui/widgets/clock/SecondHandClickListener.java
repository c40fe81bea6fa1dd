/*
 * Redraws the widget when the second-hand preference is clicked; Preference.performClick runs the
 * preference's own onClick first, so a toggled value is already stored.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.preference.Preference;

class SecondHandClickListener implements Preference.OnPreferenceClickListener {
    final ClockConfigActivity activity;

    SecondHandClickListener(ClockConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.updateWidget();
        return true;
    }
}
