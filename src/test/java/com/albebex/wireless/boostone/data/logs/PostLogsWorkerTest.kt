package com.albebex.wireless.boostone.data.logs

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.albebex.wireless.boostone.AppHarness
import dao.LogsDao
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PostLogsWorkerTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun theCallsLoggedWhileUsingTheAppArePostedByThePostLogsWorkAndClearedOnTheDevice() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())
        val received = app.server.notifications.logsOf("1001")
        // Online: WorkManager's processor runs the work, as the system's job scheduler has it do once its constraint is met
        val workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        // single fails unless exactly one POST_LOGS work is waiting.
        val work = workManager.getWorkInfosForUniqueWork("POST_LOGS").get().single { it.state == WorkInfo.State.ENQUEUED }
        // The token must carry the work's current generation. The work is started off the main
        // thread and waited on, and its completion is then polled while the main looper keeps
        // running.
        Executors.newSingleThreadExecutor().submit { workManager.processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))) }.get()
        app.waitUntil { workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }

        // GET /account is one of the calls the app makes while signing in and opening home.
        val entry = received.first { it.function == "GET /account" }
        assertEquals("HTTP 200", entry.logMessage)
        assertEquals(1, entry.severity)
        assertTrue(entry.arbitraryAttributes.toString(), entry.arbitraryAttributes!!.containsKey("logDispatchTime"))
        // Room rejects queries on the main thread by default, so the DAO is read on its own
        // thread.
        val kept = Executors.newSingleThreadExecutor().submit<List<String?>> {
            GlobalContext.get().get<LogsDao>().getAll().map { it.time + it.function }
        }.get()
        // Entries are matched on time plus function. None of the posted entries may still be
        // stored.
        assertTrue(kept.toString(), received.none { it.time + it.function in kept })
    }
}
