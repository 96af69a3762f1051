/*
 * Callback contract for a view that reports a job's start, percent progress, data, status resource
 * id, options, request headers and final result, with setListener for its WsListener.
 */
package unnamed;

public interface ListenerContract extends ViewContract {

    void onStart();

    void setListener(final WsListener wsListener);

    void onProgress(int percent);

    void onData(ItemData data);

    void onStatus(int resId);

    void onOptions(OptionData data);

    void onRequest(HeadersBuilder data);

    void onResult(ResultInfo result);
}
