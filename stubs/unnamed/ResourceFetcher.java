/*
 * Stand-in for Glide's data fetcher: loads one piece of data for a load and hands it to a callback.
 */
package unnamed;

public interface ResourceFetcher {
    Class getDataClass();

    void cancel();

    void cleanup();

    void loadData(LoadPriority priority, FetchCallback callback);

    DataOrigin getDataSource();
}
