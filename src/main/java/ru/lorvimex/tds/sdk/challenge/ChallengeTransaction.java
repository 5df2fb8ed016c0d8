/*
 * Runs the app-side half of a 3-D Secure challenge for one transaction. It creates an ephemeral EC
 * key pair and a transaction id, and hands them out as authentication request parameters.
 * doChallenge then verifies the ACS signed content, derives a session key by ECDH and performs the
 * first challenge exchange. Each exchange builds a request, sends it to the ACS URL and validates
 * the response, then either reports completion to the callback or launches the activity for the
 * response's UI type; later rounds come back through runChallenge on a worker thread. The fields
 * doChallenge sets (message factory, ACS URL, session key, ids) are shared by every later
 * exchange, error report and cancel request, so doChallenge must run first. Closing is one-way
 * through an atomic flag, and a timeout, cancel, completion or failed exchange closes the
 * transaction.
 */
package ru.lorvimex.tds.sdk.challenge;

import A4.AuthenticationRequestParameters;
import A4.ChallengeCallback;
import A4.ChallengeFlow;
import A4.ChallengeParameters;
import A4.InvalidInputException;
import A4.TransactionException;

import P4.ProductDetailEvent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.SecretKey;

import ru.lorvimex.tds.sdk.R_2;
import ru.lorvimex.tds.sdk.a.CancellableTransaction;
import ru.lorvimex.tds.sdk.a.TransactionRegistry;
import ru.lorvimex.tds.sdk.b.CryptoUtils;
import ru.lorvimex.tds.sdk.crypto.TransactionCertificates;
import ru.lorvimex.tds.sdk.d.AcsCommunicationException;
import ru.lorvimex.tds.sdk.d.AcsResponseException;
import ru.lorvimex.tds.sdk.d.ErrorCode;
import ru.lorvimex.tds.sdk.d.ErrorDetail;
import ru.lorvimex.tds.sdk.d.ErrorPayload;
import ru.lorvimex.tds.sdk.d.ErrorResponse;
import ru.lorvimex.tds.sdk.d.SdkException;
import ru.lorvimex.tds.sdk.e.AcsClient;
import ru.lorvimex.tds.sdk.e.HttpClient;
import ru.lorvimex.tds.sdk.model.CancelIndicator;
import ru.lorvimex.tds.sdk.model.ChallengeRequest;
import ru.lorvimex.tds.sdk.model.ChallengeResponse;
import ru.lorvimex.tds.sdk.model.ErrorMessage;
import ru.lorvimex.tds.sdk.model.MessageExtension;
import ru.lorvimex.tds.sdk.model.TransactionStatus;
import ru.lorvimex.tds.sdk.model.YesNoChoice;
import ru.lorvimex.tds.sdk.model.YesNoFlag;
import ru.lorvimex.tds.sdk.model.YesOnlyFlag;
import ru.lorvimex.tds.sdk.image.ThreadPoolHolder;
import ru.lorvimex.tds.sdk.k.ChallengeProgressDialog;
import ru.lorvimex.tds.sdk.k.UiType;
import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;
import ru.lorvimex.tds.sdk.o.ChallengeResponseValidator;
import ru.lorvimex.tds.sdk.ui.activity.HtmlChallengeActivity;
import ru.lorvimex.tds.sdk.ui.activity.MultiSelectChallengeActivity;
import ru.lorvimex.tds.sdk.ui.activity.OutOfBandChallengeActivity;
import ru.lorvimex.tds.sdk.ui.activity.SingleSelectChallengeActivity;
import ru.lorvimex.tds.sdk.ui.activity.TextChallengeActivity;
import ru.lorvimex.tds.sdk.ui.customization.SdkUiCustomization;

import sa.k_2;

import static ru.lorvimex.tds.sdk.model.YesNoChoice.NO;
import static ru.lorvimex.tds.sdk.model.YesNoChoice.YES;
import static ru.lorvimex.tds.sdk.k.UiType.HTML;
import static ru.lorvimex.tds.sdk.k.UiType.MULTI_SELECT;
import static ru.lorvimex.tds.sdk.k.UiType.OOB;
import static ru.lorvimex.tds.sdk.k.UiType.SINGLE_SELECT;
import static ru.lorvimex.tds.sdk.k.UiType.TEXT;
import static ru.lorvimex.tds.sdk.log.LogLevel.DEBUG;
import static ru.lorvimex.tds.sdk.log.LogLevel.ERROR;
import static ru.lorvimex.tds.sdk.log.LogLevel.INFO;

public final class ChallengeTransaction implements ChallengeFlow, CancellableTransaction {
    public final String messageVersion;
    public final String sdkAppId;
    public final String sdkReferenceNumber;
    public final String sdkReferenceId;
    public final String sdkTransactionId;
    /**
     * Ephemeral key pair created per transaction; its public half goes out in the authentication
     * request parameters and its private half feeds the ECDH derivation in doChallenge.
     */
    public final KeyPair sdkKeyPair;
    public final SdkUiCustomization uiCustomization;
    public final Context context;

    public final TransactionCertificates certificates;
    public final HttpClient ephemeralKeyHelper;
    public final AcsClient messageSender;
    /**
     * Set once and never reset; checkNotClosed rejects the public entry points once it flips, and
     * a second close() throws.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * Number of challenge requests sent, including the cancel request. It is formatted into
     * sdkCounterStoA before it is incremented, so the first request carries "000".
     */
    public int requestCounter = 0;
    /**
     * Counts exchange attempts, successful or not; its value before the increment is passed to the
     * response validator.
     */
    public byte resendCounter;
    /**
     * Null until the first response's acsUiType is accepted; afterwards every response must match
     * it. Null also marks the first round in performChallengeExchange.
     */
    public UiType uiType;
    public MessageFactory messageFactory;
    public ChallengeProgressDialog progressDialog;
    public String threeDsServerTransactionId;
    public String acsTransactionId;
    public String acsUrl;
    /**
     * Derived in doChallenge and passed with every exchange and with the cancel request.
     */
    public SecretKey sdkSecretKey;
    public ImageLoader imageLoader;

    /**
     * Stored by doChallenge; exchanges, error handling, cancel and runChallengeAndFinish all
     * report through it.
     */
    public ChallengeCallback callback;
    /**
     * Created by startTimeout and cancelled in close().
     */
    public TimeoutTimer timeoutTimer;

    /**
     * Generates the transaction id and key pair immediately, so each instance has its own
     * identifiers before any network work. The HttpClient is shared by the ACS client and, later,
     * by the image loader.
     */
    public ChallengeTransaction(String messageVersion,
                         String sdkAppId,
                         String sdkReferenceNumber,
                         SdkUiCustomization uiCustomization,
                         ProductDetailEvent automaticListener,
                         TransactionCertificates certificates,
                         Context context)
            throws TransactionException {
        this.messageVersion = messageVersion;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        // Fixed reference id; it is sent in the authentication parameters and is also an input to
        // the ECDH key derivation in doChallenge.
        this.sdkReferenceId = "3DS_LOA_SDK_PLACEHOLDER";
        this.sdkTransactionId = UUID.randomUUID().toString();
        this.sdkKeyPair = CryptoUtils.generateEcKeyPair();
        this.resendCounter = 0;
        this.uiCustomization = uiCustomization;
        this.context = context;

        this.certificates = certificates;
        this.ephemeralKeyHelper = new HttpClient();
        this.messageSender = new AcsClient(this.ephemeralKeyHelper, automaticListener);
    }

    /**
     * Validates the input, verifies and unpacks the ACS signed content, derives the session key,
     * then runs the first exchange synchronously on the calling thread. Each failure closes the
     * transaction, reports an ErrorDetail to the callback and rethrows. A null callback is the one
     * exception: it only closes and throws.
     */
    @Override
    public void doChallenge(Activity activity, ChallengeParameters challengeParameters, ChallengeCallback challengeCallback, int timeOut)
            throws InvalidInputException, TransactionException {
        Logger.log(INFO, "Starting challenge for transaction " + sdkTransactionId);
        // Rejects reuse after close with TransactionException before anything is stored.
        checkNotClosed();
        if (challengeCallback == null) {
            String errMsg = "Callback for challenge flow cannot be null";
            Logger.log(ERROR, errMsg);
            close();
            throw new InvalidInputException(errMsg);
        }
        callback = challengeCallback;

        // The timer starts before the parameters are validated; if validation fails,
        // closeAndNotify cancels it through close().
        startTimeout(timeOut, challengeCallback);

        // Show the SDK's own progress dialog if the app has none showing
        if (progressDialog == null || progressDialog.dismissed) {
            activity.runOnUiThread(() ->
                    showProgressDialog(activity)
            );
        }

        try {
            if (activity == null) {
                throw new InvalidInputException("Activity cannot be null");
            }
            validateChallengeParams(challengeParameters);
            // The timeout is in minutes (startTimeout multiplies by 60000), so values below 5,
            // including 0 and negatives, are rejected.
            if (timeOut < 5) {
                throw new InvalidInputException("Timeout parameter cannot be less than 5 minutes");
            }
        } catch (InvalidInputException ex) {
            Logger.log(ERROR, ex.getMessage());
            // The transaction is closed before the callback hears of the error, and the exception
            // is still rethrown to the caller after onError.
            closeAndNotify();
            challengeCallback.onError(new ErrorDetail(ErrorCode.REQUIRED_DATA_MISSING, ex.getMessage()));
            throw ex;
        }

        //Verifying ACS signature
        String acsContent = challengeParameters.getAcsSignedContent();
        Logger.log(DEBUG, "ACS signed content: " + acsContent);
        try {
            // Verification uses the DS CA certificate held for this transaction. A
            // TransactionException here is reported as RECEIVED_MESSAGE_INVALID rather than
            // REQUIRED_DATA_MISSING.
            acsContent = CryptoUtils.verifyJws(acsContent, certificates.getDsCaCertificate());
            Logger.log(DEBUG, "ACS content: " + acsContent);
        } catch (TransactionException e) {
            closeAndNotify();
            challengeCallback.onError(new ErrorDetail(ErrorCode.RECEIVED_MESSAGE_INVALID, "JWS parse error"));
            throw e;
        }
        //JWS parsed successfully

        Map<String, Object> acsContentMap;
        ECPublicKey acsPublicKey;
        try {
            try {
                // A ParseException here becomes InvalidInputException, so the outer catch handles
                // it together with the other missing-data cases.
                acsContentMap = k_2.l(acsContent);
            } catch (ParseException e) {
                String errMsg = "acsContent is invalid";
                Logger.log(ERROR, errMsg, e);
                throw new InvalidInputException(errMsg);
            }

            // The ACS URL comes only from the verified content, and every later request and error
            // message is sent to it.
            acsUrl = (String) acsContentMap.get("acsURL");
            if (acsUrl == null) {
                String errMsg = "acsUrl is missing";
                Logger.log(ERROR, errMsg);
                throw new InvalidInputException(errMsg);
            }

            oc.d_2 key =
                    (oc.d_2) acsContentMap.get("acsEphemPubKey");
            // A missing ephemeral key entry is treated as missing data, like a missing URL.
            if (key == null) {
                String errMsg = "No acsEphemPubKey was found";
                Logger.log(ERROR, errMsg);
                throw new InvalidInputException(errMsg);
            }
            try {
                // A conversion failure, whether a ParseException or an ma.f_2, is reported as an
                // inability to extract the ACS key.
                acsPublicKey = ra.b_2.F(key).H();
            } catch (ParseException | ma.f_2 e) {
                String errMsg = "Unable to extract ACS public key";
                Logger.log(ERROR, errMsg, e);
                throw new InvalidInputException(errMsg);
            }

            try {
                // The shared secret combines the ACS ephemeral public key with this transaction's
                // private key and sdkReferenceId. A derivation failure is rethrown as
                // InvalidInputException with the same message.
                sdkSecretKey = CryptoUtils.deriveEcdhKey(
                        acsPublicKey,
                        (ECPrivateKey) sdkKeyPair.getPrivate(),
                        sdkReferenceId);
            } catch (TransactionException e) {
                Logger.log(ERROR, e);
                throw new InvalidInputException(e.getMessage());
            }

            // The ids are copied only after all content checks pass; validateChallengeParams has
            // already ensured that they are non-null.
            acsTransactionId = challengeParameters.getAcsTransactionID();

            threeDsServerTransactionId = challengeParameters.get3DSServerTransactionID();
        } catch (InvalidInputException e) {
            closeAndNotify();
            challengeCallback.onError(new ErrorDetail(ErrorCode.REQUIRED_DATA_MISSING, e.getMessage()));
            throw e;
        }

        // Built here because it needs the ACS and 3DS server ids. Exchanges, handleError, the
        // cancel request and timeout handling all use it.
        messageFactory = new MessageFactory(threeDsServerTransactionId, acsTransactionId, sdkTransactionId, messageVersion);

        // Logo downloads use the activity's cache directory and screen density, and share the
        // HttpClient.
        imageLoader = new ImageLoader(
                activity.getCacheDir().getPath(),
                activity.getResources().getDisplayMetrics().densityDpi,
                ephemeralKeyHelper);

        // First round, with no user entry, no resend and no OOB continue. Because uiType is still
        // null, it is treated as the initial request and challengeDataEntry is sent as null.
        performChallengeExchange(activity, null, NO, false);

        // Keep the progress dialog visible for at least two seconds
        long elapsed = System.currentTimeMillis() - progressDialog.startTime;
        new Handler(Looper.getMainLooper()).postDelayed(progressDialog::dismiss,
                elapsed < 2000L ? 2000L - Math.abs(elapsed) : 0L);
    }

    /**
     * Reports an SDK-detected error in both directions: an error message goes to the ACS URL and
     * an ErrorResponse goes to the callback. It first sleeps so the progress dialog stays up, and
     * since it passes the current time the sleep is close to the full 2000 ms.
     */
    public final void handleError(SdkException ex) {
        Logger.log(ERROR, ex);
        waitForProgressDialog(System.currentTimeMillis());
        ErrorMessage errorMessage = messageFactory.createErrorMessage(
                ex.errorCode,
                ex.getMessage(),
                ex.errorDetail);
        messageSender.submitError(acsUrl, errorMessage);
        ErrorPayload errorPayload = new ErrorPayload(acsTransactionId, ex.errorCode.code, ex.getMessage(), ex.errorDetail);
        callback.onErrorResponse(new ErrorResponse(sdkTransactionId, errorPayload));
    }

    /**
     * Performs one request/response round and decides what happens next: completion, a new
     * challenge activity, or closing after an error. It is synchronized so rounds started by
     * runChallenge on the thread pool do not interleave, and the counters advance one round at a
     * time.
     */
    public final synchronized void performChallengeExchange(Activity activity, String uiMessage, YesNoChoice resendChallenge, boolean oobContinue) {
        boolean swipe = false;
        // A null uiType means no response has been accepted yet, so this is the first round.
        if (uiType == null) {
            swipe = true;
        }
        ChallengeRequest challengeRequest = messageFactory.createChallengeRequest();
        // Example: when requestCounter is 7 the field is "007". The counter is incremented just
        // before sending, whatever the outcome.
        challengeRequest.sdkCounterStoA = String.format("%03d", requestCounter);
        // The first exchange, OOB rounds, resend requests and rounds with a non-empty entry send
        // the entry (or resendChallenge=YES) in the field for the current UI type. Any other round
        // sends challengeNoEntry instead.
        if (!(uiMessage == null || uiMessage.isEmpty()) || swipe || uiType == OOB || resendChallenge == YES) {
            // Example: a resend on a TEXT round sets only resendChallenge and leaves
            // challengeDataEntry unset; on an HTML round the entry goes into
            // challengeHTMLDataEntry instead.
            if (resendChallenge == YES) {
                challengeRequest.resendChallenge = resendChallenge;
            } else if (uiType == HTML) {
                challengeRequest.challengeHTMLDataEntry = uiMessage;
            } else {
                challengeRequest.challengeDataEntry = uiMessage;
            }
        } else {
            // Reached only on a later, non-OOB round with a null or empty entry and no resend.
            challengeRequest.challengeNoEntry = YesOnlyFlag.YES.jsonValue;
        }
        // Null rather than FALSE when the user did not continue.
        challengeRequest.oobContinue = oobContinue ? Boolean.TRUE : null;

        long timeStart = System.currentTimeMillis();
        requestCounter++;
        ChallengeResponse challengeResponse = null;
        try {
            // The response is checked against this transaction's app id, its ids and resendCounter
            // before it is accepted; if the check throws, challengeResponse stays null.
            ChallengeResponse receivedResponse = messageSender.parseCres(acsUrl, challengeRequest, sdkSecretKey);
            ChallengeResponseValidator.validateCres(
                    receivedResponse,
                    sdkAppId,
                    sdkTransactionId,
                    acsTransactionId,
                    threeDsServerTransactionId,
                    resendCounter);
            challengeResponse = receivedResponse;
        } catch (AcsCommunicationException ex) {
            // A timeout is reported to the ACS as an error message and to the callback, without
            // waiting for the progress dialog.
            if (ex.errorCode == ErrorCode.TRANSACTION_TIMED_OUT) {
                ErrorMessage errorMessage =
                        messageFactory.createErrorMessage(ErrorCode.TRANSACTION_TIMED_OUT,
                                "Transaction timed out",
                                "Socket timout");
                messageSender.submitError(acsUrl, errorMessage);
                callback.onError(new ErrorDetail(ErrorCode.TRANSACTION_TIMED_OUT, "ACS server connection timeout"));
            } else {
                waitForProgressDialog(System.currentTimeMillis());
                callback.onError(new ErrorDetail(ex.errorCode, ex.getMessage()));
            }
        } catch (AcsResponseException ex) {
            waitForProgressDialog(System.currentTimeMillis());
            ErrorPayload errorPayload = new ErrorPayload(acsTransactionId, ex.errorCode, ex.getMessage(), ex.errorDetail);
            callback.onErrorResponse(new ErrorResponse(sdkTransactionId, errorPayload));
        } catch (SdkException ex) {
            handleError(ex);
        }

        // Incremented after the validator has used the old value, even when the round failed.
        resendCounter++;
        // Every error path above has already reported to the callback, so only closing remains.
        if (challengeResponse == null) {
            closeAndNotify();
            return;
        }

        try {
            // Completion is decided from challengeCompletionInd; a missing or unknown value throws
            // SdkException and ends in handleError.
            if (isChallengeCompleted(challengeResponse)) {
                // Waits until two seconds after the request was sent before reporting, so a fast
                // response does not flash the progress dialog.
                waitForProgressDialog(timeStart);
                TransactionStatus transactionStatus = parseTransStatus(challengeResponse);
                callback.onCompleted(new TransactionStatusResult(sdkTransactionId, transactionStatus));
                closeAndNotify();
                return;

            }

            Intent intent = buildChallengeIntent(challengeResponse, activity);

            // Registered under sdkTransactionId before the activity starts; close() removes the
            // entry.
            TransactionRegistry.register(sdkTransactionId, this);

            // On the first round doChallenge dismisses the dialog itself after this returns, so no
            // sleep is needed here.
            if (!swipe) {
                waitForProgressDialog(timeStart);
            }

            Logger.log(DEBUG, "Starting new challenge activity " + intent.getComponent().getClassName());
            activity.startActivity(intent);
            Logger.log(DEBUG, "New activity started");
            return;
        } catch (SdkException ex) {
            handleError(ex);
        } catch (Exception ex) {
            Logger.log(ERROR, ex);
            ErrorMessage errorMessage = messageFactory.createErrorMessage(
                    ErrorCode.RECEIVED_MESSAGE_INVALID,
                    "Unknown error",
                    ex.getMessage());
            messageSender.submitError(acsUrl, errorMessage);

            callback.onError(new ErrorDetail(ErrorCode.RECEIVED_MESSAGE_INVALID, "Unknown error: " + ex.getMessage()));
        }
        // Reached only after one of the catch blocks above; the successful paths return earlier.
        closeAndNotify();
    }

    /**
     * Checks the response fields required for its UI type, fixes or checks the transaction's UI
     * type, waits for the logos and returns an Intent for the matching challenge activity. Every
     * rule violation throws SdkException with the failing element's name as the detail, and
     * performChallengeExchange turns that into an error report.
     */
    public final Intent buildChallengeIntent(ChallengeResponse challengeResponse, Activity activity) throws SdkException {
        Class<?> uiClass;
        String psLogoPath = null;
        String issuerLogoPath = null;
        AsyncTask ourTask;
        // Starts background downloads for each logo the response carries.
        if (challengeResponse.psImage != null) {
            imageLoader.downloadLogoAsync(imageLoader.selectImageUrl(challengeResponse.psImage), challengeResponse.sdkTransID, ImageLoader.LogoType.PS_LOGO);
        }
        if (challengeResponse.issuerImage != null) {
            imageLoader.downloadLogoAsync(imageLoader.selectImageUrl(challengeResponse.issuerImage), challengeResponse.sdkTransID, ImageLoader.LogoType.ISSUER_LOGO);
        }

        // The issuer logo path is awaited for at most 15 seconds. A timeout or any other failure
        // is logged and leaves the path null, and the screen is still shown.
        ourTask = challengeResponse.issuerImage != null
                ? imageLoader.downloadLogoAsync(imageLoader.selectImageUrl(challengeResponse.issuerImage), challengeResponse.sdkTransID, ImageLoader.LogoType.ISSUER_LOGO)
                : null;
        try {
            if (ourTask != null) {
                issuerLogoPath = (String) ourTask.get(15, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.log(ERROR, "Error downloading issuerImage for transaction " + challengeResponse.sdkTransID + ": " + e.getMessage());
        }
        // The psImage logo has the same 15-second limit, so in the worst case both waits add up to
        // 30 seconds before the activity starts.
        ourTask = challengeResponse.psImage != null
                ? imageLoader.downloadLogoAsync(imageLoader.selectImageUrl(challengeResponse.psImage), challengeResponse.sdkTransID, ImageLoader.LogoType.PS_LOGO)
                : null;
        try {
            if (ourTask != null) {
                psLogoPath = (String) ourTask.get(15, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.log(ERROR, "Error downloading psImage for transaction " + challengeResponse.sdkTransID + ": " + e.getMessage());
        }
        // acsUiType must be present in every response, not only the first.
        if (challengeResponse.acsUiType == null || challengeResponse.acsUiType.isEmpty()) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "acsUiType");
        }
        try {
            UiType receivedUiType = UiType.fromJson(challengeResponse.acsUiType);
            // The first accepted response fixes uiType, and each later one must satisfy matches()
            // against it. An unknown value makes fromJson throw IllegalArgumentException, which is
            // reported as a format error.
            if (uiType != null) {
                if (!uiType.matches(receivedUiType)) {
                    throw new SdkException(
                            ErrorCode.DATA_FORMAT_INVALID,
                            "UI type cannot be changed from during challenge process",
                            "acsUiType");
                }
            } else {
                uiType = receivedUiType;
            }
        }catch (IllegalArgumentException e){
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "acsUiType");
        }

        UiType responseUiType;
        try {
            // Parsed again for the dispatch below; it yields the same type that was just accepted.
            responseUiType = UiType.fromJson(challengeResponse.acsUiType);//throwing exception if value couldn't be mapped
        } catch (IllegalArgumentException e) {
            throw new SdkException(ErrorCode.DATA_FORMAT_INVALID, "Required message element is invalid", "acsUiType");
        }
        // TEXT needs a submit label and a non-empty header, info text and info label. When all
        // three are empty, the combined check names them together.
        if (responseUiType == TEXT) {
            checkSubmitLabel(challengeResponse);
            if ((challengeResponse.challengeInfoHeader == null
                    || challengeResponse.challengeInfoHeader.isEmpty())
                    && (challengeResponse.challengeInfoLabel == null
                    || challengeResponse.challengeInfoLabel.isEmpty())
                    && (challengeResponse.challengeInfoText == null
                    || challengeResponse.challengeInfoText.isEmpty())
            ) {
                throw new SdkException(
                        ErrorCode.REQUIRED_DATA_MISSING,
                        "Required message element is missing",
                        "challengeInfoHeader, challengeInfoLabel, challengeInfoText");
            }

            checkAcsHeader(challengeResponse);
            checkChallengeInfoText(challengeResponse);
            checkInfoLabel(challengeResponse);

            uiClass = TextChallengeActivity.class;

        } else if (responseUiType == SINGLE_SELECT) {
            // SINGLE_SELECT and MULTI_SELECT follow the same rules, including a non-empty list of
            // choices.
            validateSelectChallenge(challengeResponse);

            uiClass = SingleSelectChallengeActivity.class;

        } else if (responseUiType == MULTI_SELECT) {
            validateSelectChallenge(challengeResponse);

            uiClass = MultiSelectChallengeActivity.class;

        } else if (responseUiType == OOB) {
            // OOB uses oobContinueLabel in place of the submit label and needs a header and info
            // text, but no info label.
            if (challengeResponse.oobContinueLabel == null
                    || challengeResponse.oobContinueLabel.isEmpty()) {
                throw new SdkException(
                        ErrorCode.REQUIRED_DATA_MISSING,
                        "Required message element is missing",
                        "oobContinueLabel");
            }
            checkAcsHeader(challengeResponse);
            checkChallengeInfoText(challengeResponse);
            if ((challengeResponse.challengeInfoHeader == null
                    || challengeResponse.challengeInfoHeader.isEmpty())
                    && (challengeResponse.challengeInfoText == null
                    || challengeResponse.challengeInfoText.isEmpty())
            ) {
                throw new SdkException(
                        ErrorCode.REQUIRED_DATA_MISSING,
                        "Required message element is missing",
                        "challengeInfoHeader, challengeInfoText");
            }

            uiClass = OutOfBandChallengeActivity.class;

        } else if (responseUiType == HTML) {
            // HTML needs only the ACS HTML; the text fields are not checked.
            if (challengeResponse.acsHTML == null
                    || challengeResponse.acsHTML.isEmpty()) {
                throw new SdkException(
                        ErrorCode.REQUIRED_DATA_MISSING,
                        "Required message element is missing",
                        "acsHtml");
            }

            uiClass = HtmlChallengeActivity.class;

        } else {
            // Reached for any parsed UI type other than the five handled above.
            throw new SdkException(ErrorCode.DATA_FORMAT_INVALID, "Required message element is invalid", "acsUiType");
        }

        // Optional, but when present it must be Y or N in either case; for example "y" passes and
        // "X" fails.
        if (challengeResponse.challengeInfoTextIndicator != null
                && !"Y".equalsIgnoreCase(challengeResponse.challengeInfoTextIndicator)
                && !"N".equalsIgnoreCase(challengeResponse.challengeInfoTextIndicator)) {
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "challengeInfoTextIndicator");
        }
        // These optional fields may be absent, but a value made only of whitespace, such as "  ",
        // is rejected.
        if (challengeResponse.resendInformationLabel != null
                && challengeResponse.resendInformationLabel.trim().isEmpty()) {
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "resendInformationLabel");

        }
        if (challengeResponse.acsHTMLRefresh != null
                && challengeResponse.acsHTMLRefresh.trim().isEmpty()) {
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "acsHTMLRefresh");
        }
        if (challengeResponse.challengeAddInfo != null
                && challengeResponse.challengeAddInfo.trim().isEmpty()) {
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "challengeAddInfo");
        }

        if (challengeResponse.messageExtension != null) {
            ArrayList<String> criticalExtensions = new ArrayList<>();
            // When present, the extension list must hold between 1 and 10 entries.
            if (challengeResponse.messageExtension.isEmpty() ||challengeResponse.messageExtension.size()>10) {
                throw new SdkException(
                        ErrorCode.DATA_FORMAT_INVALID,
                        "Data element not in the required format",
                        "messagExtension");
            }

            int dataSize;
            for (MessageExtension messageExtension : challengeResponse.messageExtension) {
                // id and name are limited to 64 characters each, and a missing criticality flag is
                // a format error.
                if (messageExtension.id.length()>64){
                    throw new SdkException(
                            ErrorCode.DATA_FORMAT_INVALID,
                            "Data element not in the required format",
                            "messagExtension.id");
                }
                if (messageExtension.name.length()>64){
                    throw new SdkException(
                            ErrorCode.DATA_FORMAT_INVALID,
                            "Data element not in the required format",
                            "messagExtension.name");
                }
                if (messageExtension.criticalityIndicator == null) {
                    throw new SdkException(
                            ErrorCode.DATA_FORMAT_INVALID,
                            "Data element not in the required format",
                            "messagExtension.criticalityIndicator");
                }
                // Every extension flagged critical is collected here and rejected after the loop.
                if (messageExtension.criticalityIndicator) {
                    criticalExtensions.add(messageExtension.id);
                }
                dataSize=0;
                // data is read as a map with String values, and their lengths are summed per
                // extension. Example: values of 5000 and 4000 characters give 9000, which is over
                // the 8059 limit. A non-String value fails the cast and ends in the generic catch
                // of performChallengeExchange.
                for (Map.Entry dataEntry : (Set<Map.Entry>) ((Map) messageExtension.data).entrySet()) {
                    dataSize+=((String) dataEntry.getValue()).length();
                }
                if (dataSize>8059){
                    throw new SdkException(
                            ErrorCode.DATA_FORMAT_INVALID,
                            "Data element not in the required format",
                            "messagExtension.data");
                }
            }

            // A single critical extension fails the whole response, with the collected ids joined
            // into the error detail.
            if (!criticalExtensions.isEmpty()){
                throw new SdkException(
                        ErrorCode.CRITICAL_EXTENSION_NOT_RECOGNIZED,
                        "Critical message extension not recognized",
                        ChallengeResponseValidator.joinList(criticalExtensions));

            }

        }

        // The activity receives everything through extras; fields that do not apply to the UI type
        // are still put, possibly as null.
        Intent intent = new Intent(activity, uiClass);
        intent.putExtra("sdkTransactionId", sdkTransactionId);
        intent.putExtra("messageVersion", messageVersion);
        intent.putExtra("challengeInfoText", challengeResponse.challengeInfoText);
        intent.putExtra("challengeInfoTextIndicator", challengeResponse.challengeInfoTextIndicator);
        intent.putExtra("challengeInfoHeader", challengeResponse.challengeInfoHeader);
        intent.putExtra("challengeInfoLabel", challengeResponse.challengeInfoLabel);
        // For OOB the button text comes from oobContinueLabel, so one key serves both cases.
        intent.putExtra("submitAuthenticationLabel",
                (responseUiType == OOB ? challengeResponse.oobContinueLabel : challengeResponse.submitAuthenticationLabel));
        // The resend label is passed only for TEXT, and the choice list only for the select types.
        if (responseUiType == TEXT) {
            intent.putExtra("resendInformationLabel", challengeResponse.resendInformationLabel);
        } else if (responseUiType == SINGLE_SELECT || responseUiType == MULTI_SELECT) {
            intent.putParcelableArrayListExtra("challengeSelectInfo", challengeResponse.challengeSelectInfo);
        }
        intent.putExtra("whyInfoLabel", challengeResponse.whyInfoLabel);
        intent.putExtra("whyInfoText", challengeResponse.whyInfoText);
        intent.putExtra("expandInfoLabel", challengeResponse.expandInfoLabel);
        intent.putExtra("expandInfoText", challengeResponse.expandInfoText);
        // A logo path is null when that image was absent, its download failed or it timed out.
        intent.putExtra("issuerLogoPath", issuerLogoPath);
        intent.putExtra("psLogoPath", psLogoPath);
        intent.putExtra("acsHtml", challengeResponse.acsHTML);
        intent.putExtra("acsHTMLRefresh", challengeResponse.acsHTMLRefresh);
        intent.putExtra("challengeAddInfo", challengeResponse.challengeAddInfo);
        intent.putExtra("uiCustomization", uiCustomization);
        return intent;
    }

    /**
     * Shared by TEXT and the select types; OOB checks oobContinueLabel instead.
     */
    public final void checkSubmitLabel(ChallengeResponse challengeResponse) throws SdkException {
        if (challengeResponse.submitAuthenticationLabel == null
                || challengeResponse.submitAuthenticationLabel.isEmpty()) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "submitAuthenticationLabel");
        }
    }

    /**
     * The check order decides which element is named when several are missing: submit label,
     * header, info text, info label, then choices.
     */
    public final void validateSelectChallenge(ChallengeResponse challengeResponse) throws SdkException {
        checkSubmitLabel(challengeResponse);
        checkAcsHeader(challengeResponse);
        checkChallengeInfoText(challengeResponse);
        checkInfoLabel(challengeResponse);
        if (challengeResponse.challengeSelectInfo == null
                || challengeResponse.challengeSelectInfo.isEmpty()) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "challengeSelectInfo");

        }
    }

    /**
     * Required for TEXT and select screens, not for OOB.
     */
    public final void checkInfoLabel(ChallengeResponse challengeResponse) throws SdkException {
        if (challengeResponse.challengeInfoLabel == null
                || challengeResponse.challengeInfoLabel.isEmpty()) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "challengeInfoLabel");
        }
    }

    /**
     * Required for TEXT, select and OOB screens.
     */
    public final void checkChallengeInfoText(ChallengeResponse challengeResponse) throws SdkException {
        if (challengeResponse.challengeInfoText == null
                || challengeResponse.challengeInfoText.isEmpty()) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "challengeInfoText");
        }
    }

    /**
     * Null and empty are both rejected, but a whitespace-only header passes this check.
     */
    public final void checkAcsHeader(ChallengeResponse challengeResponse) throws SdkException {
        if (challengeResponse.challengeInfoHeader == null
                || challengeResponse.challengeInfoHeader.isEmpty()
        ) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "challengeInfoHeader");
        }
    }

    /**
     * Returns true only for the YES flag, comparing case-insensitively against each YesNoFlag JSON
     * value. A blank value is missing data. A value matching no flag is a format error, raised
     * through IllegalArgumentException so that every unknown value ends in one catch.
     */
    public final boolean isChallengeCompleted(ChallengeResponse challengeResponse) throws SdkException {
        if (challengeResponse.challengeCompletionInd == null
                || challengeResponse.challengeCompletionInd.trim().isEmpty()
        ) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "challengeCompletionInd");
        }

        try {
            String completionInd = challengeResponse.challengeCompletionInd;
            for (YesNoFlag flagValue : YesNoFlag.values()) {
                if (flagValue.jsonValue.equalsIgnoreCase(completionInd)) {
                    return YesNoFlag.YES == flagValue;
                }
            }
            throw new IllegalArgumentException("Unable to create enum for value " + completionInd);
        } catch (IllegalArgumentException e) {
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "challengeCompletionInd");
        }

    }

    /**
     * Maps transStatus case-insensitively onto a TransactionStatus. A blank value is missing data
     * and an unknown code is a format error.
     */
    public final TransactionStatus parseTransStatus(ChallengeResponse challengeResponse) throws SdkException {
        if (challengeResponse.transStatus == null
                || challengeResponse.transStatus.trim().isEmpty()
        ) {
            throw new SdkException(
                    ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing",
                    "transStatus");
        }

        try {
            String transStatus = challengeResponse.transStatus;
            for (TransactionStatus status : TransactionStatus.values()) {
                if (status.jsonValue.equalsIgnoreCase(transStatus)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Unable to create enum for value " + transStatus);
        } catch (IllegalArgumentException e) {
            throw new SdkException(
                    ErrorCode.DATA_FORMAT_INVALID,
                    "Data element not in the required format",
                    "transStatus");
        }
    }

    /**
     * Called at the start of the public entry points, and by close() to refuse a second close.
     */
    public final void checkNotClosed() throws TransactionException {
        if (closed.get()) {
            String errMsg = "Transaction closed";
            Logger.log(ERROR, errMsg);
            throw new TransactionException(errMsg);
        }
    }

    /**
     * Only null is checked, and the first missing value in this order is the one reported.
     */
    public final void validateChallengeParams(ChallengeParameters params) throws InvalidInputException {
        if (params == null) {
            throw new InvalidInputException("Challenge parameters cannot be null");
        }
        if (params.getAcsTransactionID() == null) {
            throw new InvalidInputException("ACS transaction id cannot be null");
        }
        if (params.get3DSServerTransactionID() == null) {
            throw new InvalidInputException("3DS server transaction id cannot be null");
        }
        if (params.getAcsRefNumber() == null) {
            throw new InvalidInputException("ACS reference number cannot be null");
        }
        if (params.getAcsSignedContent() == null) {
            throw new InvalidInputException("ACS content cannot be null");
        }
    }

    /**
     * Sleeps for whatever remains of two seconds since timeMarker, blocking the calling thread.
     * Example: a marker 800 ms ago gives a 1200 ms sleep, while 2000 ms or more gives no sleep. An
     * interruption just ends the sleep early.
     */
    public final void waitForProgressDialog(long timeMarker) {
        Date currentTime = new Date();
        long time;
        time = currentTime.getTime() - timeMarker;
        if (time < 2000L) {
            Logger.log(INFO, "Sleeping for progressDialog " + time + " ms");
            try {
                Thread.sleep(2000L - Math.abs(time));
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * close() runs first and outside the try, so a repeat call throws before the intent is built.
     * Only failures while handing the TRANSACTION_CLOSED intent to N1.a_2 are logged and
     * swallowed.
     */
    public final void closeAndNotify() {
        close();
        try {
            Intent i = new Intent("ru.lorvimex.tds.sdk.transaction.TRANSACTION_CLOSED_ACTION");
            i.putExtra("sdkTransactionId", sdkTransactionId);
            N1.a_2.b(context).d(i);

        } catch (Exception e) {
            Logger.log(ERROR, e);
        }
    }

    /**
     * Used for the rounds after the first. The exchange runs on the shared executor, so its
     * network work and sleeps stay off the caller's thread.
     */
    @Override
    public void runChallenge(Activity activity, String userEntry, YesNoChoice resendChallenge, boolean oobContinue) {
        Runnable worker = () -> runChallengeAndFinish(activity, userEntry, resendChallenge, oobContinue);
        ThreadPoolHolder.executor.execute(worker);

    }

    /**
     * The calling activity is always finished, whether the round launched a new activity,
     * completed or failed. A closed transaction or any uncaught exception is reported as
     * PERMANENT_SYSTEM_FAILURE.
     */
    private void runChallengeAndFinish(Activity activity, String userEntry, YesNoChoice resendChallenge, boolean oobContinue) {
        try {
            checkNotClosed();
            performChallengeExchange(activity, userEntry, resendChallenge, oobContinue);
        } catch (Exception e) {
            callback.onError(new ErrorDetail(ErrorCode.PERMANENT_SYSTEM_FAILURE, e.getMessage()));
        } finally {
            activity.finish();
        }
    }

    /**
     * Creates the dialog without showing it and keeps it in progressDialog, so doChallenge creates
     * no dialog of its own unless this one has been dismissed. The bar colour comes from the UI
     * customization when every level of it is set, and is otherwise null.
     */
    @Override
    public ProgressDialog getProgressView(Activity activity) throws InvalidInputException {
        checkNotClosed();
        if (activity == null) {
            throw new InvalidInputException("Activity cannot be null");
        }
        String color = null;
        if (uiCustomization != null && uiCustomization.getProgressBarCustomization() != null && uiCustomization.getProgressBarCustomization().getColor() != null) {
            color = uiCustomization.getProgressBarCustomization().getColor();
        }
        progressDialog = new ChallengeProgressDialog(activity, R_2.style.SdkProgressDialogTheme, color);
        return progressDialog;
    }

    /**
     * Packages the transaction id, app id, the ephemeral public key converted with
     * CryptoUtils.toJwk, the reference number, reference id and message version. Any failure while
     * building them becomes a TransactionException.
     */
    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() throws TransactionException {
        checkNotClosed();
        ra.d_2 ephemPublicKey = CryptoUtils.toJwk(sdkKeyPair);
        try {
            return new SdkTransactionParams(
                    sdkTransactionId,
                    sdkAppId,
                    ephemPublicKey.o().v(),
                    sdkReferenceNumber,
                    sdkReferenceId,
                    messageVersion);
        } catch (Exception e) {
            String errMsg = "Unable to create AReq params";
            Logger.log(ERROR, errMsg, e);
            throw new TransactionException(errMsg);
        }
    }

    /**
     * The order of steps matters: closing first stops the timer and makes later rounds fail
     * checkNotClosed, then the ACS is told, then the callback. Any exception is only logged, so if
     * the transaction was already closed, the cancel request and onCancel are both skipped.
     */
    @Override
    public void cancel() {
        try {
            close();
            sendCancelRequest();
            callback.onCancel();
        } catch (Exception e) {
            Logger.log(ERROR, "Error on cancelling transaction", e);
        }
    }

    /**
     * compareAndSet lets exactly one caller do the cleanup; any later call throws
     * TransactionException through checkNotClosed before it reaches any resource.
     */
    @Override
    public void close() {
        Logger.log(DEBUG, "Closing transaction " + sdkTransactionId);
        if (!closed.compareAndSet(false, true)) {
            checkNotClosed();
        }
        // imageLoader is null until doChallenge creates it. Errors during its shutdown are logged,
        // so the timer is still cancelled and the registry entry still removed.
        if (imageLoader != null) {
            try {
                imageLoader.executor.shutdown();
                imageLoader.cache.close();
            } catch (Exception e) {
                Logger.log(ERROR, "Error during closing image downloader", e);
            }
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        TransactionRegistry.unregister(sdkTransactionId);
    }

    /**
     * Sends a request carrying challengeCancel and the next counter value. The response is
     * ignored, and every failure, including one raised before doChallenge built the factory, is
     * logged rather than thrown.
     */
    public final void sendCancelRequest() {
        try {
            ChallengeRequest challengeRequest = messageFactory.createChallengeRequest();
            challengeRequest.sdkCounterStoA = String.format("%03d", requestCounter);
            challengeRequest.challengeCancel = CancelIndicator.BY_CARDHOLDER;

            requestCounter++;

            messageSender.submitCres(acsUrl, challengeRequest, sdkSecretKey);
        } catch (Exception e) {
            Logger.log(ERROR, "Error sending cancel CReq to ACS", e);
        }
    }

    public final void startTimeout(int timeOutMin, ChallengeCallback challengeCallback) {
        // Example: a 5-minute timeout gives 300000 ms before handleTimeout runs.
        timeoutTimer = new TimeoutTimer(sdkTransactionId, timeOutMin * 60000, () -> handleTimeout(challengeCallback));
        timeoutTimer.start();
    }

    /**
     * Closes before telling the ACS and the callback, so any round that starts after expiry fails
     * checkNotClosed. It uses the callback captured when the timer was started, and failures,
     * including a repeat close, are only logged.
     */
    private void handleTimeout(ChallengeCallback callback) {
        try {
            closeAndNotify();
            ErrorMessage errorMessage = messageFactory.createErrorMessage(
                    ErrorCode.TRANSACTION_TIMED_OUT,
                    "Transaction timed out",
                    "Transaction timeout expired");
            messageSender.submitError(acsUrl, errorMessage);
            callback.onTimeout();
        } catch (Exception e) {
            Logger.log(ERROR, "Error executing onTimeout action", e);
        }
    }

    /**
     * Runs on the UI thread through runOnUiThread. Unlike getProgressView it also shows the
     * dialog, whose startTime doChallenge reads for the two-second minimum.
     */
    private void showProgressDialog(Activity activity) {
        checkNotClosed();
        if (activity == null) {
            throw new InvalidInputException("Activity cannot be null");
        }
        String color = null;
        if (uiCustomization != null && uiCustomization.getProgressBarCustomization() != null && uiCustomization.getProgressBarCustomization().getColor() != null) {
            color = uiCustomization.getProgressBarCustomization().getColor();
        }
        progressDialog = new ChallengeProgressDialog(activity, R_2.style.SdkProgressDialogTheme, color);
        progressDialog.show();
    }
}
