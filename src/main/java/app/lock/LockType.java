/*
 * The two lock kinds, PIN or pattern, passed to password setup.
 */
package app.lock;

public enum LockType {
    PIN, PATTERN
}
