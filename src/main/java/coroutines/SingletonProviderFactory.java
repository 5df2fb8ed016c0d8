/*
 * Dagger factory for InnerUrlParser, reached through one shared, lazily built factory instance.
 */
package coroutines;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<InnerUrlParser> {

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time create() touches
     * this class, exactly once even under concurrent first calls.
     */
    private static final class SingletonHolder {
        private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

        static SingletonProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SingletonProviderFactory create() {
        return SingletonHolder.getInstance();
    }

    /**
     * The factory is shared, but every call returns a new InnerUrlParser.
     */
    public static InnerUrlParser provideInstance() {
        return new InnerUrlParser();
    }

    @Override
    public InnerUrlParser get() {
        return provideInstance();
    }
}
