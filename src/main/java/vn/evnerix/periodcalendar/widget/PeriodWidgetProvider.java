/*
 * Builds the home-screen widget from values already computed in PeriodPreferences: the main info,
 * the next period and the next fertile days. onUpdate fills one RemoteViews and makes a tap on the
 * widget open MainActivity. It then hands the views to updateWidgetViews, which applies them to
 * every widget of this provider by component name rather than by the appWidgetIds passed in.
 */
package vn.evnerix.periodcalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import vn.evnerix.periodcalendar.MainActivity;
import vn.evnerix.periodcalendar.PeriodPreferences;
import vn.evnerix.periodcalendar.R;

public class PeriodWidgetProvider extends AppWidgetProvider {

    /**
     * Replaces the views of every widget of this provider with the given RemoteViews; because it
     * is static, it needs no provider instance.
     */
    public static void updateWidgetViews(Context context, RemoteViews views) {
        ComponentName  thisWidget = new ComponentName(context, PeriodWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(thisWidget, views);
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_demo);
        String[] mainInfo = PeriodPreferences.getMainInfo(context);
        // mainInfo[0] is the number and mainInfo[1] an optional caption; the caption view is made
        // visible only when the caption is not empty, and otherwise keeps its layout visibility.
        if(mainInfo!=null){
            views.setTextViewText(R.id.main_info_number, mainInfo[0]);
            if(mainInfo[1]!=null && !mainInfo[1].isEmpty()){
                views.setTextViewText(R.id.main_info, mainInfo[1]);
                views.setViewVisibility(R.id.main_info, View.VISIBLE);
            }
        }else{
            views.setTextViewText(R.id.main_info_number, "");
            views.setTextViewText(R.id.main_info, "");
        }
        // This is set first because the OVULATION branch below overwrites this same view with the
        // ovulation text.
        views.setTextViewText(R.id.next_period_number, PeriodPreferences.getNextPeriodInfo(context));

        String nextFertileDays = PeriodPreferences.getNextFertileInfo(context);
        // A null value falls through to the last branch, which passes null as the text and shows
        // the fertile view.
        if(nextFertileDays!=null&&nextFertileDays.equals("OVULATION")){
            views.setTextViewText(R.id.next_period_number, context.getResources().getString(R.string.main_info_ovulation));
            views.setViewVisibility(R.id.fertile, View.INVISIBLE);
        }else if(nextFertileDays!=null&&nextFertileDays.equals("FERTILE_WINDOW")){
            views.setTextViewText(R.id.next_fertile_number, "FERTILE WINDOW");
            views.setViewVisibility(R.id.fertile, View.INVISIBLE);
        }else{
            views.setTextViewText(R.id.next_fertile_number, nextFertileDays);
            views.setViewVisibility(R.id.fertile, View.VISIBLE);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0, so a tap
        // uses this new intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);

        updateWidgetViews(context, views);
    }
    
}
