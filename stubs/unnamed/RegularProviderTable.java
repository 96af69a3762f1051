/*
 * Stands in for Guava's RegularImmutableMap: the empty table.
 */
package unnamed;

import java.util.Collections;

public final class RegularProviderTable extends ProviderTable {
    public static final RegularProviderTable EMPTY = new RegularProviderTable();

    private RegularProviderTable() {
        super(Collections.emptyMap());
    }
}
