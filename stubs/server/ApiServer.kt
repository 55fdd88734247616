// Stand-in for the app's REST API server: answers every MatrimonyApi path (and the token sync) on loopback.
/*
 * A MockWebServer dispatcher over in-memory state seeded from server/seed.json. Each reply is computed from the
 * request and that state and serialized with Gson; lists page 2 items at a time (`next` absent on the last page).
 * Media URLs in the state are relative ("media/match.png"); replies give them on this server, which serves
 * them from server/media/ or, for uploaded pictures, from the uploaded bytes.
 */
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Each request runs handle under a lock on this object, which records also takes, so no reader
 * sees a route half done. Handlers edit the live tree in st in place, so state lasts only as long
 * as this instance. Order ids, key ids and signatures match only on the server that made them,
 * because secret is random per instance.
 */
class ApiServer {
    private val server = MockWebServer()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Parsed once at construction, so a missing or malformed seed.json throws before start can be
     * called.
     */
    private val st = JsonParser.parseString(javaClass.classLoader!!.getResource("server/seed.json")!!.readText()).asJsonObject
    private val secret = UUID.randomUUID().toString().toByteArray()
    private val uploaded = HashMap<String, ByteArray>()

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            // The qualified this is needed here, because a plain this would be the Dispatcher
            // rather than the lock records takes.
            override fun dispatch(request: RecordedRequest) = synchronized(this@ApiServer) { handle(request) }
        }
        // Port 0 lets the system pick a free port, and the returned base URL ends in a slash so
        // relative API paths resolve under it.
        server.start(InetAddress.getLoopbackAddress(), 0)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    /** The signature the payment gateway hands the app for a paid order: HMAC-SHA256 of "orderId|paymentId". */
    fun signature(orderId: String, paymentId: String) = hmac("$orderId|$paymentId")

    /** What the server has stored under a state key, e.g. "orders" or "feedback". */
    fun records(key: String): List<JsonObject> = synchronized(this) { objs(key).map { it.deepCopy() } }

    /**
     * Gives lowercase hex, two characters per byte (64 in all), and callers such as take(14) cut
     * this string.
     */
    private fun hmac(t: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256")); doFinal(t.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /**
     * A missing key gets an empty array attached to st, so what a handler adds to it persists.
     */
    private fun list(k: String): JsonArray = st.getAsJsonArray(k) ?: JsonArray().also { st.add(k, it) }
    /**
     * A fresh list over the live objects: editing an element edits the state, but removing from
     * this list does not, so removal goes through list(k).
     */
    private fun objs(k: String) = list(k).map { it.asJsonObject }
    /**
     * Null when absent or JSON null, plain text for a primitive, and JSON text otherwise.
     * Comparing ids through it lets 7 and "7" match.
     */
    private fun JsonObject.s(k: String) = get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else "$it" }
    private fun JsonObject.i(k: String) = s(k)?.toIntOrNull()
    private fun JsonObject.strs(k: String) = getAsJsonArray(k)?.map { it.asString }.orEmpty()
    private fun JsonObject.arr(k: String) = getAsJsonArray(k) ?: JsonArray().also { add(k, it) }
    private fun find(k: String, id: Any?, key: String = "id") = objs(k).firstOrNull { it.s(key) == id?.toString() }
    /**
     * Counts records without an integer key as 0, so ids 1 and 4 give 5 and an empty list gives 1.
     * Once the highest record is removed, its id is issued again.
     */
    private fun nextId(k: String, key: String = "id") = (objs(k).maxOfOrNull { it.i(key) ?: 0 } ?: 0) + 1
    private fun add(k: String, rec: JsonObject) = rec.also { it.addProperty("id", nextId(k)); list(k).add(it) }
    /**
     * This Gson drops null values, so a pair with a null value is left out, which is how page
     * omits next on the last page.
     */
    private fun obj(vararg p: Pair<String, Any?>) = gson.toJsonTree(mapOf(*p)).asJsonObject
    private fun profile(id: Any?) = find("profiles", id, "profile_id")
    /**
     * Returns the latest purchase of that package, and also gives the profile an empty purchases
     * array when it had none.
     */
    private fun purchase(p: JsonObject?, pkg: String?) = p?.arr("purchases")?.map { it.asJsonObject }?.lastOrNull { it.s("package_id") == pkg }

    /**
     * The replace works on the serialized text, so every JSON string beginning with media/ gets
     * this server's media URL in front, whether or not it is a link.
     */
    private fun reply(body: Any?, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(body).replace("\"media/", "\"${server.url("media/")}"))

    private fun fail(code: Int, msg: String) = reply(mapOf("detail" to msg), code)
    private fun none(what: String) = fail(404, "no $what")

    /** Page n (query `param`, 1 when absent) of the items. */
    private fun page(items: List<JsonElement>, url: HttpUrl, param: String = "page"): JsonObject {
        // A missing, non-numeric or below-1 page reads as 1. With 5 items, page 2 gives items 3
        // and 4 with a next (4 < 5), page 3 gives item 5 and no next, and page 4 gives no results
        // while count stays 5.
        val n = (url.queryParameter(param)?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return obj("count" to items.size, "results" to items.drop((n - 1) * 2).take(2),
            "next" to if (n * 2 < items.size) url.newBuilder().setQueryParameter(param, "${n + 1}").build().toString() else null)
    }

    /** A profile as replies show it: no purchases or unlock list, its package's name and its pictures in order. */
    private fun view(p: JsonObject) = p.deepCopy().apply {
        remove("unlocked"); remove("purchases")
        find("packages", p.s("package_id"))?.let { addProperty("package_name", it.s("name")) }
        // Pictures sharing the profile_id are sorted by order, and one without an integer order
        // sorts first.
        add("pictures", gson.toJsonTree(objs("pictures").filter { it.s("profile_id") == p.s("profile_id") }.sortedBy { it.i("order") }))
    }

    /**
     * When the query lacks location_id or state_id, only profiles without that field pass, since
     * both sides are null. A filter with an empty value list leaves its field free; otherwise the
     * field's text must be among the values.
     */
    private fun feed(url: HttpUrl, filters: Map<String, List<String>>) = page(objs("profiles").filter { p ->
        p.s("location_id") == url.queryParameter("location_id") && p.s("state_id") == url.queryParameter("state_id") &&
            filters.all { (k, v) -> v.isEmpty() || p.s(k) in v }
    }.map(::view), url)

    /** Multipart parts as (name, filename or null, raw value as ISO-8859-1 text). */
    private fun parts(req: RecordedRequest, raw: ByteArray): List<Triple<String, String?, String>> {
        val b = req.getHeader("Content-Type")?.substringAfter("boundary=", "").orEmpty().ifEmpty { return emptyList() }
        // ISO-8859-1 maps each byte to one character, so file bytes survive intact, while the
        // preamble and the closing chunk have no name and are dropped.
        return String(raw, Charsets.ISO_8859_1).split("--$b").mapNotNull { p ->
            val head = p.substringBefore("\r\n\r\n")
            // The space in " name" keeps this from matching inside filename=.
            fun attr(a: String) = Regex("$a=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            // The value is everything after the header's blank line, less the CRLF before the next
            // boundary.
            Triple(attr(" name") ?: return@mapNotNull null, attr("filename"), p.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
        }
    }

    /** A picture's URL: the raw value v when it is one, else the path that serves v's uploaded bytes. */
    private fun picUrl(v: String, id: Any) =
        if (v.startsWith("http")) v else "media/profile_pic/$id.jpg".also { uploaded[it] = v.toByteArray(Charsets.ISO_8859_1) }

    /**
     * The first route matching both method and whole path answers, and anything else gets 404. The
     * body is read once here, and the lazy views parse it only when a route uses them.
     */
    private fun handle(req: RecordedRequest): MockResponse {
        val url = req.requestUrl
        val path = url.encodedPath().trim('/')
        val raw = req.body.readByteArray()
        val json by lazy { JsonParser.parseString(String(raw)) }
        val body by lazy { json.asJsonObject }
        val all by lazy { parts(req, raw) }
        val fields by lazy { all.filter { it.second == null }.associate { it.first to it.third } }
        // The raw field texts are decoded again from their bytes in the default charset, so UTF-8
        // text reads correctly.
        val form by lazy { fields.mapValues { String(it.value.toByteArray(Charsets.ISO_8859_1)) } }
        fun q(k: String) = url.queryParameter(k)
        // Returns the captured groups, or an empty non-null list when there are none, so the route
        // still runs.
        fun on(method: String, re: String) = if (req.method == method) Regex(re).matchEntire(path)?.groupValues?.drop(1) else null
        // Gender 0 suits every query; otherwise the record's gender must equal the gender query.
        fun gender(o: JsonObject) = o.i("gender") == 0 || o.s("gender") == q("gender")
        // Answers 400 when the required field is absent or blank, and otherwise stores the record
        // with a new id and answers 201.
        fun record(k: String, rec: JsonObject, need: String? = null) =
            if (need != null && rec.s(need).isNullOrBlank()) fail(400, "$need is empty") else reply(add(k, rec), 201)

        on("POST", "api/v1/users/firebase-token")?.let {
            return record("firebase_tokens", body.apply { addProperty("authorization", req.getHeader("Authorization")) }, "firebase_token")
        }
        on("POST", "api/v1/uploads/.+")?.let {
            // Treats the first part with a filename as the file, but stores only its name and
            // ISO-8859-1 length, which equals its byte count.
            val f = all.firstOrNull { it.second != null } ?: return fail(400, "no file part")
            return record("uploads", gson.toJsonTree(form + mapOf("path" to path, "file_name" to f.second, "size" to "${f.third.length}")).asJsonObject)
        }
        on("GET", "media/.+")?.let {
            val file = uploaded[path] ?: javaClass.classLoader!!.getResource("server/$path")?.readBytes() ?: return none("file /$path")
            return MockResponse().setBody(Buffer().write(file))
        }
        on("GET", "api/v1/app-bootstrap")?.let {
            val enrolled = objs("experiments").filter { e -> e.strs("states").let { it.isEmpty() || q("state_id") in it } }.map { it.s("name") }
            return reply(obj("data" to obj("state_id" to q("state_id"), "experiments" to obj("enrolled" to enrolled))))
        }
        on("GET", "api/v1/campaigns/packages")?.let {
            val c = objs("campaigns").firstOrNull { it.s("campaign_id") == q("campaign_id") && it.s("ui_variant") == q("campaign_ui_variant") }
                ?: return none("campaign ${q("campaign_id")} in variant ${q("campaign_ui_variant")}")
            // Skips unknown package ids, and the rest must suit the gender and the state, where an
            // empty states list means all.
            val pk = c.strs("package_ids").mapNotNull { find("packages", it) }
                .filter { gender(it) && it.strs("states").let { s -> s.isEmpty() || q("state_id") in s } }
            // Re-points selected_index from the seed's package_ids into the filtered list. With
            // ids [4, 7, 9] and index 1, 7 is chosen; if 4 is filtered out, 7 is sent as index 0.
            // A chosen package that was filtered out also gives 0.
            val chosen = c.strs("package_ids").getOrNull(c.i("selected_index") ?: 0)
            return reply(c.deepCopy().apply {
                add("packages", gson.toJsonTree(pk)); addProperty("selected_index", pk.indexOfFirst { it.s("id") == chosen }.coerceAtLeast(0))
            })
        }
        on("GET", "api/v1/banners")?.let {
            val locs = url.queryParameterValues("location_id")
            return reply(page(objs("banners").filter {
                it.s("position") == q("position") && it.s("campaign_id") == q("campaign_id") && gender(it) &&
                    it.strs("locations").let { l -> l.isEmpty() || l.any { x -> x in locs } }
            }, url, "page_no"))
        }
        on("GET", "api/v1/feed")?.let { return reply(feed(url, emptyMap())) }
        on("POST", "api/v1/feed/apply-filters")?.let {
            return reply(feed(url, body.entrySet().associate { (k, v) -> k to v.asJsonObject.strs("selected") }))
        }
        on("GET", "api/v1/profiles/get_profile")?.let { return reply(objs("profiles").filter { it.s("user_id") == q("user_id") }.map(::view)) }
        on("GET", "api/v1/profiles/(\\d+)/unlock")?.let { (id) ->
            val me = profile(id) ?: return none("profile $id")
            val target = profile(q("profile_id")) ?: return none("profile ${q("profile_id")}")
            // The path id is the profile spending the unlock, profile_id is the one unlocked, and
            // package_id picks the purchase that pays.
            val buy = purchase(me, q("package_id")) ?: return fail(400, "package ${q("package_id")} not bought")
            val left = buy.i("unlocks_left") ?: 0
            // Checked before the count, so unlocking again answers already_unlocked even with 0
            // left and spends nothing.
            if (target.s("profile_id") in me.strs("unlocked")) return reply(obj("status" to "already_unlocked", "unlocks_left" to left))
            if (left <= 0) return fail(400, "no unlocks left")
            // Spends one unlock (3 left becomes 2), records the target and tells it through an
            // interaction.
            buy.addProperty("unlocks_left", left - 1)
            me.arr("unlocked").add(target.i("profile_id"))
            add("interactions", obj("profile_id" to target.i("profile_id"), "from_profile_id" to me.i("profile_id"), "message" to "${me.s("name")} unlocked your profile"))
            return reply(obj("status" to "unlocked", "message" to "${target.s("name")} is unlocked", "unlocks_left" to left - 1))
        }
        on("GET", "api/v1/packages/(\\d+)")?.let { (id) ->
            val pkg = find("packages", id) ?: return none("package $id")
            val pid = q("profile_id") ?: return reply(pkg)
            val buy = purchase(profile(pid), id) ?: return fail(404, "profile $pid has not bought package $id")
            return reply(obj("id" to pkg.i("id"), "name" to pkg.s("name"), "profile_id" to pid.toInt(), "unlocks_left" to buy.i("unlocks_left")))
        }
        on("GET", "api/v1/locations/state")?.let { return reply(page(objs("states"), url)) }
        on("GET", "api/v1/locations/(\\d+)/districts")?.let { (s) ->
            find("states", s) ?: return none("state $s")
            return reply(page(objs("districts").filter { it.s("state_id") == s }, url))
        }
        on("GET", "api/v1/profiles/(\\d+)")?.let { (id) -> return reply(view(profile(id) ?: return none("profile $id"))) }
        on("DELETE", "api/v1/profiles/(\\d+)")?.let { (id) ->
            val p = profile(id) ?: return none("profile $id")
            // The view is built first, so the reply still lists the pictures. The profile and its
            // pictures then leave both lists, while interactions and unlock lists naming it stay.
            val gone = view(p)
            (listOf(p) + objs("pictures").filter { it.s("profile_id") == id }).forEach { list("profiles").remove(it); list("pictures").remove(it) }
            return reply(gone)
        }
        on("GET", "api/v1/profiles/(\\d+)/purchase-history")?.let { (id) -> return reply((profile(id) ?: return none("profile $id")).arr("purchases")) }
        on("POST", "api/v1/profiles")?.let {
            if (body.s("name").isNullOrBlank() || body.s("user_id").isNullOrBlank()) return fail(400, "name and user_id are required")
            body.addProperty("profile_id", nextId("profiles", "profile_id"))
            list("profiles").add(body)
            return reply(view(body), 201)
        }
        on("PATCH", "api/v1/profiles/(\\d+)")?.let { (id) ->
            val p = profile(id) ?: return none("profile $id")
            body.entrySet().forEach { (k, v) -> if (k != "profile_id") p.add(k, v) }
            return reply(view(p))
        }
        on("POST", "matrimony/profiles/(\\d+)/viewed")?.let { (id) ->
            profile(id) ?: return none("profile $id")
            profile(body.s("viewer_profile_id"))?.let { v ->
                add("interactions", obj("profile_id" to id.toInt(), "from_profile_id" to v.i("profile_id"), "message" to "${v.s("name")} viewed your profile"))
            }
            return record("views", body.apply { addProperty("profile_id", id.toInt()) })
        }
        on("POST", "api/v1/profile-image/upload")?.let {
            val p = profile(form["profile_id"]) ?: return none("profile ${form["profile_id"]}")
            // profile_pic must be a part without a filename, since fields leaves file parts out.
            val v = fields["profile_pic"].orEmpty().ifEmpty { return fail(400, "profile_pic is empty") }
            val order = form["order_id"]?.toIntOrNull() ?: objs("pictures").count { it.s("profile_id") == p.s("profile_id") }
            // nextId is read before record adds the row, so it equals the id record assigns.
            return record("pictures", obj("profile_id" to p.i("profile_id"), "order" to order, "url" to picUrl(v, nextId("pictures"))))
        }
        on("POST", "api/v1/profile-image/(\\d+)/face-detection")?.let { (id) ->
            val pic = find("pictures", id) ?: return none("picture $id")
            return reply(obj("profile_pic_id" to id.toInt(), "face_detected" to (pic.s("profile_id") == body.s("profile_id"))))
        }
        on("DELETE", "api/v1/profile-image/(\\d+)")?.let { (id) ->
            return reply((find("pictures", id) ?: return none("picture $id")).also { list("pictures").remove(it) })
        }
        on("PUT", "matrimony/profile_pic/(\\d+)")?.let { (id) ->
            val pic = find("pictures", id) ?: return none("picture $id")
            pic.addProperty("url", picUrl(fields["profile_pic"].orEmpty().ifEmpty { return fail(400, "profile_pic is empty") }, id))
            return reply(pic)
        }
        on("POST", "matrimony/profile_pic/reorder_pictures")?.let {
            // Looks up every id before any order changes, so one unknown id answers 404 with
            // nothing changed.
            val moves = body.entrySet().map { (k, v) -> (find("pictures", k) ?: return none("picture $k")) to v.asInt }
            moves.forEach { (pic, o) -> pic.addProperty("order", o) }
            return reply(moves.map { it.first }.sortedBy { it.i("order") })
        }
        on("GET", "api/v1/profile-form/layout")?.let { return reply(st.get("form_layout")) }
        on("GET", "api/v1/content-values(/search)?")?.let {
            return reply(obj("values" to objs("content_values").filter { c ->
                url.queryParameterNames().all { k ->
                    val x = q(k) ?: return@all true
                    // title and q match anywhere in the title, ignoring case; other parameters
                    // must equal the field of the same name.
                    if (k == "content_value_title" || k == "q") c.s("title")!!.contains(x, true) else c.s(k) == x
                }
            }))
        }
        on("GET", "api/v1/profile-form")?.let {
            return reply(objs("form").firstOrNull { it.s("page_no") == (q("page_no") ?: "1") } ?: return none("form page ${q("page_no")}"))
        }
        on("GET", "api/v1/question-banks")?.let {
            return reply(obj("question_type" to q("question_type")?.toIntOrNull(), "questions" to objs("questions").filter { it.s("question_type") == q("question_type") }))
        }
        on("POST", "api/v1/question-banks/submit-response")?.let {
            return if (body.arr("answers").size() == 0) fail(400, "no answers") else record("question_responses", body)
        }
        on("GET", "api/v1/customer-support/faq")?.let { return reply(obj("faqs" to list("faqs"))) }
        on("POST", "api/v1/customer-support/submit-query")?.let { return record("support_queries", body.apply { addProperty("status", "open") }, "query") }
        on("POST", "api/v1/customer-support/report-profile")?.let {
            profile(body.s("reported_profile_id")) ?: return none("profile ${body.s("reported_profile_id")}")
            return record("reports", body)
        }
        on("GET", "api/v1/profiles/(\\d+)/interactions")?.let { (id) ->
            profile(id) ?: return none("profile $id")
            return reply(page(objs("interactions").filter { it.s("profile_id") == id }, url))
        }
        on("GET", "api/v1/profiles/(\\d+)/unlocked-profiles")?.let { (id) ->
            return reply(page((profile(id) ?: return none("profile $id")).strs("unlocked").mapNotNull { profile(it) }.map(::view), url))
        }
        on("GET", "matrimony/messages")?.let {
            return reply(obj("feedback_type" to q("feedback_type")?.toIntOrNull(),
                "messages" to objs("messages").filter { it.s("feedback_type") == q("feedback_type") }.map { it.s("text") }))
        }
        on("POST", "api/v1/razorpay/order")?.let {
            val pkg = find("packages", form["package_id"]) ?: return fail(400, "no package ${form["package_id"]}")
            profile(form["profile_id"]) ?: return fail(400, "no profile ${form["profile_id"]}")
            // Amount must be the price truncated, as text, so a price of 499.0 needs "499".
            if (form["amount"] != "${pkg.get("price").asDouble.toInt()}") return fail(400, "amount ${form["amount"]} is not the package price")
            val o = add("orders", gson.toJsonTree(form).asJsonObject)
            // order_id is 14 hex digits of an HMAC of the row id, and key-id is 12 of one of
            // order_id.
            o.addProperty("order_id", "order_" + hmac("order:${o.s("id")}").take(14))
            o.addProperty("amount", pkg.get("price").asDouble.toInt()); o.addProperty("package_id", pkg.i("id")); o.addProperty("status", "created")
            return reply(o).setHeader("key-id", "rzp_test_" + hmac("key:${o.s("order_id")}").take(12))
        }
        on("POST", "api/v1/razorpay/validate")?.let {
            val o = find("orders", form["order_row_id"]) ?: return none("order ${form["order_row_id"]}")
            // order_row_id is the row id, and the signature must equal signature(order_id, payment
            // id).
            if (form["razorpay_signature"] != signature(o.s("order_id")!!, form["razorpay_payment_id"].orEmpty())) return fail(400, "signature mismatch")
            o.addProperty("status", "paid"); o.addProperty("payment_id", form["razorpay_payment_id"])
            val p = profile(o.s("profile_id"))!!
            // The purchase gets the package's unlocks as its allowance, and the profile's
            // package_id moves to it.
            p.arr("purchases").add(obj("id" to p.arr("purchases").size() + 1, "package_id" to o.i("package_id"), "amount" to o.i("amount"),
                "unlocks_left" to find("packages", o.s("package_id"))!!.i("unlocks")))
            p.addProperty("package_id", o.i("package_id"))
            return reply(o)
        }
        on("POST", "matrimony/write_back_to_us")?.let {
            if (req.getHeader("Authorization")?.startsWith("Token ") != true) return fail(401, "no token")
            return record("write_backs", gson.toJsonTree(form).asJsonObject, "feedback")
        }
        on("POST", "matrimony/feedback")?.let { return record("feedback", gson.toJsonTree(form).asJsonObject, "message") }
        on("POST", "munch/v1/matrimonyProfile/actions")?.let {
            // The body must be a JSON array, and the reply counts this batch and the running
            // total.
            json.asJsonArray.forEach { list("munch_actions").add(it) }
            return reply(obj("received" to json.asJsonArray.size(), "total" to list("munch_actions").size()))
        }
        return none("route ${req.method} /$path")
    }
}
