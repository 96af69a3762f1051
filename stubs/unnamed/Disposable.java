/* Stand-in for Rx's Disposable, as the zip and task-adapter observers use it. */
package unnamed;

public interface Disposable {
    void dispose();
}
