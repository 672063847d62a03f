package keychain;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.widget.z0_2;

import java.util.Locale;

public final class LocaleResetter {

    public static void resetLocale(Context context) {
        Resources resources = context.getResources();
        Locale locale = Build.VERSION.SDK_INT >= 24 ? z0_2.j(resources.getConfiguration().getLocales()) : resources.getConfiguration().locale;
        if (locale == null) {
            return;
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(null);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
