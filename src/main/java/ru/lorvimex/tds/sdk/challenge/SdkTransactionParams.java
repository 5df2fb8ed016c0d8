/*
 * Immutable carrier for the values an authentication request needs from the SDK: device data,
 * transaction id, app id, reference number, ephemeral public key and message version, each
 * returned by a getter exactly as stored.
 */
package ru.lorvimex.tds.sdk.challenge;

public final class SdkTransactionParams implements A4.AuthenticationRequestParameters {
    public final String deviceData;
    public final String sdkTransactionId;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkEphemeralPublicKey;
    public final String messageVersion;


    /**
     * Argument order differs from field order: transaction id comes first and device data second,
     * then ephemeral key, app id, reference number and version, so swapping two string arguments
     * still compiles but mislabels the values.
     */
    public SdkTransactionParams(String sdkTransactionId, String deviceData, String sdkEphemeralPublicKey, String sdkAppId,
                                String sdkReferenceNumber, String messageVersion) {
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.messageVersion = messageVersion;
    }

    @Override
    public String getDeviceData() {
        return deviceData;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionId;
    }

    @Override
    public String getSDKAppID() {
        return sdkAppId;
    }

    @Override
    public String getSDKReferenceNumber() {
        return sdkReferenceNumber;
    }

    @Override
    public String getSDKEphemeralPublicKey() {
        return sdkEphemeralPublicKey;
    }

    public String getMessageVersion() {
        return messageVersion;
    }
}
