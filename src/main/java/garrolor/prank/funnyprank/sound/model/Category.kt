/*
 * Models a home-screen category with id, name and icon text, which can be sent through a Parcel
 * and built in bulk from the bundled category/home.json asset. getAllCategory reads the asset
 * through Utils, walks the JSON array in order and fills one Category per element, so list order
 * follows the file.
 */
package garrolor.prank.funnyprank.sound.model

import garrolor.prank.funnyprank.sound.utils.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.json.JSONArray
import org.json.JSONObject

@Keep
@SuppressLint("ParcelCreator")
class Category() : Parcelable {
    var id: String = ""
    var name: String = ""
    var icon: String = ""
    /**
     * The write order id, name, icon must match the read order in the Parcel constructor, or the
     * fields arrive swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.icon)
    }

    override fun describeContents() = 0

    constructor(parcel: Parcel) : this() {
        // Concatenating with an empty string turns a null read into the text "null" rather than a
        // null field.
        id = "" + parcel.readString()
        name = "" + parcel.readString()
        icon = "" + parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category = Category(parcel)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)

        fun getAllCategory(context: Context): ArrayList<Category> {
            val listCategory = ArrayList<Category>()
            val jsonFileString = Utils.readJSONFromAsset(context, "category/home.json")
            val myListCategory = JSONArray(jsonFileString)
            (0 until myListCategory.length()).forEach {
                val category = Category()
                category.id = (myListCategory.get(it) as JSONObject).getString("id")
                category.name = (myListCategory.get(it) as JSONObject).getString("name")
                category.icon = (myListCategory.get(it) as JSONObject).getString("icon")
                listCategory.add(category)
            }
            return listCategory
        }
    }
}
