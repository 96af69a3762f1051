/*
 * Provider whose kind byte chooses what get returns, and the default kind returns the wrapped
 * object as a constant. Kinds 0 to 2 expect the source to be another ModuleProvider whose own
 * source is a Context. Objects are built fresh on every call.
 */
package unnamed;

import android.content.Context;

public final class ModuleProvider implements Provider {

    public final byte kind;
    public final Object source;

    public ModuleProvider(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new BackendContextFactory(
                    (Context) ((ModuleProvider) this.source).source,
                        new Serializer((byte) 3),
                        new Mapper((byte) 28),
                        (byte) 8, false);
            case 1:
                String packageName = ((Context) ((ModuleProvider) this.source).source).getPackageName();

                // A null package name is logged and returned as null, not thrown.
                if (packageName == null) {
                    CheckHelpers.warn("Cannot return null from a non-@Nullable @Provides method");
                    return null;
                }

                return packageName;
            case 2:
                // The schema version comes from RxErrors.versionProvider, and the last argument
                // names the events database.
                return new EventDatabaseHelper((Context) ((ModuleProvider) this.source).source, (Integer) RxErrors.versionProvider.get(), "com.google.android.datatransport.events");
            default:
                return this.source;
        }
    }
}
