package androidx.lifecycle.viewmodel;

public final class R {

    public static final class id {

        /**
         * Set in the static block, so the value is read at run time.
         */
        public static final int view_tree_view_model_store_owner;

        static {
            view_tree_view_model_store_owner = 2131165394;
        }
    }
}
