package com.cyvevel.common.android.ui.widgets.clock;

import static com.cyvevel.common.android.ui.widgets.clock.ClockWidgetTest.DIAL;
import static com.cyvevel.common.android.ui.widgets.clock.ClockWidgetTest.NUMBERS;
import static com.cyvevel.common.android.ui.widgets.clock.ClockWidgetTest.configure;
import static com.cyvevel.common.android.ui.widgets.clock.ClockWidgetTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.cyvevel.sea.R;
import com.cyvevel.sea.clock.SCClockSettingActivity;
import com.cyvevel.sea.ratedialog.SCRateAppDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The widget's settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockSettingsTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("com.cyvevel.sea.clock.prefs", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        ClockWidgetTest.reset();
        ClockWidgetTest.bind(7);
    }

    /** Taps a row as the screen's list does. */
    private static void click(PreferenceActivity activity, String key) {
        PreferenceScreen screen = activity.getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == activity.findPreference(key)) {
                screen.onItemClick(activity.getListView(), null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithDefaultsAndReturnsTheWidgetId() {
        SCClockSettingActivity activity = configure(7);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(prefs.getBoolean("show_numbers_checkbox_pref", false));
        assertTrue(prefs.getBoolean("show_markers_checkbox_pref", false));
        assertTrue(prefs.getBoolean("has_second_hand_checkbox_pref", false));
        assertEquals("clock_dial", prefs.getString("clock_dial_pref", null));
        for (String key : new String[] {"reset_pref", "buy_pref", "rate_pref"}) {
            ImageView icon = activity.findPreference(key).getView(null, activity.getListView()).findViewById(R.id.icon);
            assertNotNull(key, icon.getDrawable());
        }
    }

    @Test
    public void withoutAWidgetIdItFinishes() {
        assertTrue(Robolectric.buildActivity(SCClockSettingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void eachCheckboxRedrawsTheWidget() {
        SCClockSettingActivity activity = configure(7);
        ClockWidgetTest.setTime(3, 0, 30);
        click(activity, "show_numbers_checkbox_pref");
        assertFalse(prefs.getBoolean("show_numbers_checkbox_pref", true));
        assertEquals(DIAL, shown(7).getPixel(20, 20));
        click(activity, "show_markers_checkbox_pref");
        assertEquals(DIAL, shown(7).getPixel(26, 26));
        click(activity, "has_second_hand_checkbox_pref");
        assertEquals(DIAL, shown(7).getPixel(50, 65));
        click(activity, "show_numbers_checkbox_pref");
        assertEquals(NUMBERS, shown(7).getPixel(20, 20));
    }

    @Test
    public void choosingTheDialSavesItAndRedraws() {
        prefs.edit().putString("clock_dial_pref", "old").commit();
        SCClockSettingActivity activity = configure(7);
        click(activity, "clock_dial_pref");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clock_dial", prefs.getString("clock_dial_pref", null));
        assertEquals("clock_dial", ClockAppWidget.dialName);
    }

    @Test
    public void resetRestoresTheDefaultsAndRestarts() {
        SCClockSettingActivity activity = configure(7);
        click(activity, "show_numbers_checkbox_pref");
        click(activity, "reset_pref");
        assertTrue(prefs.getBoolean("show_numbers_checkbox_pref", false));
        assertTrue(activity.isFinishing());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        SCClockSettingActivity again = Robolectric.buildActivity(SCClockSettingActivity.class, restart).setup().get();
        assertTrue(((CheckBoxPreference) again.findPreference("show_numbers_checkbox_pref")).isChecked());
    }

    @Test
    public void buyAndRateRowsOpenTheirTargets() {
        SCClockSettingActivity activity = configure(7);
        click(activity, "buy_pref");
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("market://details?id=com.cyvevel.sea.pro", buy.getDataString());
        click(activity, "rate_pref");
        assertEquals(SCRateAppDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
