/*
 * Describes a selectable language by its name string resource, language code and flag drawable,
 * with English as the default for every field but the empty code.
 */
package garrolor.prank.funnyprank.sound.model

import garrolor.prank.funnyprank.sound.R

data class LanguageItem(
    val languageResource: Int = R.string.english,
    val language: String = "",
    val iconRes: Int = R.drawable.ic_en,
) {

    companion object {
        /**
         * Builds a new list on each call, in a fixed display order with English first.
         */
        fun getListLanguage() = arrayListOf(
            LanguageItem(R.string.english, "en", R.drawable.ic_en),
            LanguageItem(R.string.spanish, "es", R.drawable.ic_es),
            LanguageItem(R.string.indonesian, "in", R.drawable.ic_in),
            LanguageItem(R.string.french, "fr", R.drawable.ic_fr),
            LanguageItem(R.string.russian, "ru", R.drawable.ic_ru),
            LanguageItem(R.string.portuguese, "pt", R.drawable.ic_pt),
            LanguageItem(R.string.turkish, "tr", R.drawable.ic_tr),
            LanguageItem(R.string.germany, "de", R.drawable.ic_de),
        )
    }
}
