/*
 * Lists three open types, each paired with a distinct integer value from 1 to 3.
 */
package app.deeplink

enum class OpenType(val value: Int) {
    NEW_INTENT(1),
    IN_APP(2),
    WEB_VIEW(3);

}
