/*
 * Opens the start-date picker of a WelcomeSettingDialog each time the attached view is clicked.
 */
package vn.evnerix.periodcalendar;

import android.view.View;

class ShowDatePickerListener implements View.OnClickListener {

    final WelcomeSettingDialog dialog;
    ShowDatePickerListener(WelcomeSettingDialog dialog){
    	this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
	   	    dialog.showDatePicker();
	}
}
