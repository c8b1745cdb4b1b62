/*
 * Opens the start-date picker of a WelcomeSettingDialog when the attached view gains focus; losing
 * focus does nothing.
 */
package vn.evnerix.periodcalendar;

import android.view.View;

class ShowDatePickerOnFocusListener implements View.OnFocusChangeListener {

	final WelcomeSettingDialog dialog;

	ShowDatePickerOnFocusListener(WelcomeSettingDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	     if(hasFocus){
	   	    dialog.showDatePicker();
	     }
	}
}
