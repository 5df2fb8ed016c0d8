package auth.sms

/**
 * The code text AuthGetSmsCodeViewModel last handled.
 */
class CartMapper(val code: String)
