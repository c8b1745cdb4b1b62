/*
 * Handles the OK button of the welcome dialog. It copies both length fields into the dialog's
 * string fields, saves them as integers in PeriodPreferences, then closes the dialog and notifies
 * its listener.
 */
package vn.evnerix.periodcalendar;

import android.view.View;

class SaveSettingsListener implements View.OnClickListener{

	final WelcomeSettingDialog dialog;

    SaveSettingsListener(WelcomeSettingDialog dialog){
    	this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.periodLength = dialog.periodLengthInput.getText().toString();
        dialog.cycleLength = dialog.cycleLengthInput.getText().toString();
        // If either field is empty, the click does nothing: the dialog stays open and the
        // preferences are not changed.
        if(dialog.cycleLength.isEmpty() || dialog.periodLength.isEmpty()){
        	return;
        }

        PeriodPreferences.setCycleLength(dialog.context, Integer.parseInt(dialog.cycleLength));
        PeriodPreferences.setPeriodLength(dialog.context, Integer.parseInt(dialog.periodLength));
        
        // With no listener registered, the values are still saved but the dialog stays open.
        if(dialog.settingsSavedListener != null){
            dialog.dismiss();
        	dialog.settingsSavedListener.onSettingsSaved();
        }

     }
  }
