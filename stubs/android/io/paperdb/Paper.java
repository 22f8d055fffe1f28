/*
 * A new Book each call, not one kept per name as in the library.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PaperDB (io.paperdb:paperdb is not served here): a key-value store kept as one
 * file a key under the app's files folder. Only the calls the app makes.
 */
public class Paper {

    private static final String DEFAULT_BOOK = "io.paperdb";
    private static File root;

    public static void init(Context context) {
        root = context.getFilesDir();
    }

    public static Book book() {
        return book(DEFAULT_BOOK);
    }

    public static Book book(String name) {
        if (root == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        return new Book(new File(root, name));
    }
}
