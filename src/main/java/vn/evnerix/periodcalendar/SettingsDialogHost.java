/*
 * Wraps a settings dialog so a date picker's confirm listener can reach it.
 */
package vn.evnerix.periodcalendar;

/** Holds the settings dialog that a date picker belongs to. */
class SettingsDialogHost {

    final WelcomeSettingDialog owner;

    SettingsDialogHost(WelcomeSettingDialog owner) {
        this.owner = owner;
    }
}
