// Stand-in for the Tinkoff Acquiring SDK request base (ru.tinkoff.acquiring.sdk.requests.AcquiringRequest;
// the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.requests

abstract class AcquiringRequest<R>(val apiMethod: String)
