package services;

import screen.ScreenStateHolder;

// Ads SDK service registry, reduced to the screen-state holder.
public final class ServiceRegistry {
    /**
     * One shared registry, so its screen state is shared across the app.
     */
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final ScreenStateHolder screenStateHolder = new ScreenStateHolder();
}
