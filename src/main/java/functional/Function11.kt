package functional

/**
 * Declares no invoke of its own; adds only Function<R> as supertype.
 */
interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> : Function<R>
