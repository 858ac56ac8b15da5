package app.ads.sdk.client.remote;

/**
 * Wraps any object, an activity, a context or a layout, as a WrappedObject for a binder call.
 */
public final class ActivityWrapper<T> extends WrappedObject.Stub {
    /**
     * Any type is accepted; nothing checks that it is an activity.
     */
    public final T wrapped;

    public ActivityWrapper(T wrapped) {
        super();
        this.wrapped = wrapped;
    }
}
