package com.albebex.wireless.app_infinite.data.links

import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.albebex.wireless.boostone.AppHarness
import java.util.concurrent.Executors
import links.DynamicLinkResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResolveDynamicLinkWorkerTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Runs the worker as WorkManager would: enqueue it, start it on another thread, then wait for
     * SUCCEEDED.
     */
    private fun resolveAsWorkManagerRunsIt(link: String) {
        val workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        val request = OneTimeWorkRequest.Builder(ResolveDynamicLinkWorker::class.java)
            .setInputData(workDataOf("link" to link)).build()
        workManager.enqueue(request).result.get()
        // startWork is called off the main thread; generation 0 is the first run of a new request.
        Executors.newSingleThreadExecutor().submit { workManager.processor.startWork(StartStopToken(WorkGenerationalId(request.id.toString(), 0))) }.get()
        app.waitUntil { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun aDynamicLinkGivenToTheWorkerIsResolvedIntoTheAppLinkItCarries() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())
        val resolver = GlobalContext.get().get<DynamicLinkResolver>()

        // The app link travels URL-encoded in the link parameter, and the resolver must decode it.
        resolveAsWorkManagerRunsIt("https://boost.page.link/?link=" + Uri.encode("boostone://usage?subscriptionId=7") + "&apn=x")

        // The result is read from the resolver that Koin provides.
        assertEquals(Uri.parse("boostone://usage?subscriptionId=7"), resolver.deepLink)
    }
}
