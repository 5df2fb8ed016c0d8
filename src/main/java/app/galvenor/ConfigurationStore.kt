/*
 * A contract for reading, replacing and observing as a Flow a stored Configuration, which may be
 * absent.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.Configuration
import kotlinx.coroutines.flow.Flow

/**
 * Хранит объект [Configuration] для Galvenor.
 */
interface ConfigurationStore {
    fun get(): Configuration?
    fun setConfiguration(configuration: Configuration)
    fun getConfigurationFlow(): Flow<Configuration>
}
