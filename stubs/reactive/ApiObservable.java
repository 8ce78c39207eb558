package reactive;

import io.reactivex.Observable;

/**
 * Stand-in for the relocated RxJava observable that the app's request APIs return; it is the served
 * RxJava's Observable.
 */
public abstract class ApiObservable<T> extends Observable<T> {
}
