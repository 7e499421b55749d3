/*
 * Builds all its collaborators at construction: a HostBinding over the given Context, four
 * ServiceFactory objects with kinds 26 to 29, and three ServiceProvider objects with kinds 0 to 2.
 * All fields are final, so a registry keeps the same instances for its lifetime.
 */
package unnamed;

import android.content.Context;

public final class ServiceRegistry {

    public final HostBinding binding;

    public final ServiceFactory firstFactory;

    public final ServiceFactory secondFactory;

    public final ServiceFactory thirdFactory;

    public final ServiceFactory fourthFactory;

    public final ServiceProvider firstProvider;

    public final ServiceProvider secondProvider;

    public final ServiceProvider thirdProvider;

    public ServiceRegistry(Context context) {
        this.binding = new HostBinding(context);
        this.firstFactory = new ServiceFactory((byte) 26);
        this.secondFactory = new ServiceFactory((byte) 27);
        this.thirdFactory = new ServiceFactory((byte) 28);
        this.fourthFactory = new ServiceFactory((byte) 29);
        this.firstProvider = new ServiceProvider((byte) 0);
        this.secondProvider = new ServiceProvider((byte) 1);
        this.thirdProvider = new ServiceProvider((byte) 2);
    }
}
