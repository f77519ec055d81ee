package sg.cylera.sdkosp;

public class BindingIds {
  public static final int ZERO = 0;
}
