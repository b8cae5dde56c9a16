package garrolor.prank.funnyprank.sound.utils

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

object ContextUtils {
    /**
     * Returns a context whose resources use the given locale.
     */
    fun updateLocale(context: Context, locale: Locale): Context {
        // Works on a copy, so the given context's configuration is left unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
