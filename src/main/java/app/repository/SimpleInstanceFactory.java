/*
 * Provides DashboardBlocksHolder instances through a single stateless factory object shared by all
 * callers of create().
 */
package app.repository;

import dagger.internal.Factory;

public final class SimpleInstanceFactory implements Factory<DashboardBlocksHolder> {

    /**
     * The JVM initializes this nested class on first use, so INSTANCE is created lazily on the
     * first create() call and class initialization rules keep it to a single instance.
     */
    private static final class SingletonHolder {
        private static final SimpleInstanceFactory INSTANCE = new SimpleInstanceFactory();

        static SimpleInstanceFactory instance() {
            return INSTANCE;
        }
    }

    public static SimpleInstanceFactory create() {
        return SingletonHolder.instance();
    }

    public static DashboardBlocksHolder newInstance() {
        return new DashboardBlocksHolder();
    }

    @Override // javax.inject.Provider
    public DashboardBlocksHolder get() {
        // The factory itself is shared, but each get() builds a new DashboardBlocksHolder.
        return newInstance();
    }
}
