package rxdisposable;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Stand-in for RxJava's CompositeDisposable under the relocated name that the app imports; it hands
 * on to the served RxJava.
 */
public class DisposableBag {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void clear() {
        disposables.clear();
    }
}
