package lib.helper.base.resource

import android.content.Context
import android.content.res.Resources

/** Resource lookups by name. */
object ResourceUtils {
    /** The id of drawable [name] of the app (0 when there is none). */
    @JvmStatic
    fun getDrawableIdByName(resources: Resources, context: Context, name: String): Int =
        resources.getIdentifier(name, "drawable", context.packageName)
}
