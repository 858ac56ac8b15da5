/*
 * Creates a package context for Google Play services, loads className through that context's class
 * loader, and hands a new instance, cast to IBinder, to the subclass's wrapBinder. Any failure
 * along the way surfaces as one CreationException with the cause attached.
 */
package app.ads.sdk.client.remote;

import android.content.Context;
import android.os.IBinder;

/**
 * Loads a creator class from Google Play services' code and wraps a new instance of it.
 */
public abstract class RemoteObjectCreator {
    public final String className;

    public RemoteObjectCreator(String className) {
        this.className = className;
    }

    public abstract Object wrapBinder(IBinder binder);

    public Object getRemoteInstance(Context context) throws CreationException {
        try {
            // CONTEXT_INCLUDE_CODE is what gives the context a class loader for the package's
            // code; CONTEXT_IGNORE_SECURITY lets that code be loaded despite the usual security
            // restrictions.
            Context remoteContext = context.createPackageContext("com.google.android.gms",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Class<?> creatorClass = remoteContext.getClassLoader().loadClass(this.className);
            // The class needs an accessible no-argument constructor, and its instance must be an
            // IBinder or the cast throws; both failures land in the catch below.
            return wrapBinder((IBinder) creatorClass.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            throw new CreationException("Could not load creator class " + this.className, e);
        }
    }

    public static class CreationException extends Exception {
        public CreationException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
