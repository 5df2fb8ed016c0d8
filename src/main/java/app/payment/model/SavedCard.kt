package app.payment.model

/**
 * A card saved at the gateway, as the cards screen lists it.
 */
class SavedCard
