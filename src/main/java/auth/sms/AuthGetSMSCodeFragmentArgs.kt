/*
 * Rebuilds the typed navigation arguments of the SMS code screen from a Bundle. fromBundle reads
 * each key in turn. phoneNumber and authInfo are required and throw IllegalArgumentException when
 * they are absent or null. shouldShowMain and deeplinkUrl fall back to the same defaults as the
 * constructor when their keys are absent.
 */
package auth.sms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse

public data class AuthGetSMSCodeFragmentArgs(
  public val phoneNumber: String,
  public val authInfo: AuthIssuesResponse,
  public val shouldShowMain: Boolean = true,
  public val deeplinkUrl: String? = "",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AuthGetSMSCodeFragmentArgs {
              // The class loader must be set before any read so the Bundle can restore the app's
              // AuthIssuesResponse object from its parcel.
              bundle.setClassLoader(AuthGetSMSCodeFragmentArgs::class.java.classLoader)
              val __phoneNumber : String?
              if (bundle.containsKey("phoneNumber")) {
                  __phoneNumber = bundle.getString("phoneNumber")
                  if (__phoneNumber == null) {
                      throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                  }
              } else {
                  throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
              }

              val __authInfo : AuthIssuesResponse?
              if (bundle.containsKey("authInfo")) {
                  // authInfo is read only when its type is Parcelable or Serializable; otherwise
                  // UnsupportedOperationException is thrown before any cast is tried.
                  if (Parcelable::class.java.isAssignableFrom(AuthIssuesResponse::class.java) ||
                          Serializable::class.java.isAssignableFrom(AuthIssuesResponse::class.java)) {
                      __authInfo = bundle.get("authInfo") as AuthIssuesResponse?
                  } else {
                      throw UnsupportedOperationException(AuthIssuesResponse::class.java.name +
                              " must implement Parcelable or Serializable or must be an Enum.")
                  }
                  if (__authInfo == null) {
                      throw IllegalArgumentException("""Argument "authInfo" is marked as non-null but was passed a null value.""")
                  }
              } else {
                  throw IllegalArgumentException("Required argument \"authInfo\" is missing and does not have an android:defaultValue")
              }

              val __shouldShowMain : Boolean
              if (bundle.containsKey("shouldShowMain")) {
                  // A stored value always wins, even false; true is used only when the key is
                  // missing.
                  __shouldShowMain = bundle.getBoolean("shouldShowMain")
              } else {
                  __shouldShowMain = true
              }

              val __deeplinkUrl : String?
              if (bundle.containsKey("deeplinkUrl")) {
                  // Unlike phoneNumber, a present key holding null is accepted and passed through
                  // as a null deeplinkUrl.
                  __deeplinkUrl = bundle.getString("deeplinkUrl")
              } else {
                  __deeplinkUrl = ""
              }

              // Both required values are non-null here, since every null path above has already
              // thrown.
              return AuthGetSMSCodeFragmentArgs(__phoneNumber, __authInfo, __shouldShowMain,
                  __deeplinkUrl)
          }
      }
}
