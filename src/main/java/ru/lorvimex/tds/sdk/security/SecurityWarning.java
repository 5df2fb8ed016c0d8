package ru.lorvimex.tds.sdk.security;

import A4.u_2;

public class SecurityWarning implements u_2 {
    public final WarningCode code;
    public final String message;
    public final u_2.a_2 severity;

    public SecurityWarning(WarningCode code, String message, u_2.a_2 severity) {
        this.code = code;
        this.message = message;
        this.severity = severity;
    }

    @Override
    public String getID() {
        return code.code;
    }

    public String getMessage() {
        return message;
    }

    public u_2.a_2 getSeverity() {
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

        @Override
        public String toString() {
            return code;
        }
    }
}
