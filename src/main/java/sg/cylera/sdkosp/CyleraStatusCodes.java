/*
 * Public static integer constants holding the values zero through three.
 */
package sg.cylera.sdkosp;

public class CyleraStatusCodes {
    public static int ZERO = 0;

    public static int ONE = 1;

    public static int TWO = 2;

    public static int THREE = 3;
}
