/*
 * Shared minus-one markers for unset values and the byte size of one megabyte.
 */
package au.com.ixvoza.dreamlabsdk;

public class AppConstants {
    public static final float DEFAULT_FLOAT = -1.0f;
    public static final long DEFAULT_LONG = -1;
    public static final int DEFAULT_INT = -1;

    public static final long MB = 1024l * 1024l;
}
