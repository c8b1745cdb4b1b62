/*
 * Handles a button press on a date picker dialog. It sets the datePickerConfirmed flag on the
 * host's owner and then dismisses that picker.
 */
package vn.evnerix.periodcalendar;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

class DatePickerConfirmListener implements DialogInterface.OnClickListener {

    final SettingsDialogHost host;
    final DatePickerDialog datePickerDialog;

    DatePickerConfirmListener(SettingsDialogHost host,DatePickerDialog datePickerDialog){
        this.host = host;
        this.datePickerDialog = datePickerDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.owner.datePickerConfirmed = true;
        datePickerDialog.dismiss();
    }
}
