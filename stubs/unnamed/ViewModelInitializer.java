/* Stand-in for lifecycle's ViewModelInitializer. */
package unnamed;

public class ViewModelInitializer {
}
