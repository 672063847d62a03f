/*
 * Empty model class for the live screen, with no state or methods.
 */
package com.eldero.android.jlive.live;

public class LiveModel {
}
