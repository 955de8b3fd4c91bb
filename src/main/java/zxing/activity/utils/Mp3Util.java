/*
 * Declares an empty class that holds no fields or methods.
 */
package zxing.activity.utils;

public class Mp3Util {
}
