/*
 * Adds nothing to DimensionState; it only passes the WidgetLayout to the parent constructor.
 */
package unnamed;

public final class DefaultLayerHolder extends DimensionState {
    public DefaultLayerHolder(WidgetLayout widgetLayout) {
        super(widgetLayout);
    }
}
