package functional

/**
 * Declares invoke over six arguments; R is also passed to kotlin.Function.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5, arg6: P6): R
}
