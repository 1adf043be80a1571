// Stands in for the Solmeren (JSM) SDK's initialisation config, which no registry serves: the members InitProvider calls.
package initconfig

import java.util.concurrent.ExecutorService

/** What a content provider that starts the SDK hands it. */
interface InitConfigProvider

class InitConfigBuilder {
    var executor: ExecutorService? = null
        private set

    fun setExecutor(executor: ExecutorService): InitConfigBuilder = apply { this.executor = executor }
}

class InitConfig(builder: InitConfigBuilder) {
    val executor: ExecutorService? = builder.executor
}
