/*
 * These Robolectric tests launch MainActivity and take the welcome dialog it shows. They check the
 * dialog's fields, what it stores and the start-date picker flow. openApp keeps the activity in a
 * field so a test can later check that it finished. Preferences go through the shared application
 * context, so the tests read what the dialog wrote.
 */
package vn.evnerix.periodcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private WelcomeSettingDialog openApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog is the welcome dialog, because the activity's onCreate shows it during
        // setup.
        return (WelcomeSettingDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsDefaultsAndStoresToday() {
        WelcomeSettingDialog dialog = openApp();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH), day = today.get(Calendar.DAY_OF_MONTH);

        assertTrue(dialog.isShowing());
        assertEquals("28", dialog.cycleLengthInput.getText().toString());
        assertEquals("5", dialog.periodLengthInput.getText().toString());
        // The field shows a 1-based month.
        assertEquals(year + "-" + (month + 1) + "-" + day, dialog.startDateInput.getText().toString());
        // On first run, today's date is saved at once, with a zero-based month.
        assertEquals(year + "-" + month + "-" + day, PeriodPreferences.getStartDate(context));
    }

    @Test
    public void storedStartDateShowsWithOneBasedMonth() {
        PeriodPreferences.setStartDate(context, "2026-0-15");
        assertEquals("2026-1-15", openApp().startDateInput.getText().toString());
    }

    @Test
    public void okStoresLengthsClosesDialogAndFinishes() {
        WelcomeSettingDialog dialog = openApp();
        dialog.cycleLengthInput.setText("");
        dialog.findViewById(R.id.ok_bt).performClick();
        // An empty cycle length keeps the dialog open and saves nothing.
        assertTrue(dialog.isShowing());
        dialog.cycleLengthInput.setText("30");
        dialog.periodLengthInput.setText("4");
        dialog.findViewById(R.id.ok_bt).performClick();

        assertEquals(30, PeriodPreferences.getCycleLength(context));
        assertEquals(4, PeriodPreferences.getPeriodLength(context));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedDateIsStoredZeroBasedAndShownOneBased() {
        WelcomeSettingDialog dialog = openApp();
        dialog.startDateInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.last_period_start_date_header), shadowOf(picker).getTitle());

        // The month argument is zero-based, so this picks December 3, 2025. It is stored as
        // "2025-11-3" and shown as "2025-12-3".
        picker.updateDate(2025, 11, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-11-3", PeriodPreferences.getStartDate(context));
        assertEquals("2025-12-3", dialog.startDateInput.getText().toString());

        // Focusing the start-date field, not only clicking it, must open a new picker that is
        // showing.
        dialog.startDateInput.requestFocus();
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmListenerMarksOwnerAndClosesPicker() {
        WelcomeSettingDialog dialog = new WelcomeSettingDialog(context);
        // The picker gets a null callback, so only the listener built below acts when it is
        // confirmed.
        DatePickerDialog picker = new DatePickerDialog(context, null, 2025, 0, 1);
        picker.show();
        // Invokes the listener directly with the positive button, as a tap on the picker's OK
        // button would.
        new DatePickerConfirmListener(new SettingsDialogHost(dialog), picker).onClick(picker, DialogInterface.BUTTON_POSITIVE);

        assertTrue(dialog.datePickerConfirmed);
        assertFalse(picker.isShowing());
    }
}
