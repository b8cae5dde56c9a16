package garrolor.prank.funnyprank.sound.data

import android.content.Context
import android.content.SharedPreferences
import com.fenvano.baseapp.utils.BaseAppPreferences
import java.util.Locale

object AppPreferences {
    private lateinit var preferences: SharedPreferences
    /**
     * Changing NAME or any key string below points reads at a different file or entry, and every
     * saved value would fall back to its default.
     */
    private const val NAME = "FenvanoApp"
    private const val MODE = Context.MODE_PRIVATE

    /**
     * Each key is a Pair of the stored key name and the default returned when that key is absent.
     * The second value also fixes the stored type, and reading a key back with a different typed
     * getter than it was written with throws ClassCastException.
     */
    private val OPEN_APP_COUNTER = Pair("open_app_counter", 0)
    /**
     * The empty-string default lets callers test for "not yet recorded" without a null check. The
     * value is stored as a String, not a number.
     */
    private val TIME_FIRST_APP = Pair("TIME_FIRST_APP", "")
    private val LANGUAGE = Pair("lang", "en")
    /**
     * The stored key name "is_first_run" differs from the property name isFirstSettingLanguage, so
     * renaming the key string would reset the flag for existing installs.
     */
    private val IS_FIRST_SETTING_LANGUAGE = Pair("is_first_run", true)
    private val IS_FIRST_OPEN_APP = Pair("is_first_open_app", true)
    private val LOOP_SOUND = Pair("loop_sound", false)
    private val VIBRATE = Pair("vibrate", true)
    private val FAVORITE_SOUND = Pair("favorite_sound", "")
    private val NATIVE_OB_ADS = Pair("native_ob_ads", true)
    private val ALREADY_CLICK_OB_ADS = Pair("already_click_ob_ads", false)
    private val APP_RESUME_ADS = Pair("app_resume_ads", true)
    private val SPLASH_OPENAPP_ADS = Pair("splash_openapp_ads", true)
    private val HOME_BANNER_ADS = Pair("home_banner_ads", true)
    private val CATEGORY_BANNER_ADS = Pair("category_banner_ads", true)
    private val PLAY_BANNER_ADS = Pair("play_banner_ads", true)
    private val FAV_BANNER_ADS = Pair("fav_banner_ads", true)
    private val RECORD_BANNER_ADS = Pair("record_banner_ads", true)
    private val LEADER_BOARD_BANNER_ADS = Pair("leader_board_banner", true)
    private val CHANGE_VOICE_BANNER_ADS = Pair("change_voice_banner", true)
    private val NATIVE_LANGUAGE_ADS = Pair("native_language_ads", true)
    private val HOME_COLLAPS_BANNER_MODE = Pair("home_collaps_banner_mode", false)
    private val FAV_COLLAPS_BANNER_MODE = Pair("fav_collaps_banner_mode", false)
    private val CATEGORY_COLLAPS_BANNER_MODE = Pair("category_collaps_banner_mode", false)
    /**
     * Unlike the other collapsible banner modes, this one defaults to true.
     */
    private val PLAYING_COLLAPS_BANNER_MODE = Pair("playing_collaps_banner_mode", true)
    private val LEADERBOARD_COLLAPS_BANNER_MODE =
        Pair("leader_board_collaps_banner_mode", false)
    private val RECORD_COLLAPS_BANNER_MODE = Pair("record_collaps_banner_mode", false)
    private val VOICE_CHANGE_COLLAPS_BANNER_MODE =
        Pair("voice_change_collaps_banner_mode", false)
    private val INTERS_ALL = Pair("inters_all", false)
    private val SPLASH_INTERS = Pair("splash_inters", true)
    /**
     * Unlike the other string keys, the default here is "all" rather than empty, so stepFirst is
     * non-empty before anything is stored.
     */
    private val STEP_FIRST = Pair("step_first", "all")
    /**
     * The value is in milliseconds: 15_000 is 15 seconds. It is stored as an Int, so values above
     * Int.MAX_VALUE (about 24.8 days) cannot be held.
     */
    private val INTERS_INTERVAL = Pair("inters_interval", 15_000)
    private val VOICE_CHANGE = Pair("voice_change", "")
    /**
     * The value is in milliseconds: 120000 is 2 minutes. It is an Int like
     * RELOAD_BANNER_INPLAY_TIME below.
     */
    private val RELOAD_BANNER_TIME = Pair("reload_banner", 120000)
    private val RELOAD_BANNER_INPLAY_TIME = Pair("reload_banner_inplay", 120000)
    private val HIDDEN_START_CENTER = Pair("hidden_start_center", true)
    private val ENTER_PLAYING_SCREEN = Pair("enter_playing_screen", 0)
    /**
     * The value is in milliseconds, stored as a Long (15000L, 15 seconds). It must be read and
     * written with getLong and putLong, which differs from the Int-typed intervals above.
     */
    private val SAFE_FOR_OTHER_INTERS_TIMEOUT =
        Pair("safe_for_other_inters_timeout", 15000L)
    /**
     * The empty default means fid reads as an empty string, never null, until it is set. Only a
     * value of null stored through the setter removes it.
     */
    private val FID = Pair("FIREBASE_APP_INS_ID", "")
    /**
     * The default is the Long 0L, so fsid reads 0 until a value is set.
     */
    private val FSID = Pair("FIREBASE_SES_ID", 0L)
    /**
     * A language missing from this list is never picked up from the device locale, though a caller
     * can still store it directly through the lang setter.
     */
    private val supportedLanguage =
        arrayOf("en", "ar", "de", "es", "fr", "id", "pt", "ru", "tr", "in")
    /**
     * Must run before any property here is touched, because preferences is lateinit and every
     * getter and setter reads it; an earlier access throws UninitializedPropertyAccessException.
     * It also initialises the second preferences store from com.fenvano.data.local in the same call.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
        // Both preference stores are initialised together, so one init call at startup covers
        // both.
        com.fenvano.data.local.AppPreferences.init(context)
    }

    /**
     * SharedPreferences extension function, so we won't need to call edit() and apply()
     * ourselves on every SharedPreferences operation.
     */
    private inline fun SharedPreferences.edit(
        operation: (SharedPreferences.Editor) -> Unit
    ) {
        val editor = edit()
        operation(editor)
        // apply() commits to memory at once and writes to disk in the background, so a read right
        // after a set sees the new value, but a process kill just after may lose the disk write.
        editor.apply()
    }

    /**
     * Hands out the same SharedPreferences instance that init created; the context argument is
     * ignored, so this also depends on init having run first.
     */
    fun getInit(context: Context) = preferences

    var fsid: Long
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getLong(FSID.first, FSID.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putLong(FSID.first, value)
        }


    var fid: String?
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(FID.first, FID.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(FID.first, value)
        }

    /**
     * The getter never returns null or an empty string; the setter accepts null, and putString of
     * null removes the key, which sends the next read back through the locale fallback.
     */
    var lang: String?
        // custom getter to get a preference of a desired type, with a predefined default value
        get() {
            // An empty stored value counts as "never chosen", so an explicit empty string can
            // never be kept as a language; the stored default "en" is not used as the getString
            // fallback here.
            val lang = preferences.getString(LANGUAGE.first, "")
            // Only the bare language code is compared, so a region-tagged device locale such as
            // de-AT still matches "de".
            val defaultLang: String = Locale.getDefault().language
            // Resolution order is stored value, then the device locale if it is in
            // supportedLanguage, then "en". Example: nothing stored and a device locale of "de"
            // gives "de"; a device locale of "ja" gives "en".
            return if (lang == "") {
                if (!supportedLanguage.contains(defaultLang)) {
                    LANGUAGE.second
                } else defaultLang
            } else
                lang
        }
        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(LANGUAGE.first, value)
            // This runs inside the same edit block, so the shared base preferences are updated as
            // soon as this setter runs, before this file's editor is applied; both stores are
            // meant to hold the same language.
            BaseAppPreferences.lang = value
        }

    /**
     * Stored as an Int with default 0; incrementing is left to callers and is not atomic across
     * threads.
     */
    var openAppCounter: Int
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getInt(
            OPEN_APP_COUNTER.first,
            OPEN_APP_COUNTER.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putInt(OPEN_APP_COUNTER.first, value)
        }
    var timeFirstApp: String?
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(TIME_FIRST_APP.first, TIME_FIRST_APP.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(TIME_FIRST_APP.first, value)
        }

    var isFirstSettingLanguage: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            IS_FIRST_SETTING_LANGUAGE.first,
            IS_FIRST_SETTING_LANGUAGE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(IS_FIRST_SETTING_LANGUAGE.first, value)
        }

    var isFirstOpenApp: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            IS_FIRST_OPEN_APP.first,
            IS_FIRST_OPEN_APP.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(IS_FIRST_OPEN_APP.first, value)
        }

    var loopSound: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(LOOP_SOUND.first, LOOP_SOUND.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(LOOP_SOUND.first, value)
        }

    var vibrate: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(VIBRATE.first, VIBRATE.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(VIBRATE.first, value)
        }

    /**
     * Defaults to an empty string, so an empty value and an absent key read the same.
     */
    var favoriteSound: String?
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(FAVORITE_SOUND.first, FAVORITE_SOUND.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(FAVORITE_SOUND.first, value)
        }
    var nativeOBAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            NATIVE_OB_ADS.first,
            NATIVE_OB_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(NATIVE_OB_ADS.first, value)
        }
    var alreadyClickOBAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            ALREADY_CLICK_OB_ADS.first,
            ALREADY_CLICK_OB_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(ALREADY_CLICK_OB_ADS.first, value)
        }
    var appResumeAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            APP_RESUME_ADS.first,
            APP_RESUME_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(APP_RESUME_ADS.first, value)
        }

    var splashOpenAppAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            SPLASH_OPENAPP_ADS.first,
            SPLASH_OPENAPP_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(SPLASH_OPENAPP_ADS.first, value)
        }

    var homeBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            HOME_BANNER_ADS.first,
            HOME_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(HOME_BANNER_ADS.first, value)
        }

    var categoryBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            CATEGORY_BANNER_ADS.first,
            CATEGORY_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(CATEGORY_BANNER_ADS.first, value)
        }

    var leaderBoardBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            LEADER_BOARD_BANNER_ADS.first,
            LEADER_BOARD_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(LEADER_BOARD_BANNER_ADS.first, value)
        }

    var changeVoiceBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            CHANGE_VOICE_BANNER_ADS.first,
            CHANGE_VOICE_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(CHANGE_VOICE_BANNER_ADS.first, value)
        }

    var nativeLanguageAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            NATIVE_LANGUAGE_ADS.first,
            NATIVE_LANGUAGE_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(NATIVE_LANGUAGE_ADS.first, value)
        }

    var homeCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            HOME_COLLAPS_BANNER_MODE.first,
            HOME_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(HOME_COLLAPS_BANNER_MODE.first, value)
        }

    var favCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            FAV_COLLAPS_BANNER_MODE.first,
            FAV_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(FAV_COLLAPS_BANNER_MODE.first, value)
        }

    var categoryCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            CATEGORY_COLLAPS_BANNER_MODE.first,
            CATEGORY_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(CATEGORY_COLLAPS_BANNER_MODE.first, value)
        }

    var playingCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            PLAYING_COLLAPS_BANNER_MODE.first,
            PLAYING_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(PLAYING_COLLAPS_BANNER_MODE.first, value)
        }

    var leaderBoardCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            LEADERBOARD_COLLAPS_BANNER_MODE.first,
            LEADERBOARD_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(LEADERBOARD_COLLAPS_BANNER_MODE.first, value)
        }

    var voiceChangeCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            VOICE_CHANGE_COLLAPS_BANNER_MODE.first,
            VOICE_CHANGE_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(VOICE_CHANGE_COLLAPS_BANNER_MODE.first, value)
        }

    var recordCollapsBannerMode: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            RECORD_COLLAPS_BANNER_MODE.first,
            RECORD_COLLAPS_BANNER_MODE.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(RECORD_COLLAPS_BANNER_MODE.first, value)
        }


    var playBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            PLAY_BANNER_ADS.first,
            PLAY_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(PLAY_BANNER_ADS.first, value)
        }

    var favBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            FAV_BANNER_ADS.first,
            FAV_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(FAV_BANNER_ADS.first, value)
        }


    var recordBannerAds: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            RECORD_BANNER_ADS.first,
            RECORD_BANNER_ADS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(RECORD_BANNER_ADS.first, value)
        }

    var intersAll: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(INTERS_ALL.first, INTERS_ALL.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(INTERS_ALL.first, value)
        }

    var splashInters: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            SPLASH_INTERS.first,
            SPLASH_INTERS.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(SPLASH_INTERS.first, value)
        }

    var stepFirst: String?
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(STEP_FIRST.first, STEP_FIRST.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(STEP_FIRST.first, value)
        }


    /**
     * Reads fall back to 15 seconds when no interval has been stored.
     */
    var intersInterval: Int
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getInt(
            INTERS_INTERVAL.first,
            INTERS_INTERVAL.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putInt(INTERS_INTERVAL.first, value)
        }

    /**
     * Defaults to an empty string, so an unset value reads the same as an empty one.
     */
    var voiceChange: String?
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getString(VOICE_CHANGE.first, VOICE_CHANGE.second)

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putString(VOICE_CHANGE.first, value)
        }

    /**
     * Falls back to 120000 ms when unset; reloadBannerInPlayInterval below has its own key and is
     * set independently.
     */
    var reloadBannerInterval: Int
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getInt(
            RELOAD_BANNER_TIME.first,
            RELOAD_BANNER_TIME.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putInt(RELOAD_BANNER_TIME.first, value)
        }

    var reloadBannerInPlayInterval: Int
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getInt(
            RELOAD_BANNER_INPLAY_TIME.first,
            RELOAD_BANNER_INPLAY_TIME.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putInt(RELOAD_BANNER_INPLAY_TIME.first, value)
        }

    var hiddenStartCenter: Boolean
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getBoolean(
            HIDDEN_START_CENTER.first,
            HIDDEN_START_CENTER.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putBoolean(HIDDEN_START_CENTER.first, value)
        }

    /**
     * Plain Int counter defaulting to 0; any increment logic lives with the caller.
     */
    var enterPlayingScreen: Int
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getInt(
            ENTER_PLAYING_SCREEN.first,
            ENTER_PLAYING_SCREEN.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putInt(ENTER_PLAYING_SCREEN.first, value)
        }

    /**
     * Long-typed, unlike the Int interval properties; mixing putInt with this key would break the
     * getLong read.
     */
    var safeForOtherIntersTimeout: Long
        // custom getter to get a preference of a desired type, with a predefined default value
        get() = preferences.getLong(
            SAFE_FOR_OTHER_INTERS_TIMEOUT.first,
            SAFE_FOR_OTHER_INTERS_TIMEOUT.second
        )

        // custom setter to save a preference back to preferences file
        set(value) = preferences.edit {
            it.putLong(SAFE_FOR_OTHER_INTERS_TIMEOUT.first, value)
        }
}
