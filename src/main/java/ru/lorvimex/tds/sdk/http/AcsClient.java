/*
 * Runs the CReq/CRes exchange with an ACS. sendCreq serializes the CReq, encrypts it with the
 * session key and the CReq's sdkCounterStoA, then posts it as application/jose. readCres rejects
 * empty replies and turns a plain JSON error message into AcsErrorException. parseCres decrypts
 * with the same key and maps the result to ChallengeResponse. submitCres and submitError run on
 * the shared AsyncExecutors.executor and only log failures.
 */
package ru.lorvimex.tds.sdk.http;

import json.JsonException;

import serializer.JsonSerializer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.crypto.SecretKey;

import okhttp3.MediaType;
import okhttp3.Response;

import ru.lorvimex.tds.sdk.crypto.CryptoUtils;
import ru.lorvimex.tds.sdk.error.AcsErrorException;
import ru.lorvimex.tds.sdk.error.ErrorCode;
import ru.lorvimex.tds.sdk.error.SdkFailureException;
import ru.lorvimex.tds.sdk.model.ChallengeRequest;
import ru.lorvimex.tds.sdk.model.ChallengeResponse;
import ru.lorvimex.tds.sdk.model.ErrorMessage;
import ru.lorvimex.tds.sdk.model.MessageType;
import ru.lorvimex.tds.sdk.image.AsyncExecutors;
import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;

public final class AcsClient {

    public static final MediaType JOSE_MEDIA_TYPE = MediaType.parse("application/jose;charset=UTF-8");
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");

    public final HttpClient httpClient;
    public final JsonSerializer jsonSerializer;

    public AcsClient(HttpClient httpClient, JsonSerializer jsonSerializer) {
        this.httpClient = httpClient;
        this.jsonSerializer = jsonSerializer;
    }

    /**
     * Fire-and-forget variant of parseCres: the decrypted CRes is only logged, and every exception
     * is caught so nothing reaches the executor thread.
     */
    private void processCres(String acsUrl, ChallengeRequest creq, SecretKey cek) {
        try {
            // Byte.parseByte accepts only a decimal string in -128..127; "005" gives 5, while
            // "300" or a non-number throws NumberFormatException.
            Response response = sendCreq(acsUrl, creq, Byte.parseByte(creq.sdkCounterStoA), cek);
            String cresJwe = readCres(response);
            String cres = CryptoUtils.decryptJwe(cresJwe, cek);

            Logger.log(LogLevel.DEBUG, "CRes: " + cres);
        } catch (Exception e) {
            Logger.log(LogLevel.WARNING, "Error on async sending error message", e);
        }
    }

    private void postMessage(ErrorMessage message, String acsUrl) {
        try {
            String messageJson = jsonSerializer.toJson(message);
            try (Response response = httpClient.post2(acsUrl, messageJson, JSON_MEDIA_TYPE)) {
                // Only the connection needs releasing; the reply body is not used
            }
        } catch (Exception e) {
            Logger.log(LogLevel.WARNING, "Error on async sending error message", e);
        }
    }

    /**
     * Synchronous path; a decryption failure surfaces as the unchecked CryptoException from
     * CryptoUtils, not as SdkFailureException.
     */
    public ChallengeResponse parseCres(String acsUrl, ChallengeRequest creq, SecretKey cek) throws SdkFailureException, AcsErrorException {
        Response response = sendCreq(acsUrl, creq, Byte.parseByte(creq.sdkCounterStoA), cek);
        String cresJwe = readCres(response);
        String cres = CryptoUtils.decryptJwe(cresJwe, cek);

        Logger.log(LogLevel.DEBUG, "CRes: " + cres);

        try {
            return jsonSerializer.fromJson(cres, ChallengeResponse.class);
        } catch (JsonException e) {
            Logger.log(LogLevel.ERROR, "Error on parse JWE object", e);
            throw new SdkFailureException(ErrorCode.DATA_FORMAT_INVALID, "Error on parse JWE object");
        }
    }

    /**
     * ResponseBody.string() reads the whole body and closes it, so the body can be consumed only
     * once and no separate close is needed.
     */
    public final String readCres(Response cresResponse) throws SdkFailureException, AcsErrorException {
        final String rawCres;
        if (cresResponse == null || cresResponse.body() == null) {
            Logger.log(LogLevel.ERROR, "CRes is empty or no response from ACS");
            throw new SdkFailureException(ErrorCode.RECEIVED_MESSAGE_INVALID, "CRes is empty or no response from ACS");
        }

        try {
            rawCres = cresResponse.body().string();
            Logger.log(LogLevel.DEBUG, "RAW CRes: " + rawCres);
        } catch (IOException e) {
            Logger.log(LogLevel.ERROR, "CRes reading error", e);
            throw new SdkFailureException(ErrorCode.RECEIVED_MESSAGE_INVALID, "CRes reading error");
        }

        try {
            // An encrypted CRes is a compact JWE, not JSON, so parsing it throws JsonException,
            // which is ignored and the raw text is returned. A JSON body whose messageType equals
            // MessageType.ERROR.strValue becomes AcsErrorException. Any other JSON passes through.
            final ErrorMessage errorMessage = jsonSerializer.fromJson(rawCres, ErrorMessage.class);
            if (MessageType.ERROR.strValue
                    .equals(errorMessage.messageType)
            ) {
                throw new AcsErrorException(
                        errorMessage.errorDescription,
                        errorMessage.errorCode,
                        errorMessage.errorDetail
                );
            }
        } catch (JsonException ignore) {
        }
        return rawCres;
    }

    public void submitCres(String acsUrl, ChallengeRequest creq, SecretKey secretKey) {
        // Returns at once; the caller gets no result or error from this exchange.
        AsyncExecutors.executor.execute(() -> processCres(acsUrl, creq, secretKey));
    }

    public void submitError(String acsUrl, ErrorMessage message) {
        AsyncExecutors.executor.execute(() -> postMessage(message, acsUrl));
    }

    /**
     * The caller owns the returned Response and must read or close it. SocketTimeoutException is
     * caught before IOException, its superclass, so a timeout maps to 402 and not 405.
     */
    public final Response sendCreq(String postbackUrl, ChallengeRequest creqObject, byte sdkCounter, SecretKey cek) throws SdkFailureException {
        try {
            String creq = jsonSerializer.toJson(creqObject);
            // The plain CReq may carry the cardholder's challenge entry, so only its presence is logged
            Logger.log(LogLevel.DEBUG, "CReq serialized");
            String encryptedCreq = CryptoUtils.encryptJwe(creq, creqObject.acsTransID, cek, sdkCounter);
            Logger.log(LogLevel.DEBUG, "Encrypted CReq: " + encryptedCreq);

            return httpClient.post2(postbackUrl, encryptedCreq, JOSE_MEDIA_TYPE);

        } catch (JsonException e) {
            Logger.log(LogLevel.ERROR, "CReq serialization error", e);
            throw new SdkFailureException(ErrorCode.DATA_FORMAT_INVALID, "CReq serialization error");
        } catch (SocketTimeoutException e) {
            Logger.log(LogLevel.ERROR, "ACS timeout error", e);
            throw new SdkFailureException(ErrorCode.TRANSACTION_TIMED_OUT, "ACS timeout error");
        } catch (IOException e) {
            Logger.log(LogLevel.ERROR, "ACS communication error", e);
            throw new SdkFailureException(ErrorCode.SYSTEM_CONNECTION_FAILURE, "ACS communication error");
        }
    }

}
