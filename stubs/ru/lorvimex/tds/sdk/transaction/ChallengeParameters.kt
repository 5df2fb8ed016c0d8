// Stand-in for the vendored 3DS SDK's challenge parameters (ru.lorvimex.tds.sdk.transaction; missing
// from the vendored copy, no registry serves the SDK): the A4.ChallengeParameters the wrapper builds.
package ru.lorvimex.tds.sdk.transaction

class ChallengeParameters : A4.ChallengeParameters
