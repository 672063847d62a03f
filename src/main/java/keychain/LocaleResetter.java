/*
 * Reapplies the resources' current primary locale. It copies their configuration, sets that locale
 * on the copy and pushes the copy back with updateConfiguration.
 */
package keychain;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;


import java.util.Locale;

public final class LocaleResetter {

    public static void resetLocale(Context context) {
        Resources resources = context.getResources();
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? resources.getConfiguration().getLocales().get(0) : resources.getConfiguration().locale;
        // With no locale to reapply, the configuration is left unchanged.
        if (locale == null) {
            return;
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
