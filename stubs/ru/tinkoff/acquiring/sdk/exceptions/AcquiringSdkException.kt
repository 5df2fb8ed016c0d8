// Stand-in for the Tinkoff Acquiring SDK exception (ru.tinkoff.acquiring.sdk.exceptions.AcquiringSdkException;
// the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.exceptions

class AcquiringSdkException(throwable: Throwable) : RuntimeException(throwable)
