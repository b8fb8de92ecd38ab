// Replacement for ActivityRouter (no registry serves it here): resolves an app route URL to an Intent
// that the app's own manifest intent filters answer, carrying the raw URL and the URL's query parameters as
// extras, as ActivityRouter does.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private Routers() {
    }

    /** The Intent for url, or null when no activity of the app answers it. */
    public static Intent resolve(Context context, String url) {
        if (context == null || url == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_RAW_URL, url);
        Uri uri = intent.getData();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        android.content.pm.ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            return null;
        }
        // the route's screen, named as ActivityRouter names the class its table maps the route to
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }
}
