/*
 * Immutable warning holding a code, message and severity, where the code comes from the nested
 * WarningCode enum of device and SDK checks.
 */
package ru.lorvimex.tds.sdk.security;

import A4.Warning;

public class SecurityWarning implements Warning {
    public final WarningCode code;
    public final String message;
    public final Warning.Severity severity;

    public SecurityWarning(WarningCode code, String message, Warning.Severity severity) {
        this.code = code;
        this.message = message;
        this.severity = severity;
    }

    /**
     * Returns the enum's string code, so RUNNING_IN_EMULATOR gives "SW03"; a null code throws
     * NullPointerException.
     */
    @Override
    public String getID() {
        return code.code;
    }

    public String getMessage() {
        return message;
    }

    public Warning.Severity getSeverity() {
        return severity;
    }

    public enum WarningCode {
        DEVICE_JAILBROKEN("SW01"),
        SDK_TAMPERED("SW02"),
        RUNNING_IN_EMULATOR("SW03"),
        DEBUGGER_ATTACHED("SW04"),
        OS_NOT_SUPPORTED("SW05");

        public final String code;

        WarningCode(String code) {
            this.code = code;
        }

        /**
         * Matches getID's result, so printing a WarningCode gives its code rather than its
         * constant name.
         */
        @Override
        public String toString() {
            return code;
        }
    }
}
