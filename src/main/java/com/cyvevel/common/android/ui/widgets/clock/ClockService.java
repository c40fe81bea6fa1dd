/*
 * Worker service started by the widget's update intent and alarm; for each intent it redraws and
 * pushes every placed clock widget, but only while the screen is on. Each widget id goes through
 * ClockAppWidget.updateWidget, and then the shared RemoteViews it produced are sent to
 * AppWidgetManager.
 */
package com.cyvevel.common.android.ui.widgets.clock;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.RemoteViews;

import java.util.Calendar;

import org.acra.ACRA;

public class ClockService extends IntentService {

    public ClockService() {
        super("ClockService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PowerManager manager = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);

        // Intents with another action, or arriving while the screen is off, are ignored.
        if (manager.isScreenOn() && intent.getAction().equals(getUpdateAction())) {
            Calendar calendar = Calendar.getInstance();
            updateAllWidgets(calendar);
        }
    }

    /**
     * The config passed is whatever ClockAppWidget last stored; while it is null updateWidget does
     * nothing and the previously built views are sent again.
     */
    private void updateAllWidgets(Calendar calendar) {
        ComponentName thisWidget;
        AppWidgetManager appWidgetManager;
        int appWidgetIds[];

        // Update the widgets...
        appWidgetManager = AppWidgetManager.getInstance(this);
        thisWidget = new ComponentName(this, getWidgetClass());
        appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int i = 0; i < appWidgetIds.length; i++) {
            ClockAppWidget.updateWidget(this,
                    appWidgetManager, appWidgetIds[i], ClockAppWidget.getConfig());
            RemoteViews views = ClockAppWidget.getRemoteViews();

            // Tell the AppWidgetManager to perform an update on the current
            // widget
            try {
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
            } catch (Exception ex) {
                // A failing update is reported through ACRA without stopping the loop, so the
                // remaining widgets are still updated.
                ACRA.getErrorReporter().handleSilentException(ex);
            }
        }
    }


    /**
     * Subclasses can override these two to use their own action and widget provider class.
     */
    protected String getUpdateAction() {
        return ClockService.ACTION_UPDATE;
    }

    protected Class getWidgetClass() {
        return ClockAppWidget.class;
    }

    public static final String ACTION_UPDATE = "com.cyvevel.common.android.ui.widgets.clock.ACTION_UPDATE";

}
