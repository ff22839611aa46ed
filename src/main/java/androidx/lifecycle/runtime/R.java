package androidx.lifecycle.runtime;

public final class R {

    /**
     * Assigned in the static block, so callers read it at run time.
     */
    public static final class id {

        public static final int view_tree_lifecycle_owner;

        static {
            view_tree_lifecycle_owner = 2131165392;
        }
    }
}
