/*
 * Three relock modes: IMMEDIATELY, SCREENOFF and HOMESCREEN, as named constants.
 */
package app.lock;

public enum RelockMode {
    IMMEDIATELY, SCREENOFF, HOMESCREEN
}
