package androidx.lifecycle.runtime;

//noinspection any
public final class R {
  private R() {}

  public static final class id {
    public static int view_tree_lifecycle_owner = 0x7f0b0346;

    private id() {}
  }
}
