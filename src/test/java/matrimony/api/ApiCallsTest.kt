/* Job 1 of issue 7: each group of MatrimonyApi calls against the server stand-in, through ApiHolder. */
package matrimony.api

import feedback.FeedbackSubmission
import kotlinx.coroutines.runBlocking
import lokal.feature.matrimony.datamodels.datamunch.DataMunchAction
import lokal.feature.matrimony.datamodels.filters.send.MatrimonySelectedFilterGroup
import lokal.feature.matrimony.datamodels.profile.FaceDetectionRequest
import lokal.libraries.common.api.datamodels.ReportUserRequest
import network.ApiErrorResponse
import network.ApiSuccessResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.SupportQueryRequest
import support.TestEnv
import support.TestEnv.await
import util.RequestBodyUtil.fromString

@RunWith(RobolectricTestRunner::class)
class ApiCallsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestEnv.startServer(app)
    /**
     * Property initialisers run in order, so the api is built only after the server has started.
     */
    private val api = ApiHolder(app).coroutineApi()

    @After fun stop() = server.shutdown()

    /**
     * ok() is an unchecked cast. An ApiErrorResponse fails the test with ClassCastException
     * instead of returning a body.
     */
    private fun <T> ok(r: network.ApiResponse<T>?) = (r as ApiSuccessResponse<T>).body

    /**
     * The block's last expression is assertEquals, so the function returns Unit, which JUnit 4
     * requires of a test method.
     */
    @Test fun bootstrap() = runBlocking {
        // The enrolled experiments follow the state: "29" gives one pair and "33" another, even
        // with an empty location list.
        assertEquals(listOf("new_paywall", "video_kyc"), api.getAppConfig(listOf("12", null), "29").body()!!.data!!.experiments!!.enrolled)
        assertEquals(listOf("video_kyc", "tamil_banner"), api.getAppConfig(emptyList(), "33").body()!!.data!!.experiments!!.enrolled)
    }

    @Test fun campaignsAndBanners() = runBlocking {
        assertEquals(listOf(1, 2, 3), api.getCampaignPackages(listOf("12"), 5, 1, 2, "29").body()!!.packages!!.map { it.id })
        // .get() blocks on the returned future until the reply arrives.
        assertEquals(listOf(2), api.getPackageCampaigns(listOf("12"), 5, 2, 1, "29").get().body()!!.packages!!.map { it.id })
        // The last argument selects the page: page 1 returns ids 1 and 2, and page 2 returns 3.
        val first = api.getBannerList(listOf("12"), 1, 5, 2, 1, 1).body()!!
        assertEquals(listOf(1, 2), first.results!!.map { it.id })
        assertEquals(listOf(3), api.getBannerList(listOf("12"), 1, 5, 2, 1, 2).body()!!.results!!.map { it.id })
        assertEquals(listOf(1, 3), api.getBanners(listOf("40"), 1, 5, 1, 1, 1).get().body()!!.results!!.map { it.id })
    }

    @Test fun feed() = runBlocking {
        assertTrue(api.getFeed(2, "12", "29").body()!!.string().contains("\"Kiran\""))
        // The filter on religion "2" keeps one profile name and drops the other.
        val f = api.applyFeedFilters(1, "12", "29", mapOf("religion" to MatrimonySelectedFilterGroup(listOf("2")))).body()!!.string()
        assertTrue(f.contains("\"Kiran\"") && !f.contains("\"Ravi\""))
    }

    @Test fun selfProfileUnlockAndPackages() = runBlocking {
        assertEquals(1, api.getSelfProfile("u1").body()!!.single().profileId)
        // A first unlock leaves 4 unlocks, and repeating the same call reports already_unlocked. A
        // different third argument is rejected with 400.
        assertEquals(4, api.unlockProfile("1", "5", "2").body()!!.unlocksLeft)
        assertEquals("already_unlocked", api.unlockProfile("1", "5", "2").body()!!.status)
        assertEquals(400, api.unlockProfile("1", "5", "1").code())
        // await turns the call into an ApiResponse, and ok unwraps the success body.
        assertEquals("Gold", ok(await(api.getMatrimonyPackage(2))).name)
        assertEquals(4, ok(await(api.getPurchasedPackage(2, 1))).unlocksLeft)
        assertEquals(1, api.getPurchasedPackageInfo(2, 1).body()!!.profileId)
    }

    @Test fun statesAndDistricts() = runBlocking {
        assertEquals(listOf("Andhra Pradesh", "Tamil Nadu"), api.getStates().execute().body()!!.results!!.map { it.name })
        // Page 2 has no next link, so it is the last page.
        assertEquals(null, api.getStatesPage(2).body()!!.next)
        assertEquals(listOf("Guntur", "Krishna"), api.getDistricts(29, 1).body()!!.results!!.map { it.name })
        // An unknown state id gives 404 instead of an empty list.
        assertEquals(404, api.getDistricts(99, 1).code())
    }

    @Test fun profiles() = runBlocking {
        assertEquals(2, ok(await(api.getProfile(2))).pictures!!.size)
        // The profile's life is traced in order: create, a 400 for an empty name, update age to 27
        // and read it back, delete, and then an error response for the removed id.
        val id = api.createProfile(mapOf("user_id" to "u9", "name" to "Lakshmi", "age" to 26)).body()!!.profileId!!
        assertEquals(400, api.createProfileSync(mapOf("user_id" to "u9", "name" to "")).execute().code())
        assertEquals(200, api.updateProfile(id, mapOf("age" to 27)).code())
        assertEquals(27, ok(await(api.getProfile(id))).age)
        assertEquals(200, api.deleteProfile(id).code())
        assertTrue(await(api.removeProfileLiveData(id)) is ApiErrorResponse)
        assertEquals(499, api.getPurchaseHistory(1).body()!!.single().amount)
        assertEquals("Ravi viewed your profile", api.getInteractions(1, 1)!!.body()!!.results!!.single().message)
        // Unlocked profiles are paged: page 1 holds ids 2 and 3, and page 2 holds 4.
        assertEquals(listOf(2, 3), ok(await(api.getUnlockedProfiles(1))).results!!.map { it.id })
        assertEquals(listOf(4), api.getUnlockedProfilesPage(1, 2).body()!!.results!!.map { it.id })
    }

    @Test fun pictures() = runBlocking {
        val pic = api.uploadProfilePic(fromString("1"), null, RequestBody.create(MediaType.get("image/jpeg"), byteArrayOf(1, 2)))
        assertEquals(true, api.detectFace(pic.id!!, FaceDetectionRequest(1)).faceDetected)
        assertEquals("https://cdn.example.com/n.jpg", api.updateProfilePic(pic.id!!, fromString("https://cdn.example.com/n.jpg")).url)
        // The map gives each id its position. The reply must list the uploaded picture before id
        // 3, and the trailing comma keeps "\"id\":3" from matching ids such as 31.
        val order = api.reorderPictures(hashMapOf("${pic.id}" to 0, "3" to 1)).body()!!.string()
        assertTrue(order.indexOf("\"id\":${pic.id}") < order.indexOf("\"id\":3,"))
        assertEquals(200, api.deleteProfileImage(pic.id!!).code())
    }

    @Test fun profileForm() = runBlocking {
        assertEquals(3, api.getProfileFormLayout()!!.body()!!.screens!!.size)
        // Searching field 3 for "ka" on page 1 returns exactly two titles, in order.
        assertEquals(listOf("Kamma", "Kapu"), api.getContentValues(3, "ka", 1)!!.body()!!.values!!.map { it.title })
        assertEquals(listOf("Reddy"), api.searchContentValues(mapOf("q" to "red"), null).body()!!.values!!.map { it.title })
        assertEquals(listOf("religion", "caste"), api.getProfileForm("2", "12").execute().body()!!.fields!!.map { it.key })
    }

    @Test fun feedbackQuestions() = runBlocking {
        assertEquals(2, ok(await(api.getFeedbackForm(1)))!!.questions!!.size)
        assertEquals(listOf(3), api.getFeedbackQuestions(2).body()!!.questions!!.map { it.id })
        val answer = FeedbackSubmission(1, listOf(FeedbackSubmission.Answer(1, "yes")))
        assertTrue(await(api.submitQuestionResponse(answer)) is ApiSuccessResponse)
        // A submission with no answers is rejected as an error response.
        assertTrue(await(api.submitQuestionResponse(FeedbackSubmission(1, emptyList()))) is ApiErrorResponse)
    }

    @Test fun support() = runBlocking {
        assertEquals(2, ok(await(api.getSupportFaq()))!!.faqs!!.size)
        assertEquals("open", ok(await(api.submitSupportQuery(SupportQueryRequest(1, "refund?"))))!!.status)
        // A blank query text is rejected.
        assertTrue(await(api.submitSupportQuery(SupportQueryRequest(1, " "))) is ApiErrorResponse)
        // A report answers 201, not 200.
        assertEquals(201, api.reportProfile(ReportUserRequest(1, 2, "fake photos"))!!.code())
    }

    @Test fun messagesWriteBackAndFeedback() = runBlocking {
        assertEquals(2, ok(await(api.getMessages(1))).messages!!.size)
        // writeBackToUs returns a Call, and execute() sends it on this thread.
        val w = api.writeBackToUs("Token t1", fromString("1"), fromString("12"), fromString("nice"), fromString("9876543210"), fromString("u1"))
        assertTrue(w.execute().body()!!.string().contains("\"feedback\":\"nice\""))
        assertTrue(await(api.sendFeedback(fromString("1"), null, fromString("slow"), null, fromString("2"), null, fromString("1"))) is ApiSuccessResponse)
        // server.records reads back what the server stored, here the message of the one feedback
        // entry.
        assertEquals("slow", server.records("feedback").single().get("message").asString)
    }

    @Test fun razorpay() = runBlocking {
        // b wraps each string as a request body, which keeps the long argument lists short.
        val b = { v: String -> fromString(v) }
        val r = api.createRazorpayOrder(b("9"), b("299"), b("1"), b("1"), b("{}"), b(""), b(""))
        val order = r.body()!!
        assertTrue(r.headers()["key-id"]!!.startsWith("rzp_test_"))
        // The same order with amount "300" instead of "299" is refused with 400.
        assertEquals(400, api.createRazorpayOrder(b("9"), b("300"), b("1"), b("1"), b("{}"), b(""), b("")).code())
        assertEquals(400, api.validateRazorpayPayment(b("pay_1"), b("forged"), b("${order.id}"), b("user")).code())
        // Only a signature the server helper computes for this order id and payment id validates.
        // A forged one gets 400.
        assertEquals(200, api.validateRazorpayPayment(b("pay_1"), b(server.signature(order.orderId!!, "pay_1")), b("${order.id}"), b("user")).code())
        // The server is new to this test, so the two history entries show that the validated
        // payment was recorded: package ids 2, then 1.
        assertEquals(listOf(2, 1), api.getPurchaseHistory(1).body()!!.map { it.packageId })
    }

    @Test fun munchActions() = runBlocking {
        assertEquals(200, api.trackMunchActions(listOf(DataMunchAction("view", 2), DataMunchAction("like", 3))).code())
        // The actions are stored in the order sent.
        assertEquals(listOf("view", "like"), server.records("munch_actions").map { it.get("action").asString })
    }

    @Test fun fileUpload() = runBlocking {
        // The part carries 100 bytes, and the reply must report a size of "100".
        val file = MultipartBody.Part.createFormData("file", "id.jpg", RequestBody.create(MediaType.get("image/jpeg"), ByteArray(100)))
        // uploadFile takes a full URL, so the base URL is joined by hand.
        val url = ApiHolder.baseUrl(app) + "api/v1/uploads/documents/"
        assertTrue(api.uploadFile(url, mapOf("kind" to fromString("id_proof")), file).body()!!.string().contains("\"size\":\"100\""))
        // A URL outside the upload path returns 404.
        assertEquals(404, api.uploadFile(ApiHolder.baseUrl(app) + "elsewhere/", emptyMap(), file).code())
    }
}
