/*
 * Adds no fields, so it carries only the inherited loading, title and navigation state.
 */
package com.atm.dl.realtor.model;

public class CityModel extends Model {
}
