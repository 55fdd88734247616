/*
 * Declares the Retrofit endpoints the matrimony feature calls: app bootstrap, feed and filters,
 * profiles and their pictures, packages and campaigns, locations, feedback, support, Razorpay
 * payments and action tracking. Retrofit generates the implementation at runtime from these
 * annotations. Methods use several return styles: suspend functions returning a Response or a bare
 * body, Call objects for blocking or enqueued use, and LiveData<ApiResponse> for
 * NetworkBoundResource subclasses. Several server paths are declared twice, with different return
 * styles or query sets, so each caller can pick the shape it needs.
 */
package matrimony.api

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import feedback.FeedbackSubmission
import lokal.feature.matrimony.datamodels.MatrimonyFeedbackData
import lokal.feature.matrimony.datamodels.datamunch.DataMunchAction
import lokal.feature.matrimony.datamodels.filters.send.MatrimonySelectedFilterGroup
import lokal.feature.matrimony.datamodels.home.alert.AlertResponse
import lokal.feature.matrimony.datamodels.profile.FaceDetectionRequest
import lokal.feature.matrimony.datamodels.profile.FaceDetectionResponse
import lokal.feature.matrimony.datamodels.profile.MatrimonyStatus
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import lokal.feature.matrimony.datamodels.profile.selfprofile.PurchaseHistory
import lokal.feature.matrimony.datamodels.profile.selfprofile.PurchasedPackage
import lokal.feature.matrimony.datamodels.profile.userprofile.MatrimonyProfileListData
import lokal.feature.matrimony.datamodels.profile.userprofile.PackageCampaign
import lokal.feature.matrimony.datamodels.profilecreation.form.MatrimonyFormData
import lokal.feature.matrimony.datamodels.profilecreationV2.ProfileScreenConfigResponse
import lokal.feature.matrimony.datamodels.profilecreationV2.ProfileScreenContent
import lokal.libraries.common.api.datamodels.AppConfigResponse
import lokal.libraries.common.api.datamodels.FeedbackForm
import lokal.libraries.common.api.datamodels.ReportUserRequest
import lokal.libraries.common.api.datamodels.ResponseWrapper
import lokal.libraries.common.api.datamodels.banner.BannerResult
import lokal.libraries.common.api.datamodels.locations.LocationData
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyProfile
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyProfilePic
import lokal.libraries.common.api.datamodels.payment.RazorpayOrder
import network.ApiResponse
import support.SupportFaq
import support.SupportQueryRequest
import support.SupportQueryResponse

/**
 * Relative paths resolve against the Retrofit base URL. Paths starting with '/' keep only the base
 * URL's host and replace its path, so getFeed and the question-bank calls ignore any path prefix
 * in the base URL.
 */
interface MatrimonyApi {

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * A List query is sent once per element, so ["12", "40"] gives location_id=12&location_id=40.
     * Retrofit drops null elements, and a null stateId leaves out state_id entirely.
     */
    @GET("api/v1/app-bootstrap/")
    suspend fun getAppConfig(
        @Query(value = "location_id") locationIds: List<String?>,
        @Query(value = "state_id") stateId: String?
    ): Response<ResponseWrapper<AppConfigResponse>>

    /**
     * Uses the same path and query set as getPackageCampaigns and differs only in return style.
     */
    @GET("api/v1/campaigns/packages/")
    suspend fun getCampaignPackages(
        @Query("location_id") locationIds: List<String?>,
        @Query("campaign_id") campaignId: Int,
        @Query(value = "campaign_ui_variant") campaignUiVariant: Int,
        @Query(value = "gender") gender: Int,
        @Query(value = "state_id") stateId: String?
    ): Response<PackageCampaign>

    @GET("api/v1/campaigns/packages/")
    fun getPackageCampaigns(
        @Query("location_id") locationIds: List<String?>,
        @Query("campaign_id") campaignId: Int,
        @Query(value = "campaign_ui_variant") campaignUiVariant: Int,
        @Query(value = "gender") gender: Int,
        @Query(value = "state_id") stateId: String?
    ): Eb.h_2<Response<PackageCampaign>>

    /**
     * page_no selects the banner page. The other filters match the package campaign calls, except
     * that state_id is not sent here.
     */
    @GET("api/v1/banners/")
    suspend fun getBannerList(
        @Query("location_id") localityIds: List<String?>,
        @Query(value = "position") position: Int,
        @Query(value = "campaign_id") campaignId: Int,
        @Query(value = "gender") gender: Int,
        @Query(value = "campaign_ui_variant") campaignUiVariant: Int,
        @Query(value = "page_no") pageNo: Int
    ): Response<BannerResult>


    /**
     * Uses the same request as getBannerList, but the location ids here are non-null strings.
     */
    @GET("api/v1/banners/")
    fun getBanners(@Query(value = "location_id") localityIds: List<String>,
                   @Query(value = "position") position: Int,
                   @Query(value = "campaign_id") campaignId: Int,
                   @Query(value = "gender") gender: Int,
                   @Query(value = "campaign_ui_variant") campaignUiVariant: Int,
                   @Query(value = "page_no") pageNo: Int): Eb.h_2<Response<BannerResult>>

    /**
     * The body comes back as a raw ResponseBody, so the caller does the parsing. locationId and
     * stateId are non-null, so both parameters are always sent.
     */
    @GET("/api/v1/feed/")
    suspend fun getFeed(
        @Query(value = "page") pageNo: Int,
        @Query(value = "location_id") locationId: String,
        @Query(value = "state_id") stateId: String
    ): Response<ResponseBody>

    /**
     * Takes the same paging and location parameters as getFeed, but as a POST whose JSON body maps
     * filter group keys to the selected filters. The response is likewise left unparsed.
     */
    @POST("api/v1/feed/apply-filters/")
    suspend fun applyFeedFilters(
        @Query(value = "page") pageNo: Int,
        @Query(value = "location_id") locationId: String,
        @Query(value = "state_id") stateId: String,
        @Body urlParameters: Map<String, MatrimonySelectedFilterGroup>
    ): Response<ResponseBody>

    /**
     * The server replies with a list rather than a single profile, so callers must pick the entry
     * themselves and handle an empty list.
     */
    @GET("api/v1/profiles/get_profile/")
    suspend fun getSelfProfile(@Query("user_id") userId: String): Response<List<MatrimonySelfProfile>>

    /**
     * Although it unlocks a profile, this is a GET. Retrofit rejects a null id because path values
     * are required, while a null profileId or packageId simply drops that query parameter.
     */
    @GET("api/v1/profiles/{sender_profile_id}/unlock/")
    suspend fun unlockProfile(
        @Path("sender_profile_id") id: String?,
        @Query("profile_id") profileId: String?,
        @Query(value = "package_id") packageId: String?
    ): Response<MatrimonyStatus>

    /**
     * Three methods share this path. Without profile_id the body is parsed as MatrimonyPackage;
     * with profile_id (getPurchasedPackage, getPurchasedPackageInfo) it is parsed as
     * PurchasedPackage.
     */
    @GET("api/v1/packages/{package_id}/")
    fun getMatrimonyPackage(@Path("package_id") packageId: Int): LiveData<ApiResponse<MatrimonyPackage>>

    @GET("api/v1/packages/{package_id}/")
    fun getPurchasedPackage(
        @Path("package_id") packageId: Int,
        @Query("profile_id") profileId: Int
    ): LiveData<ApiResponse<PurchasedPackage>>

    @GET("api/v1/packages/{package_id}/")
    suspend fun getPurchasedPackageInfo(
        @Path("package_id") packageId: Int,
        @Query("profile_id") profileId: Int
    ): Response<PurchasedPackage>

    /**
     * The Call form sends no page parameter, so the server decides which page comes back.
     * getStatesPage takes an explicit page number.
     */
    @GET("api/v1/locations/state/")
    fun getStates(): Call<LocationData>

    @GET("api/v1/locations/state/")
    suspend fun getStatesPage(@Query("page") pageNo: Int): Response<LocationData>

    /**
     * The state id goes in the path and the page in the query, so stateId 4 with page 2 requests
     * locations/4/districts/?page=2.
     */
    @GET("api/v1/locations/{state_id}/districts/")
    suspend fun getDistricts(
        @Path("state_id") stateId: Int,
        @Query("page") pageNo: Int
    ): Response<LocationData>

    @GET("api/v1/profiles/{profile_id}/")
    fun getProfile(@Path("profile_id") profileId: Int): LiveData<ApiResponse<MatrimonyProfile>>

    /**
     * Issues the same DELETE as deleteProfile. This LiveData form suits NetworkBoundResource
     * callers, while deleteProfile discards the body as Unit and reports only the status.
     */
    @DELETE("api/v1/profiles/{profile_id}/")
    fun removeProfileLiveData(@Path("profile_id") profileId: Int): LiveData<ApiResponse<ResponseBody>>

    @DELETE("api/v1/profiles/{profile_id}/")
    suspend fun deleteProfile(@Path("profile_id") profileId: Int): Response<Unit>

    @GET("api/v1/profiles/{profile_id}/purchase-history/")
    suspend fun getPurchaseHistory(@Path("profile_id") profileId: Int): Response<List<PurchaseHistory>>

    @POST("api/v1/profiles/")
    suspend fun createProfile(@Body profileBodyParts: Map<String, @JvmSuppressWildcards Any>): Response<MatrimonySelfProfile>

    /**
     * Twin of createProfile that returns a Call for the caller to execute or enqueue.
     */
    @POST("api/v1/profiles/")
    fun createProfileSync(@Body profileBodyParts: Map<String, @JvmSuppressWildcards Any>): Call<MatrimonySelfProfile>

    /**
     * Only the keys present in the map are sent in the PATCH body. The Unit result keeps just the
     * status.
     */
    @PATCH("api/v1/profiles/{profile_id}/")
    suspend fun updateProfile(
        @Path("profile_id") id: Int,
        @Body profile: Map<String, @JvmSuppressWildcards Any>
    ): Response<Unit>

    /**
     * The HashMap is serialised as the JSON body. The result is LiveData so that a
     * NetworkBoundResource can observe it.
     */
    @POST("matrimony/profiles/{profile_id}/viewed/")
    fun markProfileViewed(
        @Path("profile_id") profileId: Int,
        @Body viewFields: HashMap<String, Int>
    ): LiveData<ApiResponse<ResponseBody>>

    /**
     * Returns the parsed body instead of a Response, so a non-2xx reply makes the suspend call
     * throw an HttpException. Null parts are left out of the multipart form.
     */
    @POST("api/v1/profile-image/upload/")
    @Multipart
    suspend fun uploadProfilePic(
        @Part("profile_id") profileId: RequestBody?,
        @Part("order_id") orderId: RequestBody?,
        @Part("profile_pic") profilePic: RequestBody?
    ): MatrimonyProfilePic

    /**
     * Also returns the bare body, so a failed HTTP status surfaces as a thrown exception rather
     * than as a Response.
     */
    @POST("api/v1/profile-image/{profile_pic_id}/face-detection/")
    suspend fun detectFace(
        @Path("profile_pic_id") profilePicId: Int,
        @Body body: FaceDetectionRequest
    ): FaceDetectionResponse

    @DELETE("api/v1/profile-image/{profile_pic_id}/")
    suspend fun deleteProfileImage(
        @Path("profile_pic_id") profilePicId: Int
    ): Response<ResponseBody>

    @PUT("matrimony/profile_pic/{profile_pic_id}/")
    @Multipart
    suspend fun updateProfilePic(
        @Path("profile_pic_id") profilePicId: Int,
        @Part("profile_pic") profilePic: RequestBody?
    ): MatrimonyProfilePic

    /**
     * The body maps each key to an Int value. Only the status is meaningful to callers, because
     * the body stays raw.
     */
    @POST("matrimony/profile_pic/reorder_pictures/")
    suspend fun reorderPictures(@Body profilePicsOrder: HashMap<String, Int>): Response<ResponseBody>

    /**
     * Both the Response and its body are nullable here, so callers must check for null at both
     * levels.
     */
    @GET("api/v1/profile-form/layout")
    suspend fun getProfileFormLayout(): Response<ProfileScreenConfigResponse?>?

    @GET("api/v1/content-values/")
    suspend fun getContentValues(
        @Query("content_field") contentFieldId: Int,
        @Query("content_value_title") contentValueTitle: String?,
        @Query("category") category: Int?
    ): Response<ProfileScreenContent?>?

    @GET("api/v1/content-values/search/")
    suspend fun searchContentValues(
        @QueryMap queryMap: Map<String, String>,
        @Query("category") category: Int?
    ): Response<ProfileScreenContent>

    /**
     * page_no and location_id are sent as strings, and a null value omits that parameter.
     */
    @GET("api/v1/profile-form/")
    fun getProfileForm(
        @Query("page_no") pageNo: String?,
        @Query("location_id") locationIds: String?
    ): Call<MatrimonyFormData>

    /**
     * Sends the same question-bank request as getFeedbackQuestions, as LiveData for observers
     * rather than as a suspend call.
     */
    @GET("/api/v1/question-banks/")
    fun getFeedbackForm(@Query("question_type") questionType: Int): LiveData<ApiResponse<FeedbackForm?>?>

    @GET("/api/v1/question-banks/")
    suspend fun getFeedbackQuestions(@Query("question_type") questionType: Int): Response<FeedbackForm?>

    @POST("/api/v1/question-banks/submit-response/")
    fun submitQuestionResponse(@Body body: FeedbackSubmission?): LiveData<ApiResponse<ResponseBody?>?>

    @GET("api/v1/customer-support/faq/")
    fun getSupportFaq(): LiveData<ApiResponse<SupportFaq?>?>

    @POST("api/v1/customer-support/submit-query/")
    fun submitSupportQuery(@Body body: SupportQueryRequest?): LiveData<ApiResponse<SupportQueryResponse?>?>

    /**
     * The Unit body is ignored, so the report's outcome is read only from the status code.
     */
    @POST("/api/v1/customer-support/report-profile/")
    suspend fun reportProfile(@Body body: ReportUserRequest?): Response<Unit?>?

    @GET("api/v1/profiles/{id}/interactions/")
    suspend fun getInteractions(
        @Path("id") profileId: Int,
        @Query("page") pageNo: Int
    ): Response<AlertResponse?>?

    @GET("api/v1/profiles/{profile_id}/unlocked-profiles/")
    fun getUnlockedProfiles(@Path("profile_id") id: Int): LiveData<ApiResponse<MatrimonyProfileListData>>

    /**
     * Paged twin of getUnlockedProfiles, which sends no page parameter.
     */
    @GET("api/v1/profiles/{profile_id}/unlocked-profiles/")
    suspend fun getUnlockedProfilesPage(
        @Path("profile_id") id: Int,
        @Query("page") page: Int
    ): Response<MatrimonyProfileListData>

    @GET("matrimony/messages/")
    fun getMessages(@Query("feedback_type") type: Int): LiveData<ApiResponse<MatrimonyFeedbackData>>

    /**
     * Every field travels as its own multipart text part, so callers must wrap each value as a
     * RequestBody. CreateRazorpayOrderContinuation does this with RequestBodyUtil.
     */
    @Multipart
    @POST("api/v1/razorpay/order/")
    suspend fun createRazorpayOrder(
        @Part("submission_type") submissionType: RequestBody,
        @Part("amount") amount: RequestBody,
        @Part("package_id") packageId: RequestBody,
        @Part("profile_id") profileId: RequestBody,
        @Part("notes") notes: RequestBody,
        @Part("offer_ids") offerIds: RequestBody,
        @Part("campaign_metadata") campaignMetadata: RequestBody,
    ): Response<RazorpayOrder>


    /**
     * Each value is a separate text part. The result is read only from the status, because the
     * body is Unit.
     */
    @Multipart
    @POST("api/v1/razorpay/validate/")
    suspend fun validateRazorpayPayment(
            @Part("razorpay_payment_id") razorpayPaymentId: RequestBody,
            @Part("razorpay_signature") razorpaySignature: RequestBody,
            @Part("order_row_id") orderRowId: RequestBody,
            @Part("user_role") userRole: RequestBody,
    ): Response<Unit>

    /**
     * Unlike the other calls, the caller passes the Authorization header value in on every
     * request.
     */
    @Multipart
    @POST("matrimony/write_back_to_us/")
    fun writeBackToUs(@Header(value = "Authorization") content: String,
                      @Part("profile") profileId: RequestBody,
                      @Part("location") location: RequestBody,
                      @Part("feedback") feedback: RequestBody,
                      @Part("mobile_no") mobile: RequestBody,
                      @Part("user_id") userId: RequestBody): Call<ResponseBody>

    /**
     * Null parts are omitted from the form, so only the fields actually supplied reach the server.
     */
    @Multipart
    @POST("matrimony/feedback/")
    fun sendFeedback(@Part("profile") profileId: RequestBody?,
                     @Part("location") location: RequestBody?,
                     @Part("message") message: RequestBody?,
                     @Part("mobile_no") mobile: RequestBody?,
                     @Part("category") category: RequestBody?,
                     @Part("other_text") otherText: RequestBody?,
                     @Part("feedback_type") feedbackType: RequestBody?): LiveData<ApiResponse<ResponseBody>>

    /**
     * The whole batch of actions is sent in a single JSON array.
     */
    @POST("munch/v1/matrimonyProfile/actions")
    suspend fun trackMunchActions(@Body actions: List<DataMunchAction>): Response<Unit>

}
