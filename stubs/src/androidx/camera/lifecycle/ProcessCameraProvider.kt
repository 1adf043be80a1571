// Stand-in for CameraX's process camera provider (the device camera, not in the build): it is at hand at once and
// binds use cases to a lifecycle without a camera behind them.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    fun bindToLifecycle(
        @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner,
        @Suppress("UNUSED_PARAMETER") cameraSelector: CameraSelector,
        vararg useCases: UseCase?,
    ) {
        bound += useCases.filterNotNull()
    }

    fun unbindAll() = bound.clear()

    companion object {
        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): ListenableFuture<ProcessCameraProvider> =
            object : ListenableFuture<ProcessCameraProvider> {
                private val provider = ProcessCameraProvider()

                override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
                override fun cancel(mayInterruptIfRunning: Boolean) = false
                override fun isCancelled() = false
                override fun isDone() = true
                override fun get() = provider
                override fun get(timeout: Long, unit: TimeUnit) = provider
            }
    }
}
