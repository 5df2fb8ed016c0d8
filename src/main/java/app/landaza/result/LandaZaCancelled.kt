package app.landaza.result

import java.io.Serializable
import result.Result

/** Результат МирПэй передается из сдк **/
object LandaZaCancelled : LandaZaResult(), Result.Marker, Serializable
