package base.lib.ui.res

import android.content.Context
import android.content.res.Resources

/** The id of drawable [name] in [context]'s package; 0 when there is none. */
fun Resources.getResIdByName(context: Context, name: String): Int = getIdentifier(name, "drawable", context.packageName)
