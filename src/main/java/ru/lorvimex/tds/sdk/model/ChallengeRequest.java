/*
 * Mutable challenge request message whose public fields callers fill in directly, with enum-typed
 * fields for cancel reason, resend choice and whitelisting entry.
 */
package ru.lorvimex.tds.sdk.model;

import G4.r_2;

import java.util.List;

@r_2(r_2.a_2.NON_EMPTY)
public class ChallengeRequest {
    public String threeDSServerTransID;
    public String acsTransID;
    public CancelIndicator challengeCancel;
    public String challengeDataEntry;
    public String challengeHTMLDataEntry;
    public String challengeNoEntry;
    public List<MessageExtension> messageExtension;
    public Boolean oobContinue;
    /**
     * Defaults come from the enums' toString, so a new request starts with type "CReq" and version
     * "2.1.0" until overwritten.
     */
    public String messageType = MessageType.CREQ.toString();
    public String messageVersion = MessageVersion.V2_1_0.toString();
    public String sdkCounterStoA;
    public String sdkTransID;
    public YesNoChoice resendChallenge;
    public WhitelistFlag whitelistingDataEntry;
}
