/*
 * Draws an analog clock face into one shared bitmap and pushes it to home-screen widgets through
 * RemoteViews. onUpdate starts ClockService with the update intent and sets a repeating alarm that
 * keeps starting it, and the service calls updateWidget for each widget id. updateWidget rebuilds
 * the RemoteViews, loads preferences and drawables through initializeWidget while initialized is
 * false, attaches the configure click and calls refreshClock, which redraws dial, overlays and
 * hands for the current time. All drawing state is static and shared by every widget instance, so
 * a caller must read getRemoteViews right after its own updateWidget call.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ClockAppWidget extends AppWidgetProvider {
    public static String dialName;
    public static int dialWidth;
    public static int dialHeight;
    public static Canvas canvas;
    public static Drawable dialDrawable;
    public static Drawable hourHandDrawable;
    public static Drawable minuteHandDrawable;
    public static Drawable secondHandDrawable;
    public static Drawable markersDrawable;
    public static Drawable numbersDrawable;
    /**
     * Clock positions as fractions: minutes and hours include the elapsed part of the current
     * unit, and refreshClock sets all three before each draw.
     */
    private static float minutesFloat;
    private static float hoursFloat;
    private static float secondsFloat;
    private static RemoteViews remoteViews;
    private static Bitmap bitmap;
    private static WidgetConfig config;
    /**
     * One intent serves both to start the service and for the alarm's PendingIntent, so the same
     * request code and intent find the alarm again in onDeleted.
     */
    private static final Intent updateIntent = new Intent(ClockService.ACTION_UPDATE);
    public static boolean showSecondHand = true;
    public static boolean showNumbers = true;
    public static boolean showMarkers = true;
    public static boolean refreshPending = false;
    /**
     * False makes the next updateWidget reread preferences and drawables; the config activity and
     * ACTION_USER_PRESENT clear it.
     */
    public static boolean initialized = false;
    /**
     * Set by refreshClock and cleared by drawClock; while set, drawClock recomputes the bounds of
     * every drawable it draws.
     */
    private static boolean redrawNeeded = false;
    protected static Time clockTime = new Time();
    private static boolean debug = false;
    /**
     * Set in onUpdate; scheduleAlarm reads it, so it must run after that assignment.
     */
    private Context context = null;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        if (debug) Log.d("ClockWidget", "onUpdate");
        this.context = context;

        this.context.startService(getUpdateIntent());
        scheduleAlarm();
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so repeated onUpdate
     * calls add no second alarm while one is pending; request code 1 must match the lookup in
     * onDeleted.
     */
    private void scheduleAlarm() {
        Calendar calendar = Calendar.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Schedule the alarm!
        PendingIntent pi = PendingIntent.getService(context, 1, getUpdateIntent(), PendingIntent.FLAG_NO_CREATE);
        if (pi == null) {
            pi = PendingIntent.getService(context, 1, getUpdateIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
            // RTC does not wake the device. The first run is now, then one every second.
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), DateUtils.SECOND_IN_MILLIS, pi);
            if (debug) Log.d("ClockWidget", "Alarm created");
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (debug) Log.d("ClockWidget", "onDeleted");
        ComponentName thisWidget = new ComponentName(context, getClass());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] remainingWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // The alarm is cancelled only when no widget of this provider is left, since all instances
        // share it.
        if (remainingWidgetIds == null || remainingWidgetIds.length <= 0) {
            PendingIntent pi = PendingIntent.getService(context, 1, getUpdateIntent(), PendingIntent.FLAG_NO_CREATE);
            if (pi != null) {
                // Last instance of this widget deleted, cancel the alarm
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pi);
                pi.cancel();
                if (debug) Log.d("ClockWidget", "Alarm cancelled");
            }
        }
    }

    /**
     * super.onReceive dispatches to onUpdate or onDeleted, so the package has to be set on
     * updateIntent before that call, because onUpdate starts the service with that intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (debug) Log.d("ClockWidget", "onReceive:" + intent.getAction());
        // Service intents must be explicit: every broadcast names this app's package first.
        updateIntent.setPackage(context.getPackageName());
        super.onReceive(context, intent);
        final String action = intent.getAction();
        // After the device is unlocked the flag is cleared, so the next update reloads preferences
        // and drawables.
        if (action.equals(Intent.ACTION_USER_PRESENT)) {
            initialized = false;
        }
    }

    /**
     * A null config does nothing and leaves the last RemoteViews in place; ClockService passes
     * getConfig, which stays null until initializeWidget has run in this process. Otherwise a new
     * RemoteViews is built, given the click intent and the freshly drawn bitmap, and left in the
     * static field for the caller to send.
     */
    public static void updateWidget(Context context,
                                    AppWidgetManager appWidgetManager, int appWidgetId, WidgetConfig config) {

        if (config != null) {
            createRemoteViews(context, config);
            if (!initialized) {
                if (debug) Log.d("UpdateAppWidget", "Inside updateAppWidget before initializeWidget " + config.getPrefsName());
                initializeWidget(context, config);
            }
            setConfigureOnClick(appWidgetManager, appWidgetId, context, config);
            refreshClock(config);
        }
    }

    private static void createRemoteViews(Context context, WidgetConfig config) {
        remoteViews = new RemoteViews(context.getPackageName(), config.getWidgetLayoutId());
    }

    /**
     * Missing preference keys read as false, which hides the second hand, numbers and markers;
     * dialName keeps its earlier static value when the key is absent, and a null name picks the
     * config's default dial. Each optional drawable is loaded only when its flag is true. The dial
     * must have a positive intrinsic size, since createBitmap rejects a zero or negative width or
     * height.
     */
    private static void initializeWidget(Context context, WidgetConfig config) {
        SharedPreferences prefs = context.getSharedPreferences(config.getPrefsName(), Context.MODE_PRIVATE);
        showSecondHand = prefs.getBoolean("has_second_hand_checkbox_pref", false);
        showNumbers = prefs.getBoolean("show_numbers_checkbox_pref", false);
        showMarkers = prefs.getBoolean("show_markers_checkbox_pref", false);
        if (prefs.contains("clock_dial_pref")) {
            dialName = prefs.getString("clock_dial_pref", null);
        }

        ClockAppWidget.config = config;

        if (dialName == null) {
            dialDrawable = context.getResources().getDrawable(config.getDialDrawable());
        } else {
            dialDrawable = context.getResources().getDrawable(config.getDialForPrefs(dialName));
        }
        hourHandDrawable = context.getResources().getDrawable(config.getHourHandDrawable());
        minuteHandDrawable = context.getResources().getDrawable(config.getMinuteHandDrawable());
        if (showSecondHand) {
            secondHandDrawable = context.getResources().getDrawable(config.getSecondHandDrawable());
        }
        if (showNumbers) {
            numbersDrawable = context.getResources().getDrawable(config.getNumbersDrawable());
        }
        if (showMarkers) {
            markersDrawable = context.getResources().getDrawable(config.getMarkersDrawable());
        }

        // Use the dial's size for the bitmap
        dialWidth = dialDrawable.getIntrinsicWidth();
        dialHeight = dialDrawable.getIntrinsicHeight();

        // Initialize the Bitmap and Canvas variables
        bitmap = Bitmap.createBitmap(dialWidth, dialHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // Set last, so an exception while loading resources leaves initialized false and the next
        // update tries again.
        initialized = true;
    }

    /**
     * The configure activity class comes from the provider info registered for this widget id; if
     * the class cannot be loaded the error is logged and the widget gets no click action.
     */
    private static void setConfigureOnClick(AppWidgetManager appWidgetManager,
                                            int appWidgetId, Context context, WidgetConfig config) {
        try {
            Class<?> configActivity = Class.forName(appWidgetManager.getAppWidgetInfo(appWidgetId).configure.getClassName());
            Intent prefsIntent = new Intent(context, configActivity);
            prefsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            prefsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            prefsIntent.setData(Uri.parse(prefsIntent.toUri(Intent.URI_INTENT_SCHEME))); // Force uniqueness

            // Every widget uses request code 0 and extras do not count when PendingIntents are
            // compared, so the data URI set above keeps each widget id's intent separate and
            // FLAG_UPDATE_CURRENT does not overwrite another widget's.
            PendingIntent pendingActionIntent = PendingIntent.getActivity(context,
                    0, prefsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(config.getWidgetViewId(), pendingActionIntent);
        } catch (ClassNotFoundException e) {
            Log.e("ClockWidget", "initializeConfigureActivityOnClick " + e.getMessage());
        }


    }

    /**
     * Needs initializeWidget to have run: before it canvas is null and nothing is drawn. Layers go
     * dial, numbers, markers, hour, minute, second, and each hand is rotated about the centre (x,
     * y) inside its own save and restore.
     */
    protected static void drawClock() {
        if (ClockAppWidget.dialDrawable != null && ClockAppWidget.canvas != null && ClockAppWidget.minuteHandDrawable != null && ClockAppWidget.hourHandDrawable != null) {
            // The flag is copied and cleared so bounds are recomputed once per refreshClock and
            // not on later draws.
            final boolean redrawHolder = redrawNeeded;
            if (redrawHolder) redrawNeeded = false;
            if (debug) Log.d("Inside onDraw", "Inside onDraw");
            int availableWidth = dialWidth;
            int availableHeight = dialHeight;

            int x = availableWidth / 2;
            int y = availableHeight / 2;

            Drawable dial = ClockAppWidget.dialDrawable;
            int w = dial.getIntrinsicWidth();
            int h = dial.getIntrinsicHeight();

            // scale the dial to fit the smaller of the widget dimensions
            boolean scaled = false;

            // The scale keeps the aspect ratio and centres on (x, y): a 100 by 200 area with a 200
            // by 200 dial gives min(0.5, 1.0) = 0.5.
            if (availableWidth < w || availableHeight < h) {
                scaled = true;
                float scale = Math.min((float) availableWidth / (float) w,
                        (float) availableHeight / (float) h);
                canvas.save();
                canvas.scale(scale, scale, x, y);
            }

            if (redrawHolder) {
                dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
            }

            dial.draw(canvas);

            // Numbers and markers are bounded with the dial's w and h, which the hand sections
            // below overwrite, so these layers must be drawn before the hands.
            if (showNumbers) {
                Drawable numbers = ClockAppWidget.numbersDrawable;
                if (availableWidth < w || availableHeight < h) {
                    scaled = true;
                    float scale = Math.min((float) availableWidth / (float) w,
                            (float) availableHeight / (float) h);
                    canvas.save();
                    canvas.scale(scale, scale, x, y);
                }

                if (redrawHolder) {
                    numbers.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
                }

                numbers.draw(canvas);
                if (scaled) canvas.restore();
            }

            if (showMarkers) {
                Drawable markers = ClockAppWidget.markersDrawable;
                if ((availableWidth < w) || (availableHeight < h)) {
                    scaled = true;
                    float scale = Math.min((float) availableWidth / (float) w,
                            (float) availableHeight / (float) h);
                    canvas.save();
                    canvas.scale(scale, scale, x, y);
                }

                if (redrawHolder) {
                    markers.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
                }

                markers.draw(canvas);
                if (scaled) canvas.restore();
            }

            // Draw the hour hand
            canvas.save();
            // hoursFloat runs from 0 to 24, so 15.5 gives 465 degrees, the same as 105, half way
            // from 3 to 4.
            canvas.rotate((hoursFloat / 12.0f) * 360.0f, x, y);
            final Drawable hourHand = ClockAppWidget.hourHandDrawable;
            if (redrawHolder) {
                w = hourHand.getIntrinsicWidth();
                h = hourHand.getIntrinsicHeight();
                hourHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
            }
            hourHand.draw(canvas);
            canvas.restore();

            // Draw the minute hand
            canvas.save();
            // At 30.25 minutes the hand turns 30.25 / 60 * 360 = 181.5 degrees.
            canvas.rotate((minutesFloat / 60.0f) * 360.0f, x, y);
            final Drawable minuteHand = ClockAppWidget.minuteHandDrawable;
            if (redrawHolder) {
                w = minuteHand.getIntrinsicWidth();
                h = minuteHand.getIntrinsicHeight();
                minuteHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
            }
            minuteHand.draw(canvas);
            canvas.restore();

            // Draw the second hand
            if (showSecondHand) {
                canvas.save();
                // secondsFloat is already seconds divided by 60, so this comes to second * 6
                // degrees: 15 seconds gives 0.25 and 90 degrees.
                canvas.rotate((secondsFloat / 60.0f) * 60 * 360.0f, x, y);
                final Drawable secondHand = ClockAppWidget.secondHandDrawable;
                if (redrawHolder) {
                    w = secondHand.getIntrinsicWidth();
                    h = secondHand.getIntrinsicHeight();
                    secondHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
                }
                secondHand.draw(canvas);
                canvas.restore();
            }
            if (scaled) {
                canvas.restore();
            }
        } else {
            if (debug) Log.d("Inside onDraw", "return!!!!");
        }
    }


    /**
     * Example at 10:30:15: secondsFloat 0.25, minutesFloat 30.25, hoursFloat 10 + 30.25 / 60,
     * about 10.504. Needs bitmap from initializeWidget and remoteViews from createRemoteViews, as
     * both are used directly.
     */
    protected static void refreshClock(WidgetConfig config) {
        clockTime.setToNow();
        final int hour = clockTime.hour;
        final int minute = clockTime.minute;
        final int second = clockTime.second;
        secondsFloat = (float) second / 60.0f;
        minutesFloat = minute + secondsFloat;
        hoursFloat = hour + minutesFloat / 60.0f;

        redrawNeeded = true;
        // Erasing to transparent removes the previous frame's hands, since the whole face is drawn
        // again each time.
        bitmap.eraseColor(Color.TRANSPARENT);
        drawClock();
        remoteViews.setImageViewBitmap(config.getDialViewId(), bitmap);
    }

    protected static WidgetConfig getConfig() {
        return config;
    }

    protected static RemoteViews getRemoteViews() {
        return remoteViews;
    }

    protected Intent getUpdateIntent() {
        return updateIntent;
    }
}
