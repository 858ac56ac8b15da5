/*
 * Declares an empty public class with no fields or methods.
 */
package ads.internal.util;

public class UtilMarker {
}
