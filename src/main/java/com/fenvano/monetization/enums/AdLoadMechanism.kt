package com.fenvano.monetization.enums

/**
 * How a group loads its wrappers: SameTime loads all at once, Alternative one after another until
 * one loads.
 */
enum class AdLoadMechanism {
    /**
     * SameTime pairs with the wrapper load jobs, Alternative with the group load jobs.
     */
    SameTime, Alternative
}
