package androidx.lifecycle.v;

/**
 * Assigned in the static block, so callers read it at run time.
 */
public final class a_2 {

    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131165392;
    }
}
