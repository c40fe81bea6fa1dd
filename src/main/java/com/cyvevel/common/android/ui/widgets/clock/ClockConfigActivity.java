/*
 * Configuration screen base for the clock widget: it reads the widget id from the launch intent,
 * writes default preference values, pushes a first update to the widget and then wires the clock
 * preferences to listeners that redraw it. Subclasses supply the settings, widget config,
 * preferences XML and icon resources. Preferences live in the file named by
 * getSettings().getPrefsName(), the same file ClockAppWidget reads when it initializes.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public abstract class ClockConfigActivity extends PreferenceActivity {
    /**
     * Static and shared by every instance; when the launch intent has no extras, the value from an
     * earlier launch in this process is kept.
     */
    public static int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // finish() only schedules closing, so onCreate ends here.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        // The file name must be set before addPreferencesFromResource so the preference views read
        // and write the same file the widget reads.
        this.getPreferenceManager().setSharedPreferencesName(getSettings().getPrefsName());
        SharedPreferences prefs = getSharedPreferences(getSettings().getPrefsName(), MODE_PRIVATE);
        // Defaults are written before updateWidget so initializeWidget sees them rather than its
        // false fallbacks.
        initDefaultPreferences(prefs);
        // Called during onCreate, so RESULT_OK with the id is already set even if the user leaves
        // at once.
        updateWidget();
        addPreferencesFromResource(getPreferencesResource());
        Preference resetPref = findPreference("reset_pref");
        resetPref.setOnPreferenceClickListener(new ResetClickListener(this, prefs));

        Preference showNumbersPref = findPreference("show_numbers_checkbox_pref");
        showNumbersPref.setOnPreferenceClickListener(new ShowNumbersClickListener(this));

        Preference showMarkersPref = findPreference("show_markers_checkbox_pref");
        showMarkersPref.setOnPreferenceClickListener(new ShowMarkersClickListener(this));

        Preference secondHandPref = findPreference("has_second_hand_checkbox_pref");
        secondHandPref.setOnPreferenceClickListener(new SecondHandClickListener(this));

        Preference dialPref = null;
        // The dial key exists only once stored, which initDefaultPreferences does only when
        // getDefaultDial is non-null, so without a default or stored dial no dial listener is
        // attached.
        if (prefs.contains("clock_dial_pref")) {
            dialPref = findPreference("clock_dial_pref");
            dialPref.setOnPreferenceChangeListener(new DialChangeListener(this, prefs));
        }

        setPreferenceIcon("reset_pref", getResetIcon());
        setPreferenceIcon("buy_pref", getBuyIcon());
        setPreferenceIcon("rate_pref", getRateIcon());
        setPreferenceIcon("home_pref", getHomeIcon());
        setPreferenceIcon("facebook_pref", getFacebookIcon());
        setPreferenceIcon("twitter_pref", getTwitterIcon());
        setPreferenceIcon("app_pref", getAppIcon());
        setPreferenceIcon("other_app1_pref", getOtherApp1Icon());
        setPreferenceIcon("other_app2_pref", getOtherApp2Icon());
        setPreferenceIcon("other_app3_pref", getOtherApp3Icon());
    }

    @SuppressLint("NewApi")
    protected abstract void setPreferenceIcon(String preference, int resourceId);

    /**
     * Writes the settings' defaults only for keys not yet present, so existing choices survive;
     * commit runs only when something was written.
     */
    public void initDefaultPreferences(SharedPreferences prefs) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        boolean hasChanged = false;
        if (!prefs.contains("show_numbers_checkbox_pref")) {
            prefsEditor.putBoolean("show_numbers_checkbox_pref", getSettings().isShowNumbers());
            hasChanged = true;
        }
        if (!prefs.contains("show_markers_checkbox_pref")) {
            prefsEditor.putBoolean("show_markers_checkbox_pref", getSettings().isShowMarkers());
            hasChanged = true;
        }
        if (!prefs.contains("has_second_hand_checkbox_pref")) {
            prefsEditor.putBoolean("has_second_hand_checkbox_pref", getSettings().isShowSecondHand());
            hasChanged = true;
        }
        if (!prefs.contains("clock_dial_pref") && getSettings().getDefaultDial() != null) {
            prefsEditor.putString("clock_dial_pref", getSettings().getDefaultDial());
            hasChanged = true;
        }
        if (hasChanged) {
            prefsEditor.commit();
        }
    }

    /**
     * Clearing initialized makes ClockAppWidget reload preferences and drawables, and then its
     * RemoteViews are pushed for this widget id; the listeners call this after each change.
     */
    protected void updateWidget() {
        // Reset the initialized flag so the widget reloads its settings
        ClockAppWidget.initialized = false;

        // Update the app widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ClockAppWidget.updateWidget(getApplicationContext(), appWidgetManager, appWidgetId, getWidgetConfig());
        // getRemoteViews is read right after updateWidget because the views sit in a static field
        // that the next update replaces.
        appWidgetManager.updateAppWidget(appWidgetId, ClockAppWidget.getRemoteViews());

        // Set the result to RESULT_OK and send back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ResetClickListener also reads this for the preferences file name.
     */
    public abstract ClockSettings getSettings();

    protected abstract int getPreferencesResource();

    protected abstract WidgetConfig getWidgetConfig();

    protected abstract int getResetIcon();

    protected abstract int getBuyIcon();

    protected abstract int getRateIcon();

    protected abstract int getHomeIcon();

    protected abstract int getFacebookIcon();

    protected abstract int getTwitterIcon();

    protected abstract int getAppIcon();

    protected abstract int getOtherApp1Icon();

    protected abstract int getOtherApp2Icon();

    protected abstract int getOtherApp3Icon();
}
