package coroutines

/** The parser of the shop's own links, as the splash view model takes it in. */
class InnerUrlParser
