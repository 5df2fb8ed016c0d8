package app.repository

/** The ChitAi recommendations' repository; the start takes it into its use case. */
class ChitAiRepository
