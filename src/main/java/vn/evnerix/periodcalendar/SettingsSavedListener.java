/*
 * Callback run after the welcome dialog has saved both lengths and closed.
 */
package vn.evnerix.periodcalendar;

public interface SettingsSavedListener {
	public void onSettingsSaved();
}
