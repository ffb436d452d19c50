package androidx.lifecycle.runtime;

public final class R {
  public static final class id {
    static {
      view_tree_lifecycle_owner = 2131165384;
    }

    public static final int view_tree_lifecycle_owner;

    private id() {}
  }

  private R() {}
}
