/* Stand-in for lifecycle's ViewModelProvider.Factory. */
package unnamed;

public interface ViewModelFactory {
    BaseViewModel createViewModel(Class modelClass, MutableParamsMap extras);
}
