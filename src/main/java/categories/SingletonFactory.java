/*
 * Supplies CategoryFacetMapper instances: the factory itself is a single instance, created lazily
 * in a nested holder class on first use, while get builds a new mapper on each call through
 * newInstance.
 */
package categories;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<CategoryFacetMapper> {
    public static SingletonFactory getInstance() {
        return Holder.getInstance();
    }

    public static CategoryFacetMapper newInstance() {
        return new CategoryFacetMapper();
    }

    @Override
    public CategoryFacetMapper get() {
        return newInstance();
    }

    private static final class Holder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory getInstance() {
            return INSTANCE;
        }
    }
}
