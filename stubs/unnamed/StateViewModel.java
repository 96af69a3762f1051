/* Stand-in for the view model that the initializer factory builds. */
package unnamed;

public class StateViewModel extends BaseViewModel {
}
