/*
 * Stands in for the future of a blocking gRPC call's single response.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CallFuture extends CompletableFuture<Object> {
}
