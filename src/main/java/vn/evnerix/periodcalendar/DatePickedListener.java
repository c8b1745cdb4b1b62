/*
 * Receives the date chosen in the picker opened by WelcomeSettingDialog. It stores the date with a
 * zero-based month in PeriodPreferences and shows it with a one-based month in the start-date
 * field.
 */
package vn.evnerix.periodcalendar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {

	final WelcomeSettingDialog dialog;
	
	DatePickedListener(WelcomeSettingDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The shown month is one higher than the stored month, so a picked month of 0 is shown as
		// 1.
		String log = year + "-" + (month + 1) + "-" + day;
		DebugLog.log("datePickerDialog " + log, "datePickerDialog");
		// Calendar month starts from zero
    	PeriodPreferences.setStartDate(dialog.context,year + "-" + month + "-" + day);
	    dialog.startDateInput.setText(log);
	}
}
