package com.solmeren.api.requests.workers

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.workDataOf
import com.albebex.wireless.boostone.AppHarness
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkWorkersTest {
    private val app = AppHarness()

    /**
     * The getter looks up the instance again on each use.
     */
    private val workManager get() = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun close() = app.close()

    /** Runs the work as WorkManager's processor runs it once its delay is over; its state once that run has ended. */
    private fun run(worker: Class<out ListenableWorker>, input: Map<String, String>): WorkInfo.State {
        // The hour's delay holds the work back, so the only run is the one that the processor call
        // below starts.
        val request = OneTimeWorkRequest.Builder(worker).setInitialDelay(1, TimeUnit.HOURS)
            .setInputData(workDataOf(*input.toList().toTypedArray())).build()
        workManager.enqueue(request).result.get()
        Executors.newSingleThreadExecutor().submit { workManager.processor.startWork(StartStopToken(WorkGenerationalId(request.id.toString(), 0))) }.get()
        // Wait for the first attempt to end. A retry would put the work back to ENQUEUED, so
        // FAILED here also means that no retry was asked for.
        app.waitUntil { workManager.getWorkInfoById(request.id).get()!!.let { it.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING } }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun eachWorkerPostsItsRequestAndFailsWithoutRetryOnAServerError() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())
        val context = RuntimeEnvironment.getApplication()
        // Acquiring a client has the init provider created, which starts the SDK. The client
        // itself is closed at once.
        context.contentResolver.acquireContentProviderClient("com.albebex.wireless.boostone.jsminitprovider")!!.close()
        // RegisterUserWorker gets no input, and the email it posts comes from these preferences.
        context.getSharedPreferences("JSM_user_attr_prefs", 0).edit().putString("email", "alex@example.com").commit()

        // worker, its input, and the request it posts: type, event, name, and (some of) its properties
        val works = listOf(
            Triple(AppAcquisitionWorker::class.java, mapOf("event" to "install", "url" to "https://boost.example/r?c=1"),
                listOf("mobile_sdk", "install", "", mapOf("url" to "https://boost.example/r?c=1"))),
            Triple(EventsWorker::class.java, mapOf("event" to "purchase", "label" to "plan", "amount" to "25"),
                listOf("mobile_sdk", "purchase", "plan", mapOf("amount" to "25"))),
            Triple(InappMessageEventsWorker::class.java, mapOf("event" to "open", "label" to "DEFAULT", "jsm_campaign_id" to "c-1"),
                listOf("push_notification", "open", "DEFAULT", mapOf("label" to "DEFAULT", "jsm_campaign_id" to "c-1"))),
            Triple(LoginUserWorker::class.java, mapOf("user_id" to "1001"), listOf("mobile_sdk", "_login", "", mapOf("user_id" to "1001"))),
            Triple(NotificationOptOutsWorker::class.java, mapOf("channels_list" to """[{"channelName":"marketing"},{"channelName":"offers"}]"""),
                listOf("mobile_sdk", "customer", "push_notification_optouts", mapOf("push_notification_optouts" to listOf("marketing", "offers")))),
            Triple(RegisterUserWorker::class.java, emptyMap(), listOf("mobile_sdk", "_register", "", mapOf("email" to "alex@example.com"))),
            Triple(ScreenViewEventWorker::class.java, mapOf("screenName" to "Home", "section" to "tabs"),
                listOf("mobile_sdk", "screen_view", "Home", mapOf("section" to "tabs"))),
            Triple(TokenRegistrationWorker::class.java, mapOf("push_provider" to "fcm", "timezone" to "America/Chicago"),
                listOf("mobile_sdk", "_token", "push-notification", mapOf("push_provider" to "fcm", "timezone" to "America/Chicago", "os_type" to "android"))),
            Triple(UpdateUserWorker::class.java, mapOf("first_name" to "Alex"), listOf("mobile_sdk", "_update", "", mapOf("first_name" to "Alex"))),
            Triple(UploadAdIdWorker::class.java, mapOf("adId" to "ad-9"), listOf("mobile_sdk", "device", "", mapOf("ad_id" to "ad-9"))),
            Triple(UploadLocationWorker::class.java, mapOf("latlong" to "40.7,-74.0"), listOf("mobile_sdk", "_register", "", mapOf("latlong" to "40.7,-74.0"))),
        )
        for ((worker, input, expected) in works) {
            assertEquals(worker.simpleName, WorkInfo.State.SUCCEEDED, run(worker, input))
            // The last recorded request is the one the worker just posted.
            val posted = app.server.sdk.requests.last()
            @Suppress("UNCHECKED_CAST") val properties = posted["properties"] as Map<String, Any?>
            val keys = (expected[3] as Map<*, *>).keys
            // Only the listed property keys are compared; other properties may be present.
            assertEquals(worker.simpleName, expected, listOf(posted["type"], posted["event"], posted["name"], properties.filterKeys { it in keys }))
        }
        // Exactly one recorded request per worker.
        assertEquals(works.size, app.server.sdk.requests.size)

        // The server answers with an error: each work fails, and its code asks WorkManager for no retry
        app.server.sdk.failing = true
        for ((worker, input) in works) {
            assertEquals(worker.simpleName, WorkInfo.State.FAILED, run(worker, input))
        }
        // The count is unchanged, so the failing runs add no recorded request.
        assertEquals(works.size, app.server.sdk.requests.size)
    }
}
