package functional

/**
 * Declares no invoke of its own; adds only Cb.c_2<R> as supertype.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : Cb.c_2<R>
