/*
 * Declares an empty abstract class that has no members or behavior.
 */
package com.cysarix.phoneclone.activity;

public abstract class ActivityMarker {
}
