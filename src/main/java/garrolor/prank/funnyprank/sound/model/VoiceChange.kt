/*
 * Describes a saved voice recording with an applied effect: its name, effect icon, file path, a
 * time string and an integer duration, and it can be passed between components as a Parcelable.
 * The companion is both the creator and a store that keeps every recording in one JSON array
 * string in AppPreferences. Each operation reads the full list through getVoiceChange, changes it
 * in memory, and writes the whole list back as Gson JSON.
 */
package garrolor.prank.funnyprank.sound.model

import garrolor.prank.funnyprank.sound.data.AppPreferences
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("ParcelCreator")
class VoiceChange() : Parcelable {
    var name = ""
    var effectIcon = ""
    var pathVoice = ""
    var time = ""
    var duration = 0

    /**
     * Reads duration as an int between effectIcon and pathVoice to mirror writeToParcel, so both
     * orders must change together.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString().toString()
        effectIcon = parcel.readString().toString()
        duration = parcel.readInt()
        pathVoice = parcel.readString().toString()
        time = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(effectIcon)
        parcel.writeInt(duration)
        parcel.writeString(pathVoice)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(
        name: String,
        effectIcon: String,
        duration: Int,
        pathVoice: String,
        time: String
    ) : this() {
        this.name = name
        this.effectIcon = effectIcon
        this.duration = duration
        this.pathVoice = pathVoice
        this.time = time
    }

    companion object CREATOR : Parcelable.Creator<VoiceChange> {
        override fun createFromParcel(parcel: Parcel): VoiceChange {
            return VoiceChange(parcel)
        }

        override fun newArray(size: Int): Array<VoiceChange?> {
            return arrayOfNulls(size)
        }

        /**
         * An empty preference gives an empty list. Otherwise every element needs all five keys
         * that Gson writes from the field names, and duration must be an integer.
         */
        fun getVoiceChange(): ArrayList<VoiceChange> {
            val arrayList = ArrayList<VoiceChange>()
            if (AppPreferences.voiceChange != "") {
                val jsonArray = JSONArray(AppPreferences.voiceChange)
                for (i in 0 until jsonArray.length()) {
                    val newObject = VoiceChange()
                    newObject.name = (jsonArray.get(i) as JSONObject).getString("name")
                    newObject.effectIcon = (jsonArray.get(i) as JSONObject).getString("effectIcon")
                    newObject.duration = (jsonArray.get(i) as JSONObject).getInt("duration")
                    newObject.pathVoice = (jsonArray.get(i) as JSONObject).getString("pathVoice")
                    newObject.time = (jsonArray.get(i) as JSONObject).getString("time")
                    arrayList.add(newObject)
                }
            }
            return arrayList
        }

        /**
         * Always inserts at the front without looking for an existing entry, so the stored list
         * runs newest first and can hold duplicates.
         */
        fun addVoiceChange(voiceChange: VoiceChange) {
            val list = getVoiceChange()
            list.add(0, voiceChange)
            val json = Gson().toJson(list)
            AppPreferences.voiceChange = json
        }

        /**
         * Compares the exact stored name and returns true if any recording already uses it.
         */
        fun checkName(name: String): Boolean {
            var index = -1
            val list = getVoiceChange()
            for (i in 0 until list.size) {
                if (list[i].name == name) {
                    index = i
                }
            }
            return index != -1
        }

        /**
         * Finds the entry whose name and pathVoice both match, keeping the last match, and stores
         * the new name with ".wav" appended, so passing "clip" saves "clip.wav".
         */
        fun updateName(voiceChange: VoiceChange, name: String) {
            var index = -1
            val list = getVoiceChange()
            for (i in 0 until list.size) {
                if (list[i].name == voiceChange.name && voiceChange.pathVoice == list[i].pathVoice) {
                    index = i
                }
            }
            list[index].name = "$name.wav"
            val json = Gson().toJson(list)
            AppPreferences.voiceChange = json
        }

        /**
         * Uses the same name-and-pathVoice match as updateName and then rewrites the whole stored
         * list. Only the JSON entry is removed, and the file at pathVoice is not touched here.
         */
        fun deleteVoiceChange(voiceChange: VoiceChange) {
            var index = -1
            val list = getVoiceChange()
            for (i in 0 until list.size) {
                if (list[i].name == voiceChange.name && voiceChange.pathVoice == list[i].pathVoice) {
                    index = i
                }
            }
            list.removeAt(index)
            val json = Gson().toJson(list)
            AppPreferences.voiceChange = json
        }
    }

}
