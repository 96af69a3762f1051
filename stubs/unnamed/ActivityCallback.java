/*
 * Stand-in for the AndroidX callback interface that FragmentBackPressCallback implements. Its
 * event's class (an R8-renamed class of androidx.activity) can't be told from the files, so the
 * event is an Object here.
 */
package unnamed;

public interface ActivityCallback {
    void onActivityEvent(Object activity);
}
