package auth.sms

/**
 * The code text AuthGetSmsCodeViewModel last handled.
 */
class SmsCode(val code: String)
