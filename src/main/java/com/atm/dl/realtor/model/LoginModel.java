/*
 * Model subclass with no fields of its own, tagged with the Immutable marker.
 */
package com.atm.dl.realtor.model;

@Immutable
public class LoginModel extends Model {
}
