/*
 * Welcome dialog where the user enters cycle length, period length and the start date of the last
 * period. onCreate fills the fields from PeriodPreferences and stores today as the start date if
 * none is saved. It then wires the listeners: the OK button goes to SaveSettingsListener, and
 * clicking or focusing the start-date field calls showDatePicker, whose DatePickedListener writes
 * the chosen date back. Start dates are kept as year-month-day with a zero-based month and shown
 * with a one-based month, so each read and write adds or drops one.
 */
package vn.evnerix.periodcalendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class WelcomeSettingDialog extends Dialog {

	Context context;
	EditText cycleLengthInput;
	EditText periodLengthInput;
	EditText startDateInput;
	/**
	 * Raw text of the two length fields, filled in by SaveSettingsListener when OK is clicked.
	 */
	String periodLength;
	String cycleLength;
    private TextView okButton;
    /**
     * Null until setSettingsSavedListener is called; without it, saving does not close the dialog.
     */
    SettingsSavedListener settingsSavedListener;
    boolean datePickerConfirmed;

	public WelcomeSettingDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The picker starts at today's date, not at the saved start date, and hands the chosen date to
	 * DatePickedListener.
	 */
	final void showDatePicker() {
   	 	final Calendar calendar = Calendar.getInstance();
   	    int year = calendar.get(Calendar.YEAR);
   	    int month = calendar.get(Calendar.MONTH);
   	    int day = calendar.get(Calendar.DAY_OF_MONTH);
   	    /*
   	     * date picker dialog
   	     */
   	    DatePickerDialog datePickerDialog = new DatePickerDialog(
   		context,
   		new DatePickedListener(this),
   	       year,month,day);
	   	datePickerDialog.setTitle(context.getResources().getString(R.string.last_period_start_date_header));
   	    
   	    datePickerDialog.show();
	}

	public void setSettingsSavedListener(SettingsSavedListener listener) {
		this.settingsSavedListener = listener;
	}

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // A window feature must be requested before content is set, so this call comes before
      // setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.welcome_setting);
      cycleLengthInput = findViewById(R.id.et_period_cycle_length);
      periodLengthInput = findViewById(R.id.et_period_length);
      startDateInput = findViewById(R.id.et_start_period);

      cycleLengthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
      periodLengthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
      // TYPE_NULL keeps the keyboard from editing the date, so the field changes only through the
      // picker.
      startDateInput.setInputType(InputType.TYPE_NULL);

      /* 
       * Get and display values saved in PeriodPreferences
       */
      int cycleLengthValue = PeriodPreferences.getCycleLength(context);
      int periodLengthValue = PeriodPreferences.getPeriodLength(context);
      cycleLengthInput.setText(cycleLengthValue + "");
      periodLengthInput.setText(periodLengthValue + "");
	  String startDate = PeriodPreferences.getStartDate(context);
      if(startDate!=null && !startDate.isEmpty()){
    	// The stored month is zero-based; show it one-based
      	String[] date = startDate.split("-");
      	int month = Integer.parseInt(date[1]) + 1;
      	startDateInput.setText(date[0] + "-" + month + "-" + date[2]);
		DebugLog.log("startdate check not null", "");
      }else{
    	// Display today's date by default
       	DebugLog.log("startdate check is null or empty", "");
      	final Calendar calendar = Calendar.getInstance();
  	    int curDay = calendar.get(Calendar.DAY_OF_MONTH);
  	    int curMonth = calendar.get(Calendar.MONTH);
  	    int curYear = calendar.get(Calendar.YEAR);
    	startDateInput.setText(curYear + "-" + (curMonth + 1) + "-" + curDay);
    	// Saving today here means a start date is stored even if the user never opens the picker.
    	PeriodPreferences.setStartDate(context,curYear + "-" + curMonth + "-" + curDay);
      }
      
      okButton = findViewById(R.id.ok_bt);
  	  okButton.setOnClickListener(new SaveSettingsListener(this));
 
  	  startDateInput.setOnClickListener(new ShowDatePickerListener(this));
      startDateInput.setOnFocusChangeListener(new ShowDatePickerOnFocusListener(this));
  }
 
}
