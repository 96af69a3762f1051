/*
 * Stand-in for the loader manager's view model (package-private in androidx.loader), kept in a
 * ViewModelStore; FACTORY makes a new one.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class LoaderViewModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return modelClass.cast(new LoaderViewModel());
        }
    };
}
