/*
 * Declares nothing of its own; it only gives Model a distinct subtype.
 */
package com.atm.dl.realtor.model;

public class MainModel extends Model {
}
