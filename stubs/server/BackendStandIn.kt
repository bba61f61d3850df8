// Stand-in for the app's own backend, which cannot be had here: a small HTTP server on 127.0.0.1
// that answers every endpoint of the app's Retrofit APIs (ContentApi, AccountService,
// AccountUpdateApi, SyncApi, IndexApi, ApprovalApi, ImportApi, ReportApi, YouTubeSearchApi,
// DownloadApi) and the YouTube Data API reads of the import (under /youtube/v3/). Its data lives in
// memory, seeded from seed.json beside this file; what the app sends is stored and answered from
// there. Users are named by the unsigned JWT id tokens of the Firebase Auth stand-in (payload
// "user_id"/"sub", "email", "name"); nothing else of the token is checked. Thumbnails are plain
// coloured PNGs drawn on request. The extractor stand-in's pages (stubs/server/extractor) are
// served beside it under /yt, built from the same seed. Start it with BackendStandIn().start() (tests) or main().
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import extractor.ExtractorPages
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.Period
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

private typealias Json = Map<String, Any?>

class BackendStandIn(
    seedFile: File = File(System.getProperty("project.root", "."), "stubs/server/seed.json"),
    port: Int = 0,
) : AutoCloseable {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val seed = norm(json.fromJson(seedFile.readText())) as Json
    private val categories = seed.list("categories")
    private val channels = seed.list("channels")
    private val playlists = seed.list("playlists")
    private val videos = seed.list("videos")
    private val youtube = seed["youtube"] as Json

    private val accounts = HashMap<String, MutableMap<String, Any?>>()
    private val synced = HashMap<String, MutableMap<String, Json>>()
    private val submissions = ArrayList<MutableMap<String, Any?>>()
    private var submissionCount = 0
    private val downloadTokens = HashMap<String, Pair<String, Long>>()
    private val images = HashMap<String, ByteArray>()

    /** What the app sent that the stand-in only keeps: reports, index feeds, download events, mail requests. */
    val reports = CopyOnWriteArrayList<Json>()
    val indexed = CopyOnWriteArrayList<Json>()
    val downloadEvents = CopyOnWriteArrayList<Json>()
    val mailRequests = CopyOnWriteArrayList<Json>()

    /** The extractor stand-in's pages, served under /yt. */
    val extractorPages = ExtractorPages(seedFile = seedFile)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange ->
            try {
                respond(exchange)
            } finally {
                exchange.close()
            }
        }
        extractorPages.mount(this)
    }

    /** The base URL to give Retrofit, ending in "/". */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): BackendStandIn = apply { server.start() }

    override fun close() = server.stop(0)

    private class Call(val exchange: HttpExchange, val base: String, val query: Map<String, String>, val body: Any?) {
        val claims: Json? = exchange.requestHeaders.getFirst("Authorization")
            ?.removePrefix("Bearer ")?.split('.')?.getOrNull(1)
            ?.let { runCatching { Base64.getUrlDecoder().decode(it.trimEnd('=')) }.getOrNull() }
            ?.let { String(it) }
            ?.let { runCatching { Moshi.Builder().build().adapter(Map::class.java).fromJson(it) }.getOrNull() }
            ?.mapKeys { it.key.toString() }
        val uid: String? = (claims?.get("user_id") ?: claims?.get("sub")) as String?
        val bodyMap: Json get() = body as? Json ?: emptyMap()
    }

    private class Reply(val code: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

    private class Refused(val reply: Reply) : Exception()

    private fun respond(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = try {
            val body = if (text.isBlank()) null else norm(json.fromJson(text))
            val call = Call(exchange, "http://${exchange.requestHeaders.getFirst("Host")}/", query, body)
            synchronized(this) { route(call, exchange.requestMethod, uri.path.trim('/').split('/')) }
        } catch (e: Refused) {
            e.reply
        } catch (e: Exception) {
            Reply(400, e.message ?: e.toString())
        }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val bytes = when (val b = reply.body) {
            null -> null
            is ByteArray -> b.also { exchange.responseHeaders.add("Content-Type", "image/png") }
            is String -> b.toByteArray().also { exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8") }
            else -> json.toJson(b).toByteArray().also { exchange.responseHeaders.add("Content-Type", "application/json") }
        }
        exchange.sendResponseHeaders(reply.code, bytes?.size?.toLong()?.takeIf { it > 0 } ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun route(call: Call, method: String, p: List<String>): Reply {
        fun at(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && at("v1", "categories") -> Reply(200, categories)
            method == "GET" && at("v1", "content") -> contentPage(call)
            method == "GET" && at("v1", "home") -> homePage(call)
            method == "GET" && at("v1", "content", "*", "*", "status") -> status(p[2], p[3])
            at("v1", "account") -> account(call, method)
            method == "POST" && at("v1", "account", "*") -> mail(call, p[2])
            at("v1", "sync", "*") -> sync(call, method, p[2])
            at("v1", "submissions") || at("v1", "submissions", "*", "*") -> submissions(call, method, p)
            method == "POST" && at("v1", "reports") -> report(call)
            method == "POST" && at("v1", "import") -> import(call)
            method == "GET" && at("v1", "search") -> search(call)
            method == "POST" && at("v1", "index") -> Reply(204).also { indexed += call.bodyMap }
            p.size >= 3 && p[0] == "v1" && p[1] == "downloads" -> downloads(call, method, p)
            method == "GET" && at("youtube", "v3", "*") -> youtubeList(call, p[2])
            method == "GET" && at("feeds", "videos.xml") -> feed(call)
            method == "GET" && at("img", "*") -> Reply(200, images.getOrPut(p[1]) { drawImage(p[1]) })
            else -> Reply(404, "No route for $method /${p.joinToString("/")}")
        }
    }

    // ---- Catalogue ----

    private fun category(id: Any?) = categories.firstOrNull { it["id"] == id }

    private fun withChildren(id: String): Set<String> =
        setOf(id) + categories.filter { it["parentId"] == id }.flatMap { withChildren(it["id"] as String) }

    private fun channel(id: Any?) = channels.firstOrNull { it["id"] == id }

    private fun seedItem(type: String, id: String): Json? = when (type.lowercase()) {
        "channel", "channels" -> channels
        "playlist", "playlists" -> playlists
        "video", "videos", "favorites" -> videos
        else -> throw Refused(Reply(400, "Unknown type $type"))
    }.firstOrNull { it["id"] == id }

    private fun inRegistry(type: String, id: String) = seedItem(type, id) != null ||
        submissions.any { it["youtubeId"] == id && it["type"] == type.uppercase() && it["status"] == "APPROVED" }

    private fun img(call: Call, id: Any?) = "${call.base}img/$id.png"

    private fun channelDto(call: Call, c: Json) = mapOf(
        "id" to c["id"], "type" to "CHANNEL", "name" to c["name"], "category" to category(c["categoryId"])?.get("name"),
        "subscribers" to c["subscribers"], "description" to c["description"], "thumbnailUrl" to img(call, c["id"]),
        "videoCount" to videos.count { it["channelId"] == c["id"] },
    )

    private fun playlistDto(call: Call, p: Json) = mapOf(
        "id" to p["id"], "type" to "PLAYLIST", "title" to p["title"], "category" to category(p["categoryId"])?.get("name"),
        "itemCount" to (p["videoIds"] as List<*>).size, "thumbnailUrl" to img(call, (p["videoIds"] as List<*>).firstOrNull() ?: p["id"]),
    )

    private fun videoDto(call: Call, v: Json) = mapOf(
        "id" to v["id"], "type" to "VIDEO", "title" to v["title"], "category" to category(v["categoryId"])?.get("name"),
        "durationSeconds" to v["durationSeconds"], "uploadedDaysAgo" to v["uploadedDaysAgo"],
        "viewCount" to v["viewCount"], "thumbnailUrl" to img(call, v["id"]), "channelTitle" to channel(v["channelId"])?.get("name"),
    )

    /** Channels, then playlists, then videos of [type] in [category] and its subcategories, matching [q]. */
    private fun content(call: Call, type: String, category: String?, q: String?): List<Json> {
        val cats = category?.let { withChildren(it) }
        fun keep(item: Json, vararg text: Any?) = item["available"] != false &&
            (cats == null || item["categoryId"] in cats) &&
            (q.isNullOrBlank() || text.any { it is String && it.contains(q, ignoreCase = true) })
        fun wanted(t: String) = type == "all" || type == t
        if (type !in setOf("all", "videos", "channels", "playlists")) throw Refused(Reply(400, "Unknown type $type"))
        return (if (wanted("channels")) channels.filter { keep(it, it["name"], it["description"]) }.map { channelDto(call, it) } else emptyList()) +
            (if (wanted("playlists")) playlists.filter { keep(it, it["title"]) }.map { playlistDto(call, it) } else emptyList()) +
            (if (wanted("videos")) videos.filter { keep(it, it["title"]) }.map { videoDto(call, it) } else emptyList())
    }

    /** The slice of [all] at the offset named by [cursor], in the PagedResponse shape. */
    private fun page(all: List<Any?>, cursor: String?, limit: Int): Json {
        val from = cursor?.let { it.toIntOrNull() ?: throw Refused(Reply(400, "Bad cursor $it")) } ?: 0
        val to = minOf(all.size, from + limit.coerceIn(1, 100))
        val next = if (to < all.size) to.toString() else null
        return mapOf(
            "data" to all.subList(minOf(from, all.size), to),
            "pageInfo" to mapOf("hasNext" to (next != null), "nextCursor" to next, "totalCount" to all.size),
        )
    }

    private fun contentPage(call: Call) = Reply(200, page(
        content(call, call.query["type"] ?: "all", call.query["category"], call.query["q"]),
        call.query["cursor"], call.query["limit"]?.toInt() ?: 20,
    ))

    /**
     * The seed's home sections, or the subcategories of parentCategory (the category itself when it
     * has none, the one section the Featured list takes for "no subcategories"); empty categories are left out.
     */
    private fun homePage(call: Call): Reply {
        val parent = call.query["parentCategory"]
        @Suppress("UNCHECKED_CAST")
        val ids = if (parent == null) seed["homeSections"] as List<String>
        else categories.filter { it["parentId"] == parent }.sortedBy { it["displayOrder"] as Long }.map { it["id"] as String }
            .ifEmpty { listOf(parent) }
        val perSection = call.query["itemsPerSection"]?.toInt() ?: 10
        val sections = ids.mapNotNull { id ->
            val c = category(id) ?: return@mapNotNull null
            val items = content(call, "all", id, null).takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            mapOf(
                "id" to id, "name" to c["name"], "slug" to c["slug"], "localizedNames" to c["localizedNames"], "icon" to c["icon"],
                "items" to items.take(perSection), "totalContentCount" to items.size,
            )
        }
        return Reply(200, page(sections, call.query["cursor"], call.query["limit"]?.toInt() ?: 10))
    }

    private fun status(type: String, id: String) =
        Reply(200, mapOf("available" to (seedItem(type, id)?.get("available") != false), "inRegistry" to inRegistry(type, id)))

    // ---- Account ----

    /**
     * The caller's account, made on first sight from the token and any seed account with its e-mail.
     * Its e-mail is the token's on every call, as a backend reads it from the verified token.
     */
    private fun accountOf(call: Call): MutableMap<String, Any?> {
        val uid = call.uid ?: throw Refused(Reply(401, "Sign-in required"))
        val email = call.claims?.get("email") as String?
        return accounts.getOrPut(uid) {
            val preset = seed.list("accounts").firstOrNull { email != null && it["email"] == email }.orEmpty()
            mutableMapOf<String, Any?>("uid" to uid, "email" to email, "displayName" to call.claims?.get("name"), "role" to "user")
                .apply { putAll(preset) }
        }.apply { if (email != null) this["email"] = email }
    }

    private fun statusOf(a: Json) = a["status"] as String?
        ?: if (a["displayName"] != null && a["dateOfBirth"] != null) "active" else "pending_profile"

    private fun accountView(a: Json) = a + ("status" to statusOf(a))

    /** The caller's account when it may use the backend; a deleted or blocked one gets 403 with its status. */
    private fun activeAccount(call: Call): MutableMap<String, Any?> {
        val a = accountOf(call)
        val status = statusOf(a)
        if (status == "deleted" || status == "blocked") throw Refused(Reply(403, mapOf("status" to status)))
        return a
    }

    private fun account(call: Call, method: String): Reply = when (method) {
        "GET" -> Reply(200, accountView(accountOf(call)))
        "PATCH" -> {
            val a = activeAccount(call)
            val body = call.bodyMap
            (body["displayName"] as String?)?.let { if (it.isBlank()) throw Refused(Reply(400, "Display name is empty")) }
            (body["dateOfBirth"] as String?)?.let {
                val born = runCatching { LocalDate.parse(it) }.getOrNull() ?: throw Refused(Reply(400, "Bad date of birth"))
                // The service's own age limit (16) is stricter than the app's picker bound (13), so the
                // app meets it only as a 403 on submit.
                if (Period.between(born, LocalDate.now()).years < 16) throw Refused(Reply(403, mapOf("error" to "age_ineligible")))
            }
            (body["phone"] as String?)?.let { if (!it.matches(Regex("\\+[1-9][0-9]{6,14}"))) throw Refused(Reply(400, "Bad phone number")) }
            body["displayName"]?.let { a["displayName"] = it }
            body["dateOfBirth"]?.let { a["dateOfBirth"] = it }
            body["phone"]?.let { a["phoneNumber"] = it }
            Reply(200, accountView(a))
        }
        "DELETE" -> {
            val a = activeAccount(call)
            val admins = accounts.values.count { it["role"] == "admin" && statusOf(it) != "deleted" }
            if (a["role"] == "admin" && admins <= 1) Reply(409, "Last admin")
            else Reply(204).also { a["status"] = "deleted" }
        }
        else -> Reply(405)
    }

    /** The stand-in sends no mail: it keeps the request and answers 503, so the app asks Firebase Auth instead. */
    private fun mail(call: Call, kind: String): Reply {
        val email = if (kind == "password-reset") call.bodyMap["email"] else activeAccount(call)["email"]
        mailRequests += mapOf("kind" to kind, "email" to email)
        return Reply(503, "No mail service")
    }

    // ---- Sync ----

    private val syncKeys = mapOf("channels" to "channelId", "playlists" to "playlistId", "favorites" to "videoId")

    private fun sync(call: Call, method: String, entity: String): Reply {
        val key = syncKeys[entity] ?: return Reply(404, "No entity $entity")
        val rows = synced.getOrPut("${activeAccount(call)["uid"]}/$entity") { HashMap() }
        fun updated(row: Json) = (row["updatedAt"] as Number).toLong()
        return when (method) {
            "GET" -> {
                val since = call.query["since"]?.toLong() ?: 0L
                val sinceId = call.query["sinceId"].orEmpty()
                val limit = (call.query["limit"]?.toInt() ?: 100).coerceIn(1, 500)
                val after = rows.values
                    .filter { updated(it) > since || (updated(it) == since && (it[key] as String) > sinceId) }
                    .sortedWith(compareBy({ updated(it) }, { it[key] as String }))
                val items = after.take(limit)
                Reply(200, mapOf(
                    "items" to items, "nextCursor" to (items.lastOrNull()?.let { updated(it) } ?: since),
                    "nextDocId" to (items.lastOrNull()?.get(key) ?: call.query["sinceId"]), "hasMore" to (after.size > limit),
                ))
            }
            "POST" -> {
                val stored = call.bodyMap.list("items").map { item ->
                    val id = item[key] as String
                    // Last writer wins: a stored row takes the server's time, later than every row
                    // before it. A row the registry holds is approved whatever the app thought.
                    val at = maxOf(System.currentTimeMillis(), (rows.values.maxOfOrNull(::updated) ?: 0L) + 1)
                    (if (inRegistry(entity, id)) item + ("approvalStatus" to "APPROVED") else item)
                        .plus("updatedAt" to at).also { rows[id] = it }
                }
                Reply(200, mapOf("items" to stored))
            }
            else -> Reply(405)
        }
    }

    // ---- Submissions, import, reports, search ----

    private fun submissionView(s: Json) = s - "owner"

    private fun existingSubmission(type: String, id: String) =
        submissions.firstOrNull { it["type"] == type && it["youtubeId"] == id }

    private fun submissions(call: Call, method: String, p: List<String>): Reply {
        val uid = activeAccount(call)["uid"]
        if (p.size == 2) return when (method) {
            "GET" -> Reply(200, submissions.filter { it["owner"] == uid }.sortedByDescending { it["submittedAt"] as Long }.map(::submissionView))
            "POST" -> {
                val body = call.bodyMap
                val type = (body["type"] as String).uppercase()
                val id = body["youtubeId"] as String
                if (type !in setOf("CHANNEL", "PLAYLIST", "VIDEO") || id.isBlank()) return Reply(400, "Bad submission")
                if (inRegistry(type, id) || existingSubmission(type, id) != null) return Reply(409, "Already exists")
                val first = (body["categories"] as List<*>?)?.firstOrNull()
                // A submission by link carries no name; like the backend, which looks the item up, the title of a known item fills it.
                val known = youtube.list(type.lowercase() + "s").firstOrNull { it["id"] == id }
                Reply(201, submissionView(newSubmission(uid, type, id, body["name"] ?: known?.get("name") ?: known?.get("title"), body["thumbnailUrl"], category(first)?.get("name") ?: first, body["submitterNote"])))
            }
            else -> Reply(405)
        }
        val s = submissions.firstOrNull { it["owner"] == uid && it["type"] == p[2].uppercase() && it["id"] == p[3] }
            ?: return Reply(404, "No such submission")
        if (s["status"] != "PENDING" && s["status"] != "REQUEST_CHANGES") return Reply(409, "Already reviewed")
        return when (method) {
            "PATCH" -> Reply(204).also { s["submitterNote"] = call.bodyMap["submitterNote"] }
            "DELETE" -> Reply(204).also { submissions.remove(s) }
            else -> Reply(405)
        }
    }

    /** Plays the backend's reviewers, who work outside the app: gives the submission of [youtubeId] a [status] and a note. */
    fun review(youtubeId: String, status: String, reviewNotes: String?) = synchronized(this) {
        submissions.first { it["youtubeId"] == youtubeId }.let { it["status"] = status; it["reviewNotes"] = reviewNotes }
    }

    private fun newSubmission(uid: Any?, type: String, id: String, title: Any?, thumb: Any?, category: Any?, note: Any?) =
        mutableMapOf(
            "id" to "sub-${++submissionCount}", "type" to type, "status" to "PENDING", "youtubeId" to id,
            "title" to title, "thumbnailUrl" to thumb, "category" to category, "submittedAt" to System.currentTimeMillis(),
            "submitterNote" to note, "owner" to uid,
        ).also { submissions += it }

    /** Registry items come back APPROVED; new ones are filed as submissions and come back PENDING. */
    private fun import(call: Call): Reply {
        val uid = activeAccount(call)["uid"]
        val results = call.bodyMap.list("items").map { item ->
            val type = (item["type"] as String).uppercase()
            val id = item["youtubeId"] as String
            val video = if (type == "VIDEO") seedItem(type, id) else null
            val status = when {
                inRegistry(type, id) -> "APPROVED"
                else -> when (existingSubmission(type, id)?.get("status")) {
                    null -> "PENDING".also { newSubmission(uid, type, id, item["title"], item["thumbnailUrl"], null, null) }
                    "REJECTED" -> "REJECTED"
                    else -> "PENDING"
                }
            }
            mapOf(
                "youtubeId" to id, "type" to type, "status" to status,
                "channelName" to video?.let { channel(it["channelId"])?.get("name") }, "durationSeconds" to video?.get("durationSeconds"),
            )
        }
        return Reply(200, mapOf("results" to results))
    }

    private fun report(call: Call): Reply {
        val body = call.bodyMap
        if (body["targetType"] !in setOf("VIDEO", "CHANNEL", "PLAYLIST") || (body["targetId"] as String?).isNullOrBlank() ||
            (body["reasons"] as List<*>?).isNullOrEmpty()
        ) return Reply(400, "Bad report")
        reports += body + ("uid" to call.uid)
        return Reply(204)
    }

    /** Searches the registry and the YouTube-only items of the seed by name, 10 hits a page. */
    private fun search(call: Call): Reply {
        val q = call.query["q"].orEmpty()
        val type = call.query["type"] ?: "ALL"
        if (q.isBlank()) return Reply(400, "Empty query")
        fun hit(kind: String, item: Json, name: Any?, channelId: Any?, secondary: Any?): Json {
            val known = if (inRegistry(kind, item["id"] as String)) "APPROVED" else existingSubmission(kind, item["id"] as String)?.get("status")
            return mapOf(
                "youtubeId" to item["id"], "channelId" to channelId, "name" to name, "secondary" to secondary,
                "thumbnailUrl" to img(call, item["id"]), "contentType" to kind, "alreadyKnown" to (known != null), "knownStatus" to known,
            )
        }
        val allChannels = channels + youtube.list("channels")
        fun channelName(id: Any?) = allChannels.firstOrNull { it["id"] == id }?.get("name")
        val hits = (if (type == "ALL" || type == "CHANNEL") allChannels.map { hit("CHANNEL", it, it["name"], it["id"], it["description"]) } else emptyList()) +
            (if (type == "ALL" || type == "PLAYLIST") (playlists + youtube.list("playlists")).map { hit("PLAYLIST", it, it["title"], it["channelId"], channelName(it["channelId"])) } else emptyList()) +
            (if (type == "ALL" || type == "VIDEO") (videos + youtube.list("videos")).map { hit("VIDEO", it, it["title"], it["channelId"], channelName(it["channelId"])) } else emptyList())
        val found = hits.filter { (it["name"] as String).contains(q, ignoreCase = true) }
        val pageOf = page(found, call.query["pageToken"], 10)
        @Suppress("UNCHECKED_CAST")
        return Reply(200, mapOf("items" to pageOf["data"], "nextPageToken" to (pageOf["pageInfo"] as Json)["nextCursor"]))
    }

    // ---- Downloads ----

    private fun downloads(call: Call, method: String, p: List<String>): Reply {
        if (method == "POST" && p.size == 4 && p[2] == "events") {
            downloadEvents += call.bodyMap + ("kind" to p[3])
            return Reply(204)
        }
        val videoId = p[2]
        val video = seedItem("video", videoId)?.takeIf { it["available"] != false }
        return when {
            method == "GET" && p.getOrNull(3) == "policy" ->
                Reply(200, mapOf("allowed" to (video != null), "reason" to if (video == null) "not_in_registry" else null, "requiresEula" to true))
            method == "POST" && p.getOrNull(3) == "token" -> when {
                video == null -> Reply(403, "Not downloadable")
                call.bodyMap["eulaAccepted"] != true -> Reply(403, "EULA not accepted")
                else -> {
                    val token = UUID.randomUUID().toString()
                    val expires = System.currentTimeMillis() + 10 * 60_000
                    downloadTokens[token] = videoId to expires
                    Reply(200, mapOf("token" to token, "expiresAtMillis" to expires, "videoId" to videoId))
                }
            }
            method == "GET" && p.getOrNull(3) == "manifest" -> {
                val (id, expires) = downloadTokens[call.query["token"]] ?: return Reply(403, "Unknown token")
                if (id != videoId || expires < System.currentTimeMillis() || video == null) return Reply(403, "Token not valid for $videoId")
                Reply(200, mapOf(
                    "videoId" to videoId, "title" to video["title"], "expiresAtMillis" to expires,
                    "videoStreams" to video["videoStreams"].orEmptyList(), "audioStreams" to video["audioStreams"].orEmptyList(),
                ))
            }
            else -> Reply(404, "No route")
        }
    }

    // ---- Channel upload feeds ----

    /**
     * A channel's upload feed as YouTube serves it (Atom with yt: and media:): its 15 newest
     * available seed videos, published as the extractor stand-in dates them; 404 for an unknown channel, 500 for one whose pages fail. The ETag is
     * the body's hash, and a request that names it gets 304.
     */
    private fun feed(call: Call): Reply {
        val c = channel(call.query["channel_id"]) ?: return Reply(404, "No channel")
        if (c["pageFails"] == true) return Reply(500, "Feed failed")
        fun esc(s: Any?) = s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        fun published(v: Json) = (v["uploadDate"] as String?)
            ?: java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS)
                .minus(java.time.Duration.ofDays((v["uploadedDaysAgo"] as Long?) ?: 0)).toString()
        val author = "<author><name>${esc(c["name"])}</name><uri>https://www.youtube.com/channel/${c["id"]}</uri></author>"
        val entries = videos.filter { it["channelId"] == c["id"] && it["available"] != false }
            .map { it to published(it) }.sortedByDescending { java.time.Instant.parse(it.second) }.take(15)
            .joinToString("") { (v, at) ->
                val link = if (v["isShort"] == true) "shorts/${v["id"]}" else "watch?v=${v["id"]}"
                "<entry><id>yt:video:${v["id"]}</id><yt:videoId>${v["id"]}</yt:videoId><yt:channelId>${c["id"]}</yt:channelId>" +
                    "<title>${esc(v["title"])}</title><link rel=\"alternate\" href=\"https://www.youtube.com/$link\"/>$author" +
                    "<published>$at</published><media:group><media:title>${esc(v["title"])}</media:title>" +
                    "<media:thumbnail url=\"${img(call, v["id"])}\" width=\"480\" height=\"360\"/>" +
                    "<media:community><media:statistics views=\"${v["viewCount"] ?: 0}\"/></media:community></media:group></entry>"
            }
        val body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\" " +
            "xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns=\"http://www.w3.org/2005/Atom\"><title>${esc(c["name"])}</title>$author$entries</feed>"
        val etag = "\"${Integer.toHexString(body.hashCode())}\""
        // Only an If-None-Match equal to this one strong tag gives 304. A list of tags, the weak
        // W/ form of the same tag, or * all give a full 200 here, although HTTP lets If-None-Match
        // carry any of these.
        if (call.exchange.requestHeaders.getFirst("If-None-Match") == etag) return Reply(304, headers = mapOf("ETag" to etag))
        return Reply(200, body, mapOf("ETag" to etag))
    }

    // ---- YouTube Data API (the import's reads) ----

    private fun youtubeList(call: Call, kind: String): Reply {
        // Any value after "Bearer " is accepted without being checked. The YouTube Data API
        // answers 401 to an invalid or expired access token. The list returned depends only on the
        // path segment, so filters the real API needs, such as mine or myRating, are ignored.
        if (call.exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) return Reply(401, "No access token")
        val account = youtube["account"] as Json
        fun thumbs(id: Any?) = mapOf("medium" to mapOf("url" to img(call, id)))
        fun find(list: List<Json>, id: Any?) = list.first { it["id"] == id }
        @Suppress("UNCHECKED_CAST")
        val items = when (kind) {
            "subscriptions" -> (account["subscriptions"] as List<String>).map { id ->
                val c = find(channels + youtube.list("channels"), id)
                mapOf("snippet" to mapOf("title" to c["name"], "resourceId" to mapOf("channelId" to id), "thumbnails" to thumbs(id)))
            }
            "playlists" -> (account["playlists"] as List<String>).map { id ->
                mapOf("id" to id, "snippet" to mapOf("title" to find(playlists + youtube.list("playlists"), id)["title"], "thumbnails" to thumbs(id)))
            }
            "videos" -> (account["likes"] as List<String>).map { id ->
                val v = find(videos + youtube.list("videos"), id)
                mapOf("id" to id, "snippet" to mapOf("title" to v["title"], "channelId" to v["channelId"], "thumbnails" to thumbs(id)))
            }
            else -> return Reply(404, "No list $kind")
        }
        // pageToken is read as a plain item offset, and page clamps maxResults to 1..100. The
        // YouTube Data API hands out opaque page tokens, allows at most 50 results a page and
        // accepts 0.
        val pageOf = page(items, call.query["pageToken"], call.query["maxResults"]?.toInt() ?: 5)
        @Suppress("UNCHECKED_CAST")
        return Reply(200, mapOf("items" to pageOf["data"], "nextPageToken" to (pageOf["pageInfo"] as Json)["nextCursor"]))
    }

    /** A 320x180 PNG in a colour picked from [name]. */
    private fun drawImage(name: String): ByteArray {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.8f)
        g.fillRect(0, 0, 320, 180)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun Json.list(key: String) = this[key] as List<Json>? ?: emptyList()

        fun Any?.orEmptyList() = this ?: emptyList<Any>()

        /** Moshi reads every number as a Double; whole numbers become Longs so they are written back as such. */
        fun norm(value: Any?): Any? = when (value) {
            is Double -> if (value == Math.floor(value) && !value.isInfinite()) value.toLong() else value
            is Map<*, *> -> value.entries.associate { it.key.toString() to norm(it.value) }
            is List<*> -> value.map(::norm)
            else -> value
        }
    }
}

/** Runs the stand-in until the process ends: `BackendStandInKt [port]`, port 8080 by default. */
fun main(args: Array<String>) {
    val server = BackendStandIn(port = args.firstOrNull()?.toInt() ?: 8080).start()
    println("Backend stand-in listening at ${server.baseUrl}")
}
