/*
 * Models one prank sound (display name, sound key, icon and category id) that can be passed
 * between Android components as a Parcelable. The companion is both the Parcelable creator and a
 * small store. It builds sound lists from a per-category JSON asset or from a fixed leaderboard.
 * Favorites are kept as one JSON array string in AppPreferences: getFavoriteSound parses it, and
 * addFavoriteSound and checkFavoriteSound both start from its result.
 */
package garrolor.prank.funnyprank.sound.model

import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.utils.Utils
import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

@Keep
@SuppressLint("ParcelCreator")
class Sound() : Parcelable {
    /**
     * Gson writes these field names as the JSON keys that getFavoriteSound reads back, so renaming
     * a field stops saved favorites from loading.
     */
    var name = ""
    var sound = ""
    var icon = ""
    var category_id = ""

    /**
     * Reads the four strings in the same order that writeToParcel writes them, so changing one
     * order without the other puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString().toString()
        sound = parcel.readString().toString()
        icon = parcel.readString().toString()
        category_id = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(sound)
        parcel.writeString(icon)
        parcel.writeString(category_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(name: String, sound: String, icon: String, category_id: String) : this() {
        this.name = name
        this.sound = sound
        this.icon = icon
        this.category_id = category_id
    }

    companion object CREATOR : Parcelable.Creator<Sound> {
        /**
         * An empty preference gives an empty list. Otherwise every array element must be an object
         * with all four keys, and the stored order is kept, newest first, because addFavoriteSound
         * inserts at index 0.
         */
        fun getFavoriteSound(): ArrayList<Sound> {
            val array = ArrayList<Sound>()
            if (AppPreferences.favoriteSound != "") {
                val jsonArray = JSONArray(AppPreferences.favoriteSound)
                for (i in 0 until jsonArray.length()) {
                    val item = Sound()
                    item.name = (jsonArray.get(i) as JSONObject).getString("name")
                    item.sound = (jsonArray.get(i) as JSONObject).getString("sound")
                    item.icon = (jsonArray.get(i) as JSONObject).getString("icon")
                    item.category_id = (jsonArray.get(i) as JSONObject).getString("category_id")
                    array.add(item)
                }
            }
            return array
        }

        /**
         * Builds a fixed list of 15 sounds in display order, each with an empty icon, and reads no
         * stored data.
         */
        fun getLeaderBoard(): ArrayList<Sound> {
            val arrayList = ArrayList<Sound>()
            arrayList.add(Sound("Air horn", "air_horn_1", "", "1"))
            arrayList.add(Sound("No god please", "meme_4", "", "8"))
            arrayList.add(Sound("Apartment Door Bell", "doorbell_1", "", "7"))
            arrayList.add(Sound("Blade hair", "hair_5", "", "5"))
            arrayList.add(Sound("Train", "air_horn_7", "", "1"))
            arrayList.add(Sound("Ak 47", "gun_1", "", "4"))
            arrayList.add(Sound("Wolf", "animal_sound_14", "", "3"))
            arrayList.add(Sound("Whoosh", "ghost_13", "", "2"))
            arrayList.add(Sound("Echoing", "air_horn_8", "", "1"))
            arrayList.add(Sound("Party horn 1", "air_horn_9", "", "1"))
            arrayList.add(Sound("Despicable Fart", "fart_1", "", "6"))
            arrayList.add(Sound("YEEET", "meme_2", "", "8"))
            arrayList.add(Sound("Dog barking", "animal_sound_6", "", "3"))
            arrayList.add(Sound("Pigs", "animal_sound_13", "", "3"))
            arrayList.add(Sound("Coffin dance", "air_horn_16", "", "1"))
            return arrayList
        }

        /**
         * The asset path comes from the category id, so id "3" reads category/category_3.json.
         * Each entry's category_id comes from the argument, so the JSON only needs name, sound and
         * icon.
         */
        fun getAllSound(context: Context, category: Category): ArrayList<Sound> {
            val arrayList = ArrayList<Sound>()
            val json =
                Utils.readJSONFromAsset(context, "category/category_" + category.id + ".json")
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val item = Sound()
                item.name = (jsonArray.get(i) as JSONObject).getString("name")
                item.sound = (jsonArray.get(i) as JSONObject).getString("sound")
                item.icon = (jsonArray.get(i) as JSONObject).getString("icon")
                item.category_id = category.id
                arrayList.add(item)
            }
            return arrayList
        }

        /**
         * Toggles a favorite: a stored entry that matches on sound, icon and category_id (name is
         * not compared) is removed, and otherwise the sound goes to the front. With stored [A, B],
         * passing C saves [C, A, B], and passing A then saves [B].
         */
        fun addFavoriteSound(sound: Sound) {
            var favoriteIndex = -1
            val list = getFavoriteSound()
            for (i in 0 until list.size) {
                if (list[i].sound == sound.sound
                    && sound.icon == list[i].icon
                    && list[i].category_id == sound.category_id
                ) {
                    // The loop keeps scanning, so the last matching index wins.
                    favoriteIndex = i
                }
            }
            if (favoriteIndex == -1) {
                list.add(0, sound)
            } else {
                list.removeAt(favoriteIndex)
            }
            val json = Gson().toJson(list)
            AppPreferences.favoriteSound = json
        }

        /**
         * Also requires name to match, unlike addFavoriteSound, and reports only whether any
         * stored entry matched.
         */
        fun checkFavoriteSound(sound: Sound): Boolean {
            var favorite = false
            val list = getFavoriteSound()
            for (i in list.indices) {
                if (list[i].sound == sound.sound && sound.icon == list[i].icon && list[i].name == sound.name && list[i].category_id == sound.category_id) {
                    favorite = true
                }
            }
            return favorite
        }

        override fun createFromParcel(parcel: Parcel): Sound {
            return Sound(parcel)
        }

        override fun newArray(size: Int): Array<Sound?> {
            return arrayOfNulls(size)
        }
    }
}
