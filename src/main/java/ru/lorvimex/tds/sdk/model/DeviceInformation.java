/*
 * Holds collected device data, the entries reported as not available, and security warning codes
 * in three final fields set once by the constructor.
 */
package ru.lorvimex.tds.sdk.model;

import G4.r_2;
import G4.w_2;
import G4.y_2;

import java.util.List;
import java.util.Map;

@y_2({"DV", "DD", "DPNA", "SW"})
public class DeviceInformation {
    public static final String LOG_TAG = "h";
    @r_2(r_2.a_2.NON_EMPTY)
    @w_2("DD")
    @Q4.f_2(using = ru.lorvimex.tds.sdk.json.DeviceDataSerializer.class)
    public final Map<String, String> data;
    @r_2(r_2.a_2.NON_EMPTY)
    @w_2("DPNA")
    public final Map<String, String> notAvailableData;
    @r_2(r_2.a_2.NON_EMPTY)
    @w_2("SW")
    public final List<String> securityWarnings;

    // Stores the given collections by reference without copying, so later changes made by the
    // caller show through these fields.
    public DeviceInformation(Map<String, String> data, Map<String, String> notAvailableData, List<String> securityWarnings) {
        this.data = data;
        this.notAvailableData = notAvailableData;
        this.securityWarnings = securityWarnings;
    }
}
