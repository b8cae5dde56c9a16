/*
 * Holds one audio effect as a numeric type plus its parameter array.
 */
package garrolor.prank.funnyprank.sound.model

data class DSPEffect(
    val type: Int,
    val params: Array<DSPParam> = emptyArray()
) {

    override fun toString(): String {
        return "DSPEffect(type=$type, params=${params.contentToString()})"
    }

    /**
     * Array fields are compared and hashed by content, so two effects with equal types and
     * element-wise equal params are equal, keeping equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DSPEffect

        if (type != other.type) return false
        if (!params.contentEquals(other.params)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + params.contentHashCode()
        return result
    }
}
