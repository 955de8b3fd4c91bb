package zxing.activity.utils;

/**
 * Declares no fields or methods, so it holds no state or behaviour.
 */
public class Mp3Util {
}
