package com.cyvevel.common.android.ui.widgets.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.cyvevel.sea.R;
import com.cyvevel.sea.clock.SCClockSettingActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The widget placed, drawn, tapped, removed and the phone unlocked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWidgetTest {
    static final int DIAL = 0xFFF5EBD0, NUMBERS = 0xFF1F3A93, MARKERS = 0xFF2E7D32;
    static final int HOUR = 0xFF202020, MINUTE = 0xFF1565C0, SECOND = 0xFFD32F2F;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    @Before
    public void setUp() {
        reset();
    }

    static void reset() {
        // The widget and its screen keep their state in static fields, which outlive a test.
        ClockAppWidget.initialized = false;
        ClockConfigActivity.appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        setTime(1, 0, 0);
    }

    /** Sets the device clock, which only moves forward. */
    static void setTime(int hour, int minute, int second) {
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.DECEMBER, 16, hour, minute, second);
        SystemClock.setCurrentTimeMillis(time.getTimeInMillis());
    }

    /** What a home screen does before it starts the configure activity. */
    static void bind(int id) {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, ClockAppWidget.class);
        info.configure = new ComponentName(app, SCClockSettingActivity.class);
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info);
    }

    static SCClockSettingActivity configure(int id) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(SCClockSettingActivity.class, intent).setup().get();
    }

    /** The clock that the widget shows now. */
    static Bitmap shown(int id) {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ImageView dial = shadowOf(widgets).getViewFor(id).findViewById(R.id.dialimg);
        return ((BitmapDrawable) dial.getDrawable()).getBitmap();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent update(int id) {
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
    }

    private void runService() {
        ClockService service = Robolectric.buildService(ClockService.class).create().get();
        service.onHandleIntent(new Intent(ClockService.ACTION_UPDATE));
    }

    private int alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    @Test
    public void updateStartsTheServiceAndOneRepeatingAlarm() {
        broadcast(update(7));
        assertEquals(ClockService.ACTION_UPDATE, shadowOf(app).getNextStartedService().getAction());
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        assertEquals(1000, shadowOf(alarmManager).peekNextScheduledAlarm().interval);

        broadcast(update(7));
        assertEquals(1, alarms());
    }

    @Test
    public void serviceDrawsTheTimeAndTapOpensTheSettings() {
        bind(7);
        configure(7);
        // 03:00:30: hour hand to the right, minute hand up, second hand down.
        setTime(3, 0, 30);
        runService();

        Bitmap clock = shown(7);
        assertEquals(HOUR, clock.getPixel(65, 50));
        assertEquals(MINUTE, clock.getPixel(50, 35));
        assertEquals(SECOND, clock.getPixel(50, 65));
        assertEquals(NUMBERS, clock.getPixel(20, 20));
        assertEquals(MARKERS, clock.getPixel(26, 26));
        assertEquals(DIAL, clock.getPixel(30, 30));
        // Each redraw of the shared canvas restores every state that it saves.
        runService();
        assertEquals(1, ClockAppWidget.canvas.getSaveCount());

        shadowOf(widgets).getViewFor(7).findViewById(R.id.Widget).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SCClockSettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void deletingTheLastWidgetCancelsTheAlarm() {
        broadcast(update(7));
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app, ClockAppWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertEquals(0, alarms());

        broadcast(update(8));
        assertEquals(1, alarms());
    }

    @Test
    public void deletingOneOfTwoWidgetsKeepsTheAlarm() {
        bind(8);
        broadcast(update(7));
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app, ClockAppWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        assertEquals(1, alarms());
    }

    @Test
    public void unlockReloadsTheSettings() {
        bind(7);
        configure(7);
        app.getSharedPreferences("com.cyvevel.sea.clock.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("show_numbers_checkbox_pref", false).commit();
        runService();
        assertEquals(NUMBERS, shown(7).getPixel(20, 20));

        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        runService();
        assertEquals(DIAL, shown(7).getPixel(20, 20));
    }
}
