/* Stand-in for Rx's Observer, as CounterObservable calls it. */
package unnamed;

public interface Observer {
    void onSubscribe(Disposable disposable);
}
