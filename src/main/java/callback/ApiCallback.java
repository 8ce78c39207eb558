package callback;

/**
 * The callback of LiveApi's requests: a request callback like NetRequest's.
 */
public interface ApiCallback extends RequestCallback {
}
