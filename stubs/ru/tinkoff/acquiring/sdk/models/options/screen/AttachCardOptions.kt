// Stand-in for the Tinkoff Acquiring SDK card-attach options
// (ru.tinkoff.acquiring.sdk.models.options.screen.AttachCardOptions; the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.models.options.screen

class AttachCardOptions
