package com.albebex.wireless.workers

import aa.CityStateService
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.albebex.wireless.boostone.AppHarness
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.UserSession

@RunWith(RobolectricTestRunner::class)
class GetCityStateWorkerTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Enqueues the worker as the legacy splash does and has WorkManager's processor run it; its final state. */
    private fun runWorker(): WorkInfo.State {
        val workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        val request = OneTimeWorkRequest.Builder(GetCityStateWorker::class.java).build()
        workManager.enqueue(request).result.get()
        // get() only waits for startWork to have been called; the wait below covers the work
        // finishing.
        Executors.newSingleThreadExecutor().submit {
            workManager.processor.startWork(StartStopToken(WorkGenerationalId(request.id.toString(), 0)))
        }.get()
        app.waitUntil { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    private fun stored(key: String) = GlobalContext.get().get<UserSession>().preferences.getString(key, null)

    @Test
    fun theWorkerFillsCityAndStateForTheZipCodeOfTheSignedInUsersLine() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // The place the legacy server returns for zip code 10001.
        app.server.legacy.places["10001"] = "New York" to "NY"
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        // Completes the launch, so a signed-in session exists before the worker runs.
        app.next(app.launch())

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        assertEquals("New York", stored(CityStateService.CITY))
        assertEquals("NY", stored(CityStateService.STATE))
    }

    @Test
    fun aZipCodeTheServerDoesNotKnowFailsTheWorkAndStoresNoPlace() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // No place is registered here, so the lookup finds nothing.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())

        assertEquals(WorkInfo.State.FAILED, runWorker())
        assertEquals(null, stored(CityStateService.CITY))
    }
}
