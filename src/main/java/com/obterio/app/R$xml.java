/*
 * Holds the single integer identifier, named file_paths_df, for an XML resource.
 */
package com.obterio.app;

public final class R$xml {
    public static int file_paths_df = 2132213763;
}
