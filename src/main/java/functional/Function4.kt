package functional

/**
 * Declares invoke over four arguments; R is also passed to Cb.c_2.
 */
interface Function4<P1, P2, P3, P4, R> : Cb.c_2<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
