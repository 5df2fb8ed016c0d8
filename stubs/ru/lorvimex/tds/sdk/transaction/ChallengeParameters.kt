// Stand-in for the vendored 3DS SDK's challenge parameters (ru.lorvimex.tds.sdk.transaction; missing
// from the vendored copy, no registry serves the SDK): the A4.c_2 the wrapper builds.
package ru.lorvimex.tds.sdk.transaction

import A4.c_2

class ChallengeParameters : c_2
