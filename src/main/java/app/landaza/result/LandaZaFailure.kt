/*
 * Wraps a failed payment outcome as a serializable Result.Failure whose error is the given
 * throwable.
 */
package app.landaza.result

import java.io.Serializable
import result.Result

/** Результат МирПэй передается из сдк **/
class LandaZaFailure(
    private val throwable: Throwable,
    private val errorCode: Int?
) : LandaZaResult(), Result.Failure, Serializable {

    override val error: Throwable get() = throwable
}
