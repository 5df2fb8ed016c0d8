/*
 * Reads the typed navigation arguments for the payment verification screen out of a Bundle and
 * requires all seven keys to be present. The data class only holds the values. Its companion's
 * fromBundle reads each key by the matching property name and throws IllegalArgumentException for
 * the first key that is absent or, for the strings, holds null. Before any read, the Bundle's
 * class loader is set so the banner object can be unparceled.
 */
package payment

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.FlocktoryBanner

/**
 * Each property matches the Bundle key of the same name; only the banner may be null, while the
 * three strings must be non-null.
 */
data class PaymentVerificationFragmentArgs(
    val orderId: Long,
    val deliveryDate: Long,
    val flocktoryBanner: FlocktoryBanner?,
    val acsUrl: String,
    val paReq: String,
    val termUrl: String,
    val isBookAsGift: Boolean,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentVerificationFragmentArgs {
            // This must run before any value is read, so unparceling the banner uses the loader
            // that defined this class rather than the Bundle's default one.
            bundle
                .classLoader = PaymentVerificationFragmentArgs::class
                .java
                .classLoader

            // Arguments are checked in constructor order, so if both orderId and termUrl are
            // missing, the exception names orderId.
            return PaymentVerificationFragmentArgs(
                orderId =
                    when {

                        // The containsKey check is needed because getLong returns 0 for an absent
                        // key, which could not be told apart from a real id of 0.
                        bundle
                            .containsKey("orderId") -> bundle
                            .getLong("orderId")

                        else -> throw IllegalArgumentException(
                            "Required argument \"orderId\" is missing and does not have an android:defaultValue"
                        )

                    },
                deliveryDate =
                    when {

                        // The same presence rule as orderId applies; the Long is passed on as
                        // stored, with no conversion.
                        bundle
                            .containsKey("deliveryDate") -> bundle
                            .getLong("deliveryDate")

                        else -> throw IllegalArgumentException(
                            "Required argument \"deliveryDate\" is missing and does not have an android:defaultValue"
                        )

                    },
                flocktoryBanner =
                    when {

                        // A key that is present but holds null gives a null banner, while an
                        // absent key is an error, since this nullable argument still has no
                        // default.
                        bundle
                            .containsKey("flocktoryBanner") ->
                                when {

                                    // The test is on the banner class, not the stored value, so it
                                    // gives the same result on every call; the untyped get plus
                                    // the cast throws ClassCastException if the key holds a value
                                    // of another type.
                                    Parcelable::class
                                        .java
                                        .isAssignableFrom(FlocktoryBanner::class.java) ||
                                            Serializable::class
                                                .java
                                                .isAssignableFrom(FlocktoryBanner::class.java) ->
                                        bundle[
                                            "flocktoryBanner"] as FlocktoryBanner?

                                    else -> throw UnsupportedOperationException(
                                        "${
                                            FlocktoryBanner::class
                                                .java
                                                .name
                                        } must implement Parcelable or Serializable or must be an Enum."
                                    )

                                }

                        else -> throw IllegalArgumentException(
                            "Required argument \"flocktoryBanner\" is missing and does not have an android:defaultValue"
                        )

                    },
                acsUrl =
                    when {

                        // getString returns null both for a stored null and for a non-String value
                        // under the key, so either case ends in the non-null exception.
                        bundle
                            .containsKey("acsUrl") ->
                                bundle.getString("acsUrl") ?: throw IllegalArgumentException(
                                    "Argument \"acsUrl\" is marked as non-null but was passed a null value."
                                )

                        else -> throw IllegalArgumentException(
                            "Required argument \"acsUrl\" is missing and does not have an android:defaultValue"
                        )

                    },
                paReq =
                    when {

                        // The same rule as acsUrl applies: the key must exist and hold a non-null
                        // String.
                        bundle
                            .containsKey("paReq") ->
                                bundle.getString("paReq") ?: throw IllegalArgumentException(
                                    "Argument \"paReq\" is marked as non-null but was passed a null value."
                                )

                        else -> throw IllegalArgumentException(
                            "Required argument \"paReq\" is missing and does not have an android:defaultValue"
                        )

                    },
                termUrl =
                    when {

                        // This is the last of the three required strings, under the same
                        // present-and-non-null rule.
                        bundle
                            .containsKey("termUrl") ->
                                bundle.getString("termUrl") ?: throw IllegalArgumentException(
                                    "Argument \"termUrl\" is marked as non-null but was passed a null value."
                                )

                        else -> throw IllegalArgumentException(
                            "Required argument \"termUrl\" is missing and does not have an android:defaultValue"
                        )

                    },
                isBookAsGift =
                    when {

                        // getBoolean returns false for an absent key, so without containsKey a
                        // missing flag would silently read as false.
                        bundle
                            .containsKey("isBookAsGift") -> bundle
                            .getBoolean("isBookAsGift")

                        else -> throw IllegalArgumentException(
                            "Required argument \"isBookAsGift\" is missing and does not have an android:defaultValue"
                        )

                    }
            )

        }

    }

}
