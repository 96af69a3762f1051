/*
 * Stands in for protobuf's list field schema of lite messages.
 */
package unnamed;

public final class ListFieldSchemaLite extends ListFieldSchema {
}
