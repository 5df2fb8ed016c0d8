/*
 * Catalog of server error codes the client recognizes, with each constant bound to the exact
 * string the server sends. Lookup goes through getEnumEntityByCode. Both numeric and UUID-style
 * codes are plain strings, compared in full by equality.
 */
package ru.cynetro.chitaigorod.data.remote.error

/**
 * code is compared with ==, so case, whitespace and leading zeros must match exactly.
 * errorFromWarning is false unless a constant sets it, which many below do.
 */
enum class ApiErrorCode(val code: String, val errorFromWarning: Boolean = false) {
    /**
     * This negative code sits apart from the four-digit codes, and as a string it matches only an
     * incoming "-1".
     */
    BOOKMARKS_ADD_ERROR(code = "-1"),

     INVALID_INDEX(code = "2001", errorFromWarning = true),
     INVALID_INDEX_MAGIC_OR_CART_CANT_ADD_MORE_ERRORS(code = "3002", errorFromWarning = true),

     AUTH_TOKEN_GEN_ERROR(code = "9000"),
     TOKEN_GEN_ERROR(code = "9001"),
     NON_EXISTING_TOKEN(code = "9002"),
     REFRESH_TOKEN_ERROR(code = "9003", errorFromWarning =true),
     REGISTER_DEVICE_ERROR(code = "9004"),
     TOKEN_CREATION_ERROR(code = "9005", errorFromWarning = true),
     INVALID_AUTH_TOKEN_ERROR(code = "9006"),
    NO_TOKEN_ERROR(code = "9007"),
     OTHER_ACTIVE_SESSION_ERROR(code = "9008"),
     REQUEST_ERROR(code = "9009", errorFromWarning = true),
     DATABASE_ERROR(code = "9010", errorFromWarning = true),
     RESET_PASSWORD_ERROR(code = "9011", errorFromWarning = true),
     AUTHORIZATION_ERROR(code = "9012", errorFromWarning = true),
     NOT_AUTHORIZED_REQUEST_ERROR(code = "9013", errorFromWarning = true),
     REGISTRATION_ERROR(code = "9014", errorFromWarning = true),
     PRODUCT_NOT_FOUND(code = "9024", errorFromWarning = true),
     NO_BONUS_CARD_REGISTERED_ERROR(code = "9025"),
     BONUS_CARD_BINDING_INIT_ERROR(code = "9026", errorFromWarning = true),
     SMS_CONFIRMATION_FAILURE(code = "9031", errorFromWarning = true),
     WRONG_COUPON(code = "9023", errorFromWarning = true),
     AUTH_TOKEN_EXPIRED_ERROR(code = "9034"),
     PLACE_ORDER_ERROR(code = "9036", errorFromWarning = true),
     INCORRECT_BONUS_AMOUNT(code = "9042", errorFromWarning = true),
     PAYMENT_TYPE_NOT_FOUND(code = "9050", errorFromWarning = true),
     ORDER_WEIGHT_PRICE_LIMITS_EXCEEDED(code = "9052", errorFromWarning = true),
    USER_ALREADY_SIGNED_IN_ERROR(code = "9057", errorFromWarning = true),

     BOOK_WATCH_INVOICE_ERROR(code = "9065", errorFromWarning = true),

     /**
      * Declaration order is not sorted by code: 9023 follows 9031, and 3008 sits among the 9xxx
      * codes. Lookup scans every constant, so order matters only if two constants share a code, in
      * which case the first one declared wins.
      */
     GAME_DAY_RESULT_NOT_FOUND(code = "3008", errorFromWarning = true),
     BRIROREN_INVOICE_ERROR(code ="9074", errorFromWarning = true),
     REVIEW_CREATION_ERROR(code = "9073", errorFromWarning = true),
     BOOKMARK_ADD_ERROR(code = "9075", errorFromWarning = true),
     NEW_VERSION_AVAILABLE_ERROR(code = "9076", errorFromWarning = true),
     SORT_INVALID_ID_SECTION_ERROR(code = "9078", errorFromWarning = true),
     PLACE_PREORDER_ERROR(code = "9079", errorFromWarning = true),

     /**
      * 2000, 2010 and 2008 are four-digit codes outside the 9xxx block, so a numeric range check
      * would miss them, while exact string lookup finds them.
      */
     SEND_CODE_USER_NOT_REGISTERED_ERROR(code = "2000", errorFromWarning = true),
     SEND_CODE_ERROR(code = "2010", errorFromWarning = true),
     AUTH_BY_SOCIAL_NETWORK_ERROR(code = "2008", errorFromWarning = true),
     NEW_SIGN_IN_UP_ERROR(code = "9081", errorFromWarning = true),


     /**
      * From here on the codes are UUID-formatted strings matched in full. None of them sets
      * errorFromWarning, so each keeps false.
      */
     AUTH_ISSUE_ONE_MINUTE_BAN_ERROR(code = "a5dc0398-389e-40bd-9db0-770605a1bdd6"),
     AUTH_ISSUE_TWO_HOURS_BAN_ERROR(code = "28427a10-e7a8-4542-9616-2497520b6139"),
    AUTH_ISSUE_FULL_DAY_BAN_ERROR(code = "cb2c8913-7dcc-4736-bf82-6dcf9adb7fad"),
    USER_IS_BLOCKED_AUTH_ERROR(code = "cc289958-5505-49c5-909a-21a754183c18"),
    AUTH_ISSUE_INVALID_STATUS_ERROR(code = "37ca6bf9-ce0f-41b8-a3c4-9438f121532c"),
     EMAIL_EXISTS_AUTH_ERROR(code = "f23e56bc-4dcf-4a21-8949-2fad50c2068b"),
     AUTH_VERIFY_TOKEN_CODE_IS_EXPIRED(code = "f796b183-f684-4bf1-a684-89d658a792c2"),
     AUTH_VERIFY_TOKEN_CODE_IS_NOT_VALID(code = "8c54e887-b200-4c16-91fd-69395d0a97c1"),
     AUTH_VERIFY_ATTEMPTS_ENDED(code = "b548dacd-310d-4566-a44c-7aadbbb6abb9"),

     SIGN_UP_GALVENOR_USER_NOT_FOUND(code = "0540d638-c72a-4fb6-a194-e4795f9eb083"),
     SIGN_UP_USER_IS_ALREADY_SIGNED_UP(code = "46b0d520-bfc8-338f-9c09-8f56cd270ee3"),

     EMAIL_EXISTS_GO_TO_SUPPORT(code = "d6964d4a-3d8f-4462-94a5-31f0d41468d1"),

     REFRESH_TOKEN_EXPIRED(code = "c2f32568-2338-3a16-b1ab-84c2c402149a");

}
