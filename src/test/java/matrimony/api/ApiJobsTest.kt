/* Jobs 2-5 of issue 7: the order continuation, campaign packages and experiments, the bound resources, the pagers. */
package matrimony.api

import app.ApplicationHolder
import com.google.gson.JsonObject
import di.ExperimentsComponent
import kotlinx.coroutines.runBlocking
import network.ApiErrorResponse
import network.ApiSuccessResponse
import network.AppExecutors
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import support.TestEnv
import support.TestEnv.await

@RunWith(RobolectricTestRunner::class)
class ApiJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestEnv.startServer(app)
    private val repo = MatrimonyRepo(ApiHolder(app))

    @After fun stop() = server.shutdown()

    @Test fun razorpayOrderContinuation() = runBlocking {
        // Invoking the continuation with () sends one order request to the local server and
        // returns its response; the offer ids and campaign metadata given here are checked field
        // by field below.
        val r = CreateRazorpayOrderContinuation(repo, 499.99, 2, 1, JSONObject().put("from", "test"), listOf(3, 7),
            JsonObject().apply { addProperty("campaign_id", 5) })()
        // The key id returned in the response header has to match the razorpayKeyId in the body.
        assertEquals(r.headers()["key-id"], r.body()!!.razorpayKeyId)
        // The reply is expected to carry 499 for the 499.99 passed in, so the fractional part is
        // dropped between the request and the parsed body.
        assertEquals(499, r.body()!!.amount)
        // records("orders") holds the request bodies the server received at that endpoint;
        // single() also fails if more than one order was sent.
        val sent = server.records("orders").single()
        // The offer id list travels as its toString text "[3, 7]", the Gson metadata as compact
        // JSON and the org.json notes as JSON text; submission_type is expected as "9" whatever
        // the two ints passed to the constructor were.
        assertEquals(listOf("9", "[3, 7]", "{\"campaign_id\":5}", "{\"from\":\"test\"}"),
            listOf("submission_type", "offer_ids", "campaign_metadata", "notes").map { sent.get(it).asString })
        // With null offer ids and null metadata, the second recorded order is expected to hold an
        // empty string for offer_ids.
        val none = CreateRazorpayOrderContinuation(repo, 299.0, 1, 1, JSONObject(), null, null)()
        assertEquals("", server.records("orders")[1].get("offer_ids").asString)
        assertTrue(none.body()!!.razorpayKeyId != r.body()!!.razorpayKeyId)
        assertEquals(null, CreateRazorpayOrderContinuation(repo, 1.0, 1, 1, JSONObject(), null, null)().body())
    }

    @Test fun campaignPackagesAndExperiments() = runBlocking {
        // Reads the experiments manager through the Hilt entry point on the global application, so
        // the test sees the instance the handlers enroll into.
        val manager = dagger.hilt.EntryPoints.get(ApplicationHolder.application!!, ExperimentsComponent.ExperimentsEntryPoint::class.java).experimentsManager()
        val campaign = PackagesByUseCaseContinuation(repo, listOf("12"), 5, 2, 1, 29)().body()!!
        assertEquals(listOf(2), campaign.packages!!.map { it.id })
        // Constructing the handler is enough to enroll; nothing else is called on it.
        PackageCampaignExperimentsHandler(campaign)
        assertEquals(listOf("new_paywall", "compact_cards"), manager.enrolledExperiments)
        assertEquals(listOf(1), PackagesByUseCaseContinuation(repo, listOf("70"), 5, 1, 1, 33)().body()!!.packages!!.map { it.id })
        AppConfigExperimentsHandler(repo.apiHolder.coroutineApi().getAppConfig(listOf("70"), "33").body()!!.data!!)
        // Each handler replaces the enrolled list rather than adding to it: only the app-config
        // experiments remain here, and the empty response below leaves the list empty.
        assertEquals(listOf("video_kyc", "tamil_banner"), manager.enrolledExperiments)
        AppConfigExperimentsHandler(lokal.libraries.common.api.datamodels.AppConfigResponse())
        assertEquals(emptyList<String>(), manager.enrolledExperiments)
    }

    /**
     * Not wrapped in runBlocking, because these resources report through LiveData, which await
     * delivers by idling the main looper.
     */
    @Test fun boundResources() {
        val ctx = MatrimonyRepoContext(app, repo.apiHolder, AppExecutors())
        assertTrue(await(ProfileViewedResource(ctx, 2, hashMapOf("viewer_profile_id" to 1), null).asLiveData()) is ApiSuccessResponse)
        assertEquals("Asha viewed your profile", server.records("interactions").last().get("message").asString)
        assertTrue(await(ProfileDeleteResource(repo, 3, AppExecutors()).asLiveData()) is ApiSuccessResponse)
        // Clears the captured logs so that the check below can only match the failing delete's log
        // line.
        ShadowLog.clear()
        // With null executors the same delete is expected to end in ApiErrorResponse, with the
        // fetch failure logged.
        assertTrue(await(ProfileDeleteResource(repo, 3, null).asLiveData()) is ApiErrorResponse)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("NetworkBoundResource onFetchFailed") })
    }

    @Test fun pagers() = runBlocking {
        // loadAll is expected to gather every page, giving three profiles in order.
        assertEquals(listOf("Ravi", "Kiran", "Suresh"), ProfileRepositoryFactory(1, repo)().loadAll().map { it.name })
        val source = ProfileSourceFactory(1, repo)()
        // Page 1 yields ids 2 and 3 with nextPage 2; loading page 2 yields id 4 with a null
        // nextPage, which marks the end.
        val first = source.load(1)
        assertEquals(listOf(2, 3) to 2, first.profiles.map { it.id } to first.nextPage)
        val last = source.load(first.nextPage!!)
        assertEquals(listOf(4) to null, last.profiles.map { it.id } to last.nextPage)
    }
}
