/*
 * Launches straight into the welcome settings dialog and waits for it to report a save. Then it
 * redraws every placed widget of this app with the new values and closes the activity.
 */
package vn.evnerix.periodcalendar;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;

import vn.evnerix.periodcalendar.widget.PeriodWidgetProvider;

/**
 * The start: shows the settings dialog, then refreshes the widgets and closes once they are saved.
 */
public class MainActivity extends Activity implements SettingsSavedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelcomeSettingDialog dialog = new WelcomeSettingDialog(this);
        // The activity registers as listener before showing the dialog, so the callback is in
        // place before OK can be pressed.
        dialog.setSettingsSavedListener(this);
        dialog.show();
    }

    @Override
    public void onSettingsSaved() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        int[] ids = manager.getAppWidgetIds(new ComponentName(this, PeriodWidgetProvider.class));
        // Calling the provider's onUpdate directly with every placed widget id shows the new
        // settings at once, without waiting for a system refresh.
        new PeriodWidgetProvider().onUpdate(this, manager, ids);
        finish();
    }
}
