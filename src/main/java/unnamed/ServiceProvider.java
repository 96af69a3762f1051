/*
 * Provider whose kind byte chooses what each get builds, returning a new instance on every call.
 * Both fields are cast to ModuleProvider, and kind 0 reads the first one's source as a Context.
 * The event store is given the second provider itself rather than its value.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider implements Provider {

    public final byte kind;
    public final Provider first;
    public final Provider second;

    public ServiceProvider(Provider first, Provider second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new BackendRegistry((Context) ((ModuleProvider) this.first).source, (BackendContextFactory) ((ModuleProvider) this.second).get());
            default:
                return new SQLiteEventStore(new Serializer((byte) 3), new Mapper((byte) 28), EventStoreConfig.DEFAULT, (EventDatabaseHelper) ((ModuleProvider) this.first).get(), this.second);
        }
    }
}
