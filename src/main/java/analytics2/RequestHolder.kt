/*
 * Keeps one mutable request string, starting as String.empty(), for callers to read and overwrite.
 */
package analytics2

import app.extensions.empty

class RequestHolder {
    private var request: String = String.empty()

    fun getRequest() = request

    fun setRequest(requestStr: String) {
        request = requestStr
    }
}
