/*
 * Places widgets through Robolectric's AppWidgetManager shadow and reads the rendered views. The
 * tests set the stored start date a given number of days back and check each figure against the
 * cycle rules. ProviderUpdateShadow is installed so that provider-wide updates reach the placed
 * widgets. One test also runs the settings dialog and checks that an already placed widget is
 * redrawn.
 */
package vn.evnerix.periodcalendar.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import vn.evnerix.periodcalendar.MainActivity;
import vn.evnerix.periodcalendar.PeriodPreferences;
import vn.evnerix.periodcalendar.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderUpdateShadow.class)
public class PeriodWidgetTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    private void startedDaysAgo(int days) {
        LocalDate start = LocalDate.now().minusDays(days);
        // Writes the month zero-based, matching the stored format that dayOfCycle parses.
        PeriodPreferences.setStartDate(context, start.getYear() + "-" + (start.getMonthValue() - 1) + "-" + start.getDayOfMonth());
    }

    private View placeWidget() {
        // createWidget runs the provider's update for the new widget; getViewFor returns the views
        // it rendered.
        return widgets.getViewFor(widgets.createWidget(PeriodWidgetProvider.class, R.layout.widget_demo));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static int visibility(View widget, int id) {
        return widget.findViewById(id).getVisibility();
    }

    @Test
    public void placedWidgetShowsTheCycleFigures() {
        View blank = placeWidget();
        // With no start date stored, the numbers are left empty.
        assertEquals("", text(blank, R.id.main_info_number));
        assertEquals("", text(blank, R.id.next_period_number));

        startedDaysAgo(2);
        View period = placeWidget();
        // Starting two days ago makes today cycle day 3 of the default 28. That gives 26 days to
        // the next period and 9 - 3 = 6 days to the fertile window.
        assertEquals("3", text(period, R.id.main_info_number));
        assertEquals("Period", text(period, R.id.main_info));
        assertEquals(View.VISIBLE, visibility(period, R.id.main_info));
        assertEquals("26", text(period, R.id.next_period_number));
        assertEquals("6", text(period, R.id.next_fertile_number));

        startedDaysAgo(13);
        View ovulation = placeWidget();
        // Starting 13 days ago is day 14, ovulation. The ovulation text appears in the next-period
        // number, and the fertile row is hidden.
        assertEquals(context.getString(R.string.main_info_ovulation), text(ovulation, R.id.next_period_number));
        assertEquals(View.INVISIBLE, visibility(ovulation, R.id.fertile));

        startedDaysAgo(9);
        View fertile = placeWidget();
        // Day 10 lies inside the window. The widget shows readable text instead of the raw marker
        // getNextFertileInfo returns.
        assertEquals("FERTILE WINDOW", text(fertile, R.id.next_fertile_number));
        assertEquals(View.INVISIBLE, visibility(fertile, R.id.fertile));
    }

    @Test
    public void figuresFollowTheCycleRules() {
        PeriodPreferences.setPeriodLength(context, 4);
        startedDaysAgo(4);
        // Day 5 is past a period length of 4, so the label is empty.
        assertArrayEquals(new String[] { "5", "" }, PeriodPreferences.getMainInfo(context));

        // The window spans cycle days 9 to 15 of 28; ovulation is day 14.
        startedDaysAgo(7);
        assertEquals("1", PeriodPreferences.getNextFertileInfo(context));
        startedDaysAgo(14);
        assertEquals("FERTILE_WINDOW", PeriodPreferences.getNextFertileInfo(context));
        startedDaysAgo(15);
        assertEquals("21", PeriodPreferences.getNextFertileInfo(context));

        // A start date ahead of today counts back from the cycle's end.
        startedDaysAgo(-1);
        // The day count is -1, and floorMod(-1, 28) + 1 = 28. So this is the cycle's last day,
        // with 1 day left.
        assertEquals("28", PeriodPreferences.getMainInfo(context)[0]);
        assertEquals("1", PeriodPreferences.getNextPeriodInfo(context));
    }

    @Test
    public void savingSettingsUpdatesPlacedWidget() {
        View widget = placeWidget();
        // First run stores today as the start date. Saving cycle length 30 makes this day 1, with
        // 30 - 1 + 1 = 30 days to go.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.et_period_cycle_length).setText("30");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt).performClick();

        assertEquals("1", text(widget, R.id.main_info_number));
        assertEquals("30", text(widget, R.id.next_period_number));
    }

    @Test
    public void tappingWidgetOpensMainActivity() {
        // A click on the widget's container should start MainActivity.
        placeWidget().findViewById(R.id.widget_container).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
