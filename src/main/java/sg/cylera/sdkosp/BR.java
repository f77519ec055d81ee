/*
 * Integer ids for binding variables, matched by position to the BR_NAMES array.
 */
package sg.cylera.sdkosp;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int listener = 2;

  public static final int place = 3;
}
