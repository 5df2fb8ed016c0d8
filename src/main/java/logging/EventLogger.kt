package logging

/** Writes a readable copy of an analytics event to the app's log, under the analytics system's tag. */
object EventLogger {

    fun log(tag: String, eventName: String, params: Map<String, Any>) {
        Logger.tag(tag).log("$eventName $params")
    }
}
