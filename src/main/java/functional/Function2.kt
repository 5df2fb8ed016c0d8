package functional

/**
 * Declares invoke over two arguments; R is also passed to Cb.c_2.
 */
interface Function2<P1, P2, R> : Cb.c_2<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
