/*
 * Lets provider-wide widget updates reach every placed widget in tests, so the rendered views can
 * be read.
 */
package vn.evnerix.periodcalendar.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Robolectric lacks updateAppWidget(ComponentName, RemoteViews): hands it to each widget. */
@Implements(AppWidgetManager.class)
public class ProviderUpdateShadow extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Looks up every widget id bound to the provider and hands the views to the per-id
        // overload.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
