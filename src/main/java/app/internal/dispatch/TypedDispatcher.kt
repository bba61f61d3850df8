/*
 * Routes many unrelated platform and library callbacks through one class: each instance holds a
 * target object and a numeric kind, and each overridden method casts the target to the type it
 * needs and forwards the call to it. The secondary constructors fix the kind and build or wrap the
 * target, so the constructor used decides which callbacks work; a method whose cast does not fit
 * the target throws ClassCastException. Only then() and toString() branch on kind, while every
 * other method relies on the target type alone. The kind is fixed, but target is a var, and the
 * view-based constructors reassign it after delegating.
 */
package app.internal.dispatch

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController

import androidx.appcompat.widget.r2_2
import androidx.appcompat.widget.z_2
import androidx.core.widget.NestedScrollView
import androidx.room.p0_2

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.internal.cast.b8_2
import com.google.android.gms.internal.cast.x0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuth

import flow.SharedFlows

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import app.ui.adapters.CallTracker
import app.ui.adapters.ListenerAdapter
import app.ui.adapters.ReasonMapper
import app.ui.adapters.RequestListener
import app.ui.adapters.SessionCall

import app.trace.RecordBatch
import app.trace.RecordFactory
import app.trace.RecordPool
import app.cache.CacheKey
import app.cache.CacheValue
import app.cache.StrongCache
import app.cache.WeakCache

import artwork.ArtworkBinder
import artwork.BitmapCallback

import authmodel.TokenResult
import authsupport.AuthContext
import authsupport.ConfigFetchException
import authsupport.TokenRefresher

import capability.Capability

import castclient.CastClient
import castclient.CastServiceProxy
import castlog.RequestCallback
import castmedia.MediaResult
import castmedia.PendingMediaRequest
import castmedia.RemoteClient

import common.Checks
import common.ParcelableRequest

import db.sqlite.SqlConnection
import db.sqlite.SqlDriver
import storage.DaoBase
import sqlbridge.WrappedConnection

import firebasecore.CoreApp
import firebasecore.RetryableAuthException

import fonts.FontCallback

import menu.MenuCallback
import menu.MenuModel

import uikit.InsetsPaddingListener
import uikit.RelativePadding
import uikit.SizeSpec
import uikit.TextHelper
import uikit.ViewDirection

import viewsupport.FlingTarget
import viewsupport.InsetsControllerImpl
import viewsupport.InsetsListener
import viewsupport.InsetsState

/**
 * Shared implementation of many small callbacks; [kind] tells which behaviour
 * applies and what type [target] holds.
 */
class TypedDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : ChannelSource, OnSuccessListener<Any?>, OnCompleteListener<Any?>, SqlDriver, RequestCallback, SizeSpec,
    FontCallback, BitmapCallback, r2_2, MenuCallback, InsetsPaddingListener, Continuation<Any?, Any?>,
    OnFailureListener, FlingTarget, InsetsListener, StrongCache, l_2<Any?, Any?>, Capability {

    /**
     * Adds the system insets for mask 519 to the passed-in relative padding on the top, bottom and
     * start sides, then applies that padding to the view; the end side is never touched. For each
     * side, a non-null per-side setting on the rail decides, and a null setting falls back to
     * fitsSystemWindows. Example: settings null, fitsSystemWindows true, inset top 24, padding top
     * 8 gives top padding 32. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsState, padding: RelativePadding): InsetsState {
        val systemInsets = insets.impl.getInsets(519)
        val rail = target as NavigationRailView
        val topSetting = rail.q
        val applyTop = topSetting ?: rail.fitsSystemWindows
        if (applyTop) {
            padding.top += systemInsets.top
        }
        val bottomSetting = rail.r
        val applyBottom = bottomSetting ?: rail.fitsSystemWindows
        if (applyBottom) {
            padding.bottom += systemInsets.bottom
        }
        val startSetting = rail.s
        val applyStart = startSetting ?: rail.fitsSystemWindows
        if (applyStart) {
            // In a right-to-left layout the start edge is the right edge, so the right inset is
            // used there.
            padding.start += if (ViewDirection.isRtl(view)) systemInsets.right else systemInsets.left
        }
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    /**
     * Marshals the optional request into a Parcel and sends it to the cast service as transaction
     * code 1 with flag 1, which is IBinder.FLAG_ONEWAY. The completion source is set to null right
     * after sending, because a one-way call gives no reply to wait for. If transact throws, the
     * exception propagates and the completion source is left unset.
     */
    override fun accept(client: Any?, source: Any?) {
        @Suppress("UNCHECKED_CAST")
        val completion = source as TaskCompletionSource<Any?>
        val proxy: com.google.android.gms.internal.cast.a_2 = (client as CastClient).getService() as CastServiceProxy
        val request = target as ParcelableRequest?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.c)
        if (request == null) {
            // The leading int marks whether a request follows: 0 for null and 1 for present,
            // written before the request's own fields.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // one-way call, no reply parcel
            proxy.b.transact(1, parcel, null, 1)
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            parcel.recycle()
        }
        completion.setResult(null)
    }

    /**
     * Always reports a miss, so lookups through this cache never return a stored value.
     */
    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    override fun trimMemory(level: Int) {}

    override fun clearMemory() {}

    /**
     * Completes the pending request with status 2103 and then tells every listener that the
     * request finished with that code. If a result was already set, setResult throws
     * IllegalStateException, which is logged. The listeners are still notified in that case. The
     * copy-on-write list is iterated over a snapshot, so a listener may add or remove listeners
     * during the loop.
     */
    override fun onRequestReplaced(requestId: String?, requestNumber: Long, firstValue: Long, secondValue: Long) {
        val pending = target as PendingMediaRequest
        try {
            val status = Status(2103, null, null, null)
            pending.setResult(MediaResult(pending, status))
        } catch (e: IllegalStateException) {
            val log = RemoteClient.log
            Log.e(log.tag, log.format("Result already set when calling onRequestReplaced"), e)
        }
        @Suppress("UNCHECKED_CAST")
        for (listener in pending.tracker.listeners as CopyOnWriteArrayList<RequestListener>) {
            listener.onRequestFinished(requestId, requestNumber, 2103, firstValue, secondValue)
        }
    }

    /**
     * width, height, both paddings and layoutParams all report the button's collapsed
     * measurements, so the collapsed size is square.
     */
    override fun width(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun paddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    /**
     * Passes the loaded bitmap to the binder together with the constant 3.
     */
    override fun onBitmapLoaded(bitmap: Bitmap) {
        (target as ArtworkBinder).deliver(bitmap, 3)
    }

    override fun onMenuModeChange(menu: MenuModel) {}

    /**
     * Opens a read channel on the target file and throws FileNotFoundException if the file cannot
     * be opened. Closing the returned channel also closes the underlying stream, so the caller
     * owns it.
     */
    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel {
        return FileInputStream(target as File).channel
    }

    override fun height(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * The text is recalculated only when applyTypeface reports true, so an unchanged typeface does
     * not trigger a recalculation.
     */
    override fun onFontApplied(typeface: Typeface) {
        val helper = target as TextHelper
        if (helper.applyTypeface(typeface)) {
            helper.recalculate(false)
        }
    }

    /**
     * Checks the requested file name against the helper's configured name before handing out a
     * connection. A null configured name means in-memory, so only ":memory:" is accepted.
     * Otherwise, the request is accepted on an exact match or when the last path segments agree.
     * For example, a configured "/data/x/databases/app.db" and a requested "app.db" both reduce to
     * "app.db" and pass, while "other.db" throws IllegalArgumentException.
     */
    override fun open(fileName: String): SqlConnection {
        val helper = target as DaoBase
        val databaseName = helper.getDatabaseName()
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val message = android.support.v4.media.c_2.n(
                    "This driver is configured to open an in-memory database but a file-based named '",
                    fileName, "' was requested."
                )
                throw IllegalArgumentException(message.toString())
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/', databaseName) != fileName.substringAfterLast('/', fileName)
        ) {
            val message = "This driver is configured to open a database named '" + helper.getDatabaseName() + "' but '" +
                fileName + "' was requested."
            throw IllegalArgumentException(message.toString())
        }
        // Every accepted open wraps the helper's writable database.
        return WrappedConnection(helper.getWritableDatabase())
    }

    override fun layoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    /**
     * The selection counts as handled only when a listener is set on the navigation view and that
     * listener returns true.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as NavigationView).r
        return listener != null && listener.onItemSelected(item)
    }

    /**
     * Reports the finished task to the call tracker under the name "joinApplication".
     */
    override fun onComplete(task: Task<Any?>) {
        ((target as SessionCall).client as CallTracker).finish("joinApplication", task)
    }

    /**
     * Reschedules a token refresh, but only for RetryableAuthException; any other failure is
     * ignored here. Example: a delay of 240 becomes 480, nextRefreshAt becomes now plus 480000 ms,
     * and the refresh task is posted 480000 ms later. A delay of 960 stays at 960.
     */
    override fun onFailure(e: Exception) {
        if (e is RetryableAuthException) {
            val logger = TokenRefresher.logger
            logger.o("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as com.google.common.util.concurrent.c0_2).c as TokenRefresher
            val current = refresher.delaySeconds.toInt()
            // doubles the delay up to 960 seconds, anything unexpected restarts at 30
            refresher.delaySeconds =
                if (current != 30 && current != 60 && current != 120 && current != 240 && current != 480) {
                    if (current != 960) 30L else 960L
                } else {
                    2L * refresher.delaySeconds
                }
            // nextRefreshAt is a wall-clock time used for the log message, while the handler post
            // below uses the relative delay.
            val currentTimeMillis = System.currentTimeMillis()
            refresher.nextRefreshAt = refresher.delaySeconds * 1000L + currentTimeMillis
            logger.o(b8_2.o(refresher.nextRefreshAt, "Scheduling refresh for "))
            refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L)
        }
    }

    /**
     * The target cast only checks the target's type. A null or non-Bundle result throws before the
     * bundle and key are passed to x0_2.h.
     */
    override fun onSuccess(result: Any?) {
        target as ReasonMapper
        val bundle = result as Bundle
        x0_2.h(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES")
    }

    /**
     * Mirrors onRequestReplaced, but uses the status code supplied by the caller, both in the
     * result and in every listener notification. A result that is already set is logged, and the
     * listeners are still notified.
     */
    override fun onRequestCompleted(
        requestId: String?,
        requestNumber: Long,
        statusCode: Int,
        data: Any?,
        firstValue: Long,
        secondValue: Long
    ) {
        val pending = target as PendingMediaRequest
        try {
            pending.setResult(MediaResult(Status(statusCode, null, null, null)))
        } catch (e: IllegalStateException) {
            val log = RemoteClient.log
            Log.e(log.tag, log.format("Result already set when calling onRequestCompleted"), e)
        }
        @Suppress("UNCHECKED_CAST")
        for (listener in pending.tracker.listeners as CopyOnWriteArrayList<RequestListener>) {
            listener.onRequestFinished(requestId, requestNumber, statusCode, firstValue, secondValue)
        }
    }

    /**
     * Keeps the insets only while the app bar fits system windows, and stores null otherwise. The
     * stored value, the draw flag and a layout request are updated only when the new value
     * differs, which avoids layout passes for repeated identical insets. Drawing is enabled only
     * when D is set and topInset is positive.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsState): InsetsState {
        val appBar = target as AppBarLayout
        val newInsets: InsetsState? = if (appBar.fitsSystemWindows) insets else null
        if (!Objects.equals(appBar.o, newInsets)) {
            appBar.o = newInsets
            appBar.setWillNotDraw(!(appBar.D != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun paddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    /**
     * Stores the bitmap under the key with its extras and a value that p0_2.r computes from the
     * bitmap.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<Any?, Any?>) {
        (target as WeakCache).store(key, bitmap, extras, p0_2.r(bitmap))
    }

    /**
     * A zero velocity starts nothing and returns false. Otherwise any running fling is stopped
     * first so that the new one replaces it, and the velocity is truncated toward zero, so 1234.9f
     * becomes 1234.
     */
    override fun startFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        stopFling()
        (target as NestedScrollView).j(velocity.toInt())
        return true
    }

    /**
     * The AuthContext constructor sets kind 18, which takes the token from the finished task and
     * executes a request built from it on the auth client of the named app. The result of execute
     * is returned. Any other kind treats the task as producing a reCAPTCHA client and runs the
     * stored action on it.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            18 -> {
                val result = task.result as TokenResult
                val auth = FirebaseAuth.getInstance(CoreApp.getInstance((target as AuthContext).appName))
                val token = result.token
                // A null or empty token is rejected here, before any request is built.
                Checks.checkNotNull(token)
                Checks.checkNotEmpty(token)
                val client = auth.e
                val app = auth.a
                val request: com.google.android.gms.internal.firebase_auth_api.d0_2 =
                    com.google.android.gms.internal.firebase_auth_api.t_2(token)
                request.e(app)
                client.execute(request)
            }

            else -> {
                val next: Task<*>
                if (task.isSuccessful) {
                    next = (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
                } else {
                    val exception = task.exception
                    Checks.checkNotNull(exception)
                    // A config-fetch failure is logged at level 4 (Log.INFO) and turned into a
                    // successful empty-string result, so the chain continues. Any other exception
                    // becomes a failed task.
                    if (exception is ConfigFetchException) {
                        if (Log.isLoggable("RecaptchaHandler", 4)) {
                            Log.i(
                                "RecaptchaHandler",
                                "Ignoring error related to fetching recaptcha config - " + exception.message
                            )
                        }
                        next = Tasks.forResult("")
                    } else {
                        next = Tasks.forException<Any?>(exception!!)
                    }
                }
                next
            }
        }
    }

    /**
     * Kind 25 prints the component's short flattened name; every other kind uses the default
     * Object string.
     */
    override fun toString(): String {
        return when (kind) {
            25 -> "ProviderMetadata{ componentName=" + (target as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Returns the negated vertical scroll factor of the scroll view.
     */
    override fun scrollFactor(): Float {
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun stopFling() {
        (target as NestedScrollView).d.abortAnimation()
    }

    /** Takes a pooled record, creating one when none is left. */
    fun acquire(): RecordBatch {
        // Reuses the first queued record and calls the factory only when the queue is empty or its
        // first entry is null. When tracking is on and a counter exists, the counter is
        // incremented on every call, whether the record is reused or new.
        val pool = target as RecordPool
        val pending = pool.pending
        var record: Any? = if (pending.isEmpty()) null else pending.removeFirst()
        if (record == null) {
            record = pool.factory.invoke(pool)
        }
        if (pool.trackAcquired) {
            val counter = pool.acquiredCount
            counter?.incrementAndGet()
        }
        return record as RecordBatch
    }

    /**
     * The null check runs after delegation, so a null source throws NullPointerException even
     * though target was already assigned.
     */
    constructor(source: AuthContext?) : this(source, 18) {
        Objects.requireNonNull(source)
    }

    /**
     * The owner is only null-checked. The action becomes the target used by the non-18 branch of
     * then().
     */
    constructor(owner: z_2?, action: RecaptchaAction) : this(action, 20) {
        Objects.requireNonNull(owner)
    }

    /**
     * The target is the group's overlay rather than the group itself.
     */
    constructor(group: ViewGroup) : this(group.overlay, 9)

    constructor(openHelper: DaoBase) : this(openHelper, 5)

    /**
     * Builds a new pool with RecordFactory(1) for use by acquire().
     */
    constructor(trackAcquired: Boolean) : this(RecordPool(trackAcquired, RecordFactory(1)), 17)

    /**
     * On API 30 and above, the target is an InsetsControllerImpl bound to the view; below that, a
     * ListenerAdapter wraps the view. Both use kind 12.
     */
    constructor(view: View) : this(null, 12) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerImpl(view, 7)
            controller.hostView = view
            target = controller
        } else {
            target = ListenerAdapter(view, 7)
        }
    }

    /**
     * Wraps an existing WindowInsetsController directly, without a host view.
     */
    constructor(insetsController: WindowInsetsController) : this(null, 12) {
        val controller = InsetsControllerImpl(null, 7)
        controller.controller = insetsController
        target = controller
    }

    /**
     * The GestureDetector gets a null handler, so it runs on the calling thread's looper.
     */
    constructor(
        context: Context,
        listener: com.google.android.gms.cast.framework.internal.featurehighlight.a_2
    ) : this(GestureDetector(context, listener, null), 11)

    /**
     * Only kind 29 gets a target, created by SharedFlows.create(0, 2). Every other kind starts
     * with a null target, so any method that casts the target to a non-null type throws until the
     * target is assigned.
     */
    constructor(kind: Int) : this(
        when (kind) {
            29 -> SharedFlows.create(0, 2)
            else -> null
        },
        kind
    )
}
