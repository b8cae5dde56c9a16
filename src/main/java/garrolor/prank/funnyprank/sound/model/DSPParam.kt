/*
 * Pairs a numeric parameter type with a mutable float value.
 */
package garrolor.prank.funnyprank.sound.model

data class DSPParam(val type: Int, var value: Float) {
    override fun toString(): String {
        return "DSPParam(type=$type, value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DSPParam) return false
        if (type != other.type) return false
        // Float.compareTo treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // how value.hashCode behaves.
        return value.compareTo(other.value) == 0
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
