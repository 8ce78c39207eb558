package rxfunction;

/**
 * Stand-in for RxJava's value consumer under the relocated package name that the app imports
 * (not served under this name): receives one value.
 */
public interface ValueConsumer<T> {
    void accept(T t) throws Exception;
}
