/*
 * Routes app launch to MainActivity once feature flags have loaded, forwarding any deep-link data,
 * action and extras from the launching intent. It also records the referrer for analytics and then
 * closes itself.
 */
package ru.cynetro.chitaigorod.ui.start

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.state.FeatureFlagsManager
import dagger.android.AndroidInjection as Injector
import javax.inject.Inject
import logging.Logger
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.ui.main.MainActivity

class StartActivity : AppCompatActivity() {

    companion object

    @Inject
    lateinit var featureFlagsManager: FeatureFlagsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so featureFlagsManager is set before anything reads
        // it.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        // The whole hand-off waits in this callback, so nothing starts until the flags are ready.
        featureFlagsManager.whenLoaded {
            val intent = MainActivity.createIntent(this@StartActivity)
            // Forwarding happens only when the launch carries a data URI or at least one extra. A
            // plain launcher start opens MainActivity with none of them.
            if (this@StartActivity.intent?.data != null || this@StartActivity.intent?.extras?.isEmpty == false) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = this@StartActivity.intent.action
                // Every extra is read back as a String and copied under the same key.
                this@StartActivity.intent?.extras?.keySet()?.forEach { key ->
                    val item = this@StartActivity.intent.getStringExtra(key)
                    Logger.withTag("START_INTENT").log("key: $key, value: $item")
                    intent.putExtra(key, item)
                }
                intent.data = this@StartActivity.intent?.data
            }
            (this@StartActivity.application as ChitaiGorodApplication).appAnalyticsManager
                .currentUrl = referrer?.toString()
            startActivity(intent)
            // Finishing keeps this screen off the back stack.
            finish()
        }
    }
}
