/*
 * A selectable chip with a title and key, where selection is excluded from equality.
 */
package com.fenvano.baseapp.data.model

data class ChipModel(var title: String, val key:String) {
    var selected = false
}
