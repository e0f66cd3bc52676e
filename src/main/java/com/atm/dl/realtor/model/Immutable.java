/*
 * Marker annotation with no members. It declares no retention, so it stays in class files but
 * cannot be read through reflection at runtime.
 */
package com.atm.dl.realtor.model;

public @interface Immutable {
}
