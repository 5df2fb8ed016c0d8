/*
 * Base class for activities that use dagger.android injection. It injects in onCreate before
 * super.onCreate and serves viewModelFactory as the default ViewModelProvider.Factory. It passes
 * the system's memory-pressure callbacks on to Glide. It also offers helpers to observe LiveData
 * against the activity's lifecycle, to bind a NavController from a NavHostFragment, and to show a
 * multi-line error Snackbar.
 */
package app.ui.common

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import ru.cynetro.chitaigorod.R
import timber.log.Timber

abstract class BaseActivity : DaggerAppCompatActivity() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The Fragment
     * and BottomSheet factory providers read it from the host activity.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // viewModels()/activityViewModels() given no factory of their own use the injected one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
    /**
     * Null until setupNavHostFragment has run.
     */
    protected var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that fragments restored during super.onCreate
        // already find the factory set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.d("GLIDE: ON LOW MEMORY TRIGGERED FROM ACTIVITY")
        // Passes the system's low-memory signal on to Glide for this activity.
        Glide.with(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Timber.d("GLIDE: ON TRIM MEMORY TRIGGERED FROM ACTIVITY")
        // The trim level is handed to Glide unchanged.
        Glide.with(this).onTrimMemory(level)
    }

    protected fun <T> LiveData<T>.observeLiveData(block: (T) -> Unit) {
        // The activity is the lifecycle owner, so the block runs only while the activity is at
        // least started, and the observer is removed on destroy.
        observe(this@BaseActivity) { block(it) }
    }

    protected fun setupNavHostFragment(viewId: Int) {
        // The cast throws if viewId does not hold a NavHostFragment, so call this only after the
        // layout that contains it is set.
        val navHostFragment =
            supportFragmentManager.findFragmentById(viewId) as NavHostFragment
        this.navController = navHostFragment.navController
    }

    fun showErrorSnackbar(errorDescr: String) {
        Snackbar.make(findViewById(android.R.id.content), errorDescr, Snackbar.LENGTH_LONG).apply {
            this.view.run {
                // Lifts the Snackbar's single-line default so that long error texts can wrap to up
                // to 5 lines.
                findViewById<TextView>(R.id.snackbar_text).apply {
                    setSingleLine(false)
                    maxLines = 5
                }
                setBackgroundResource(R.drawable.review_error_background)
            }
            val fontColor = ContextCompat.getColor(this@BaseActivity, R.color.color_FFFFFF)
            setActionTextColor(fontColor)
            show()
        }
    }
}
