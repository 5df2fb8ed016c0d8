package functional

/**
 * Declares invoke over two arguments; R is also passed to kotlin.Function.
 */
interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
