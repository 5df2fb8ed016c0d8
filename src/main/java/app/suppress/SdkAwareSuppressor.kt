/*
 * Records a suppressed exception on its cause with Throwable.addSuppressed when the Android SDK
 * level is 19 or higher, and otherwise defers to the inherited implementation.
 */
package app.suppress

open class SdkAwareSuppressor : Jb.a_2() {
    override fun a(cause: Throwable, exception: Throwable) {
       if (isSdkAtLeast(19)) {
           cause.addSuppressed(exception);
       } else {
           super.a(cause, exception);
       }
    }

    private fun isSdkAtLeast(sdkInt: Int) : Boolean {
        // An unknown (null) SDK level passes the check, so addSuppressed is also used outside
        // Android.
        return SdkVersionHolder.sdkInt?.let {
            it >= sdkInt
        } ?: true
    }

    private object SdkVersionHolder {
        /**
         * Read once by reflection. A missing class or field, a non-Int value or a non-positive
         * value yields null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null).let { it as? Int }
                ?.takeIf { it > 0 }
        } catch (_: Throwable) { null }
    }
}
