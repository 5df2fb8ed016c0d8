package app.landaza.result

/** Результат МирПэй передается из сдк **/
sealed class LandaZaResult
