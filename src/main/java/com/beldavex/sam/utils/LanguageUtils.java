/*
 * Reads the language the user picked from the default preferences and, when one is set, returns a
 * context whose resources resolve in that language. Strings and layouts then follow the app's
 * choice instead of the device's.
 */
package com.beldavex.sam.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.beldavex.sam.AppConfig;

import java.util.Locale;

/**
 * The app language chosen by the user, kept in the default preferences under {@link AppConfig#languageKey}
 * ("" = the device language).
 */
public class LanguageUtils {

    public static String getLanguage(Context context) {
        return AppConfig.getDefaultPreferences(context).getString(AppConfig.languageKey, "");
    }

    public static Context wrapContext(Context context) {
        String language = getLanguage(context);
        // Both an empty value and the default language code leave the context as it is.
        if (TextUtils.isEmpty(language) || AppConfig.LanguageCodes.defaultLanguageCode.equals(language)) {
            return context;
        }
        // The configuration is copied before setLocale, so the base context's own configuration
        // stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }
}
