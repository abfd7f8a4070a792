/*
 * Declares no fields, so Gson maps each JSON entry to an empty object and drops its content.
 */
package com.belmezo.matrimonial.pojo;

public class MATCHESREPORTS {
}
