/* Stand-in for an Rx observer that holds its upstream subscription as an AtomicReference. */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicReferenceHolder extends AtomicReference {
}
