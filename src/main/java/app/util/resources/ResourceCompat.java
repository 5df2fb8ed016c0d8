/*
 * Static shortcuts for resource lookup: color state lists go through ContextCompat, and drawables
 * through the ResourceManagerInternal instance returned by get() rather than through the Context
 * directly.
 */
package app.util.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public final class ResourceCompat {

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
