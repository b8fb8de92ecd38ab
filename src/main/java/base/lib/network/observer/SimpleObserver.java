package base.lib.network.observer;

/** A [BaseObserver] without a failure type. */
public abstract class SimpleObserver<T> extends BaseObserver<T, Object> {
}
