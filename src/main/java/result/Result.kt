/*
 * Result kinds: a bare marker, content with an optional id and title, or a failure holding an
 * error.
 */
package result

interface Result {

    interface Marker : Result

    interface Content : Result {
        val id : Long?
        val title : String?
    }

    interface Failure : Result {
        val error : Throwable
    }
}
