/*
 * Opens a deeplink through an ACTION_VIEW intent and delivers the outcome to onActivityResult
 * under requestCode.
 */
package app.util

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.openDeeplinkForResult(requestCode: Int, deeplink: String) {
  val intent = Intent(Intent.ACTION_VIEW)
  intent.data = Uri.parse(deeplink)
  startActivityForResult(intent, requestCode)
}
