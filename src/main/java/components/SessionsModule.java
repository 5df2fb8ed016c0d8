package components;

import dagger.Module;

/**
 * The sessions module the application component is created with; it provides no binding of its
 * own.
 */
@Module
public final class SessionsModule {
}
