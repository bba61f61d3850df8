/*
 * Implements many unrelated callback interfaces in one class. The integer kind, set by a
 * constructor, picks the role, and target holds the object that role works on. Each method casts
 * target to the type it needs. The image methods work as a pair: buildCacheKey writes the
 * transformation size into the key's extras, and findCachedImage reads it back to check whether a
 * memory-cached bitmap fits a request. The kind 21 constructor wraps a kind 22 adapter, so
 * matchesFilter can reuse the compiled patterns cached by getOrCompilePattern.
 */
package app.ui.adapters

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.z_2
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.veldevex.tube.play.R
import com.google.android.gms.internal.cast.b8_2
import com.google.android.gms.internal.cast.s0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.datepicker.e_2
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

import app.accessibility.NodeInfo
import app.accessibility.NodeProvider
import app.accessibility.ViewCommand
import app.auth.RecaptchaAction
import app.cache.CacheKey
import app.cache.CacheValue
import app.cache.MemoryCacheStore
import app.cache.TwoLevelMemoryCache
import app.castmedia.MediaStatusNotifier
import app.checks.Checks
import app.collections.EmptyMaps
import app.collections.MapUtils
import app.decode.DecodeUtils
import app.diskcache.CacheEntryRecord
import app.diskcache.DiskLruStore
import app.diskcache.EditorHandle
import app.files.ChannelSource
import app.flow.HintFlow
import app.graphics.EdgeInsets
import app.hardware.BitmapValidator
import app.hints.HintFlowHolder
import app.dimension.DimensionPx
import app.image.Scale
import app.dimension.Size
import app.insets.InsetsListener
import app.insets.ViewHelper
import app.insets.WindowInsetsWrapper
import app.intercept.InterceptorChain
import app.internal.dispatch.TypedDispatcher
import app.keys.KeyFactory
import app.loader.LoadEventListener
import app.loader.RealLoader
import app.lru.BoundedLruCache
import app.material.RelativeInsetsListener
import app.material.RelativePadding
import app.material.TitleTextHelper
import app.menu.MenuCallback
import app.menu.MenuModel
import app.paging.LoadType
import app.paging.ViewportHint
import app.phone.NumberDescriptor
import app.platform.AppInstance
import app.query.BoundQuery
import app.request.ImageResult
import app.request.LoadOptions
import app.request.LoadRequest
import app.source.ImageSource
import app.sqlite.SqlProgram
import app.sqlite.SqlQuery
import app.thumbnail.BitmapCallback
import app.thumbnail.ThumbnailLoader
import app.tokens.TokenRefresher
import app.transform.Transformation
import app.tuples.ValuePair
import app.typeface.TypefaceCallback
import app.util.BitmapConfigs
import app.util.Requests

// Shared callback implementation; [kind] selects which role an instance plays.
class ListenerAdapter : OnCompleteListener<Any?>, SqlQuery, TypefaceCallback, InsetsListener, BitmapCallback,
    MenuCallback, Continuation<Any?, Any?>, ViewCommand, ChannelSource, RelativeInsetsListener {
    /**
     * Fixed at construction. Only applyCollapsingInsets and dispatchCancel branch on it. The other
     * methods assume target already has the right type and throw ClassCastException otherwise.
     */
    val kind: Int
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always builds the kind 16 role, with target set to the loader, for the image cache methods.
     */
    constructor(loader: RealLoader, validator: BitmapValidator) {
        kind = 16
        target = loader
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 13 leaves target null.
            13 -> {}
            19 -> target = z_2(this)
            // Nests a kind 22 adapter, so the outer instance's matchesFilter reaches the inner
            // instance's pattern cache.
            21 -> target = ListenerAdapter(22)
            22 -> {
                val dispatcher = TypedDispatcher()
                // The dispatcher and its cache are linked both ways: the cache is built with the
                // dispatcher, and getOrCompilePattern locks on the dispatcher before it touches
                // the cache.
                dispatcher.cache = BoundedLruCache(dispatcher, 134)
                target = dispatcher
            }
            else -> target = NodeProvider(this)
        }
    }

    constructor(app: AppInstance) {
        kind = 14
        // Runs before the context and name are read, and again before the name is read.
        app.checkNotDeleted()
        val context = app.context
        val refresher = TokenRefresher()
        TokenRefresher.LOGGER.debug("Initializing TokenRefresher")
        // The refresher's handler runs on this background thread, created with priority 10, so its
        // work stays off the main looper.
        val thread = HandlerThread("TokenRefresher", 10)
        thread.start()
        val looper = thread.looper
        val handler = s0_2(looper)
        Looper.getMainLooper()
        refresher.handler = handler
        app.checkNotDeleted()
        val name = app.name
        refresher.refreshTask = com.google.common.util.concurrent.c0_2(refresher, name)
        target = refresher
        com.google.android.gms.common.api.internal.c_2.b(context.applicationContext as Application)
        // Registers with the application and passes p_2 a reference back to this adapter, so that
        // object can reach the refresher through target.
        com.google.android.gms.common.api.internal.c_2.e.a(com.google.android.gms.common.api.internal.p_2(this, 1))
    }

    fun requestFocusSafely() {
        val view = target as View?
        if (view == null) {
            return
        }

        // An edit-mode view or text editor requests focus itself. Otherwise the window's current
        // focus is used, and if there is none, the content root is used.
        val focusView = when {
            view.isInEditMode || view.onCheckIsTextEditor() -> {
                view.requestFocus()
                view
            }

            else -> view.rootView.findFocus()
        } ?: view.rootView.findViewById<View>(android.R.id.content)

        // Posts only when the chosen view's window has focus, so nothing runs against a window in
        // the background.
        if (focusView != null && focusView.hasWindowFocus()) {
            focusView.post(e_2(focusView, 2))
        }
    }

    fun hideKeyboard() {
        (target as View?)?.let { view ->
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    override fun onTypefaceLoaded(typeface: Typeface?) {
        val helper = target as TitleTextHelper
        if (helper.applyTypeface(typeface)) {
            // Layout is recalculated only when applyTypeface reports a change.
            helper.recalculate(false)
        }
    }

    override fun onEmptyCallback(menu: MenuModel?) {}

    override fun getLabel(): String {
        return (target as BoundQuery).sql
    }

    override fun onNavItemSelected(menu: MenuModel?, menuItem: MenuItem): Boolean {
        val navigationBarView = target as NavigationBarView
        // Handles a reselect, where the tapped item is already selected and f is set. Normal
        // selections fall through to the listener e.
        if (navigationBarView.f != null && menuItem.itemId == navigationBarView.selectedItemId) {
            val reselectListener = navigationBarView.f as androidx.media3.exoplayer.analytics.a_2
            val navController = reselectListener.b as NavController
            val navHostFragment = reselectListener.c as NavHostFragment
            val itemId = menuItem.itemId
            val currentDestination = navController.currentDestination
            var recyclerView: RecyclerView? = null
            Log.d(
                "MainShellFragment",
                "\u26a0\ufe0f Tab reselected: " + itemId + ", current dest: " + (currentDestination?.id).toString()
            )
            val currentDestination1 = navController.currentDestination
            // Already on that tab's own destination: scroll its list back to the top instead of
            // navigating.
            if (currentDestination1 != null && currentDestination1.id == menuItem.itemId) {
                Log.e("MainShellFragment", "\ud83d\udd1d SCROLLING TO TOP - Tab reselected while on same screen")
                val primaryFragment = navHostFragment.childFragmentManager.A
                // Either the fragment from A or its view can be null. In both cases recyclerView
                // stays null and only a log is written.
                if (primaryFragment != null) {
                    val fragmentView = primaryFragment.view
                    if (fragmentView != null) {
                        recyclerView = fragmentView.findViewById(R.id.recyclerView)
                    }
                }
                if (recyclerView != null) {
                    Log.e("MainShellFragment", "Found RecyclerView, scrolling to position 0")
                    recyclerView.l0(0)
                    return true
                }
                Log.e("MainShellFragment", "RecyclerView not found!")
                // Returns true even without a list, so the reselect still counts as handled.
                return true
            }
            Log.d("MainShellFragment", "Navigating back to tab from sub-screen")
            // Pops back to the tab's own destination and keeps it, because inclusive is false.
            // This leaves any sub-screen opened inside the tab.
            navController.popBackStack(menuItem.itemId, false)
            return true
        }
        val listener = navigationBarView.e
        // False when no listener is set. Otherwise it is the inverse of what the listener returns.
        return listener != null && !listener.onItemSelected(menuItem)
    }

    fun handleUnusedEvent(a: Int, b: Int, p: Bundle?): Boolean {
        return false
    }

    override fun onComplete(task: Task<Any?>) {
        ((target as LaunchRequest).receiver as LaunchReceiver).handleResult("launchApplication", task)
    }

    fun findCachedImage(request: LoadRequest, key: CacheKey, size: Size, scale: Scale): CacheValue? {
        // When memory-cache reads are disabled for the request, this returns null without looking
        // at the cache.
        if (request.memoryCachePolicy.readEnabled) {
            val memoryCache = (target as RealLoader).memoryCacheLazy.value as MemoryCacheStore?
            val cached: CacheValue?
            if (memoryCache != null) {
                val store = memoryCache as TwoLevelMemoryCache
                // The strong cache is checked first. The weak cache is only checked on a miss.
                var found: CacheValue? = store.strongCache.get(key)
                if (found == null) {
                    found = store.weakCache.get(key)
                }
                cached = found
            } else {
                cached = null
            }
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config
                val valid: Boolean
                // A bitmap with no config is checked as ARGB_8888.
                if (BitmapValidator.isValidConfig(request, config ?: Bitmap.Config.ARGB_8888)) {
                    val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
                    if (size == Size.ORIGINAL) {
                        // An ORIGINAL-size request accepts only an unsampled bitmap, since a
                        // sampled one is smaller than the source.
                        valid = !isSampled
                    } else {
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            // For transformed images, buildCacheKey stored the size string at
                            // write time. An equal string is required, and pixel sizes are not
                            // compared.
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.width
                            // Any non-pixel dimension becomes Int.MAX_VALUE, which the exact check
                            // below treats as "no constraint".
                            val targetWidth = if (widthDimension is DimensionPx) widthDimension.px else Int.MAX_VALUE
                            val heightDimension = size.height
                            val targetHeight = if (heightDimension is DimensionPx) heightDimension.px else Int.MAX_VALUE
                            val multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
                            val allowInexact = Requests.allowInexactSize(request)
                            val exactMatch = if (allowInexact) {
                                // Example: if the multiplier is 0.5, a 400 px wide bitmap against
                                // a 200 px target gives |200 − 0.5 × 400| = 0, which counts as a
                                // match. A multiplier above 1 is clamped to 1, so upscaling is
                                // never assumed.
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                Math.abs(targetWidth - clamped * width) <= 1.0 ||
                                        Math.abs(targetHeight - clamped * height) <= 1.0
                            } else {
                                (targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE ||
                                        Math.abs(targetWidth - width) <= 1) &&
                                        (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE ||
                                                Math.abs(targetHeight - height) <= 1)
                            }
                            valid = if (exactMatch) {
                                true
                            } else {
                                // Not exact: accepted only when the multiplier is 1.0 or inexact
                                // sizing is allowed, and never when a sampled bitmap would need
                                // upscaling (multiplier above 1).
                                !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                            }
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) return cached
            }
        }
        return null
    }

    fun emptyForPosition(i: Int): NodeInfo? = null

    fun emptyForIndex(index: Int): NodeInfo? = null

    override fun cropTo16x9(bitmap: android.graphics.Bitmap?) {
        // Reads the logger field, but its value is not used.
        ThumbnailLoader.LOG
        var cropped: android.graphics.Bitmap? = null
        if (bitmap != null) {
            val w = bitmap.width
            val h = bitmap.height
            // Height for a 16:9 frame at the same width, rounded. Example: w = 1600, h = 1200
            // gives 900.5 → 900. Then top = (900 − 1200) / 2 = −150, so the source is drawn 150 px
            // above the frame and 150 px is cut from the top and bottom.
            val newHeight = ((w * 9f) / 16f + 0.5f).toInt()
            val top = (newHeight - h) / 2f
            val rect = android.graphics.RectF(0f, top, w.toFloat(), top + h)
            // The copy keeps the source's config and falls back to ARGB_8888 when there is none.
            val cfg = bitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888
            cropped = android.graphics.Bitmap.createBitmap(w, newHeight, cfg)
            val canvas = android.graphics.Canvas(cropped)
            canvas.drawBitmap(bitmap, null, rect, null)
        }
        (target as ThumbnailLoader).setBitmap(cropped, 0)
    }

    fun getCachedEntry(): EditorHandle? {
        val editor = this.target as com.google.android.gms.common.api.internal.b0_2
        val store = editor.d as DiskLruStore
        // The call to a and the lookup both run under the store's lock, so no other thread that
        // locks the store can run between them.
        val entry = synchronized(store) {
            editor.a(true)
            store.get((editor.b as CacheEntryRecord).key)
        }
        return if (entry != null) EditorHandle(entry) else null
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val parcelFileDescriptor: ParcelFileDescriptor = this.target as ParcelFileDescriptor
        // A stat size of −1 means the descriptor is not a regular file. It is closed before the
        // throw, so the caller never owns it.
        if (parcelFileDescriptor.statSize == -1L) {
            parcelFileDescriptor.close()
            throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
        } else {
            // Closing this stream, or the channel taken from it, also closes the descriptor.
            val autoCloseInputStream = ParcelFileDescriptor.AutoCloseInputStream(
                parcelFileDescriptor)
            return autoCloseInputStream.channel
        }
    }

    fun buildCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadEventListener?): CacheKey? {
        val transformations = request.transformations
        val keyers = (this.target as RealLoader).components.keyers
        val size = keyers.size
        var cacheKey: String? = null
        var index = 0
        // Keyers are tried in registration order. The first one whose registered class accepts the
        // data type and returns a non-null key wins. Keyers that return null are skipped.
        while (index < size) {
            val pair = keyers[index] as ValuePair
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                @Suppress("UNCHECKED_CAST")
                cacheKey = (keyer as KeyFactory<Any>).key(data, options)
                if (cacheKey != null) {
                    break
                }
            }
            index++
        }
        // Without a base key, the request is not memory-cached.
        if (cacheKey == null) {
            return null
        }
        val parameters = request.parameters.entryMap
        val emptyMap = EmptyMaps.EMPTY
        val map: Map<*, *>
        if (parameters.isEmpty()) {
            map = emptyMap
        } else {
            val keys = LinkedHashMap<Any?, Any?>()
            val iterator = parameters.entries.iterator()
            // Each parameter that has a memory cache key adds it; the others leave the key alone.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val memoryCacheKey = entry.value.memoryCacheKey
                if (memoryCacheKey != null) keys.put(entry.key, memoryCacheKey)
            }
            map = keys
        }
        // No transformations and no keyed parameters: the shared empty map is reused instead of
        // allocating a new one.
        if (transformations.isEmpty() && map.isEmpty()) {
            return CacheKey(cacheKey, emptyMap)
        }
        val extras = MapUtils.toMutableMap(map)
        if (!transformations.isEmpty()) {
            val count = transformations.size
            for (i in 0 until count) {
                val transformation = transformations[i] as Transformation
                // One entry per transformation is added, keyed through b8_2.n with the
                // transformation's index, so different transformation orders give different keys.
                extras.put(b8_2.n(i, "coil#transformation_"), transformation.cacheKey())
            }
            // Added only when transformations are present. findCachedImage compares this value
            // with the requested size.
            extras.put("coil#transformation_size", options.size.toString())
        }
        return CacheKey(cacheKey, extras)
    }

    override fun applyBottomInsets(view: View, insets: WindowInsetsWrapper, padding: RelativePadding): WindowInsetsWrapper {
        val bottomAppBar = this.target as BottomAppBar
        // Each inset is recorded only if its flag (p0, q0 or r0_3) is set.
        if (bottomAppBar.p0) {
            bottomAppBar.v0 = insets.insetBottom()
        }
        var leftChanged = false
        if (bottomAppBar.q0) {
            leftChanged = bottomAppBar.x0 != insets.insetLeft()
            bottomAppBar.x0 = insets.insetLeft()
        }
        var rightChanged = false
        if (bottomAppBar.r0_3) {
            rightChanged = bottomAppBar.w0 != insets.insetRight()
            bottomAppBar.w0 = insets.insetRight()
        }
        if (!leftChanged && !rightChanged) {
            return insets
        }
        bottomAppBar.g0?.cancel()
        bottomAppBar.f0?.cancel()
        bottomAppBar.I()
        bottomAppBar.H()
        return insets
    }

    override fun applyCollapsingInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        // Kind 4 targets a ScrimInsetsFrameLayout. Every other kind reaching here targets a
        // CollapsingToolbarLayout.
        if (kind == 4) {
            val insetsFrameLayout: ScrimInsetsFrameLayout =
                target as ScrimInsetsFrameLayout
            // The rect is created on first use and reused on later calls.
            if (insetsFrameLayout.b == null) {
                insetsFrameLayout.b = Rect()
            }
            val rect = insetsFrameLayout.b
            val left = insets.insetLeft()
            val impl = insets.impl
            rect.set(left, insets.insetTop(), insets.insetRight(), insets.insetBottom())
            insetsFrameLayout.e(insets)
            // Skips drawing when there are no system-window insets or when a is null.
            insetsFrameLayout.setWillNotDraw(impl.systemWindowInsets() == EdgeInsets.NONE || insetsFrameLayout.a == null)
            ViewHelper.viewMap
            insetsFrameLayout.postInvalidateOnAnimation()
            // Both branches consume the system-window insets, so child views don't apply them
            // again.
            return impl.consumeSystemWindowInsets()
        }
        val insetsToolbarLayout = target as CollapsingToolbarLayout
        ViewHelper.viewMap
        // Insets are kept only when the layout fits system windows. Otherwise null is stored.
        val newInsets: WindowInsetsWrapper? = if (insetsToolbarLayout.fitsSystemWindows) insets else null
        // A new layout is requested only when the stored insets actually change.
        if (!Objects.equals(insetsToolbarLayout.I, newInsets)) {
            insetsToolbarLayout.I = newInsets
            insetsToolbarLayout.requestLayout()
        }
        return insets.impl.consumeSystemWindowInsets()
    }

    fun getOrCompilePattern(pattern: String): Pattern {
        val typedDispatcher = this.target as TypedDispatcher
        // The lookup and the insert hold the lock separately. Two threads can both miss and
        // compile the same pattern, and the later put replaces an equal Pattern.
        val cached = synchronized(typedDispatcher) {
            (typedDispatcher.cache as BoundedLruCache).get(pattern)
        }
        val result = cached as Pattern?
        if (result == null) {
            val newPattern = Pattern.compile(pattern)
            val dispatcher = this.target as TypedDispatcher
            synchronized(dispatcher) {
                (dispatcher.cache as BoundedLruCache).put(pattern, newPattern)
            }
            return newPattern
        }
        return result
    }

    fun matchesFilter(charSequence: CharSequence, descriptor: NumberDescriptor): Boolean {
        val str: String = descriptor.pattern
        // An empty pattern returns false without compiling anything.
        if (str.isEmpty()) {
            return false
        }
        // On a kind 21 instance, target is the nested kind 22 adapter that holds the pattern
        // cache.
        val adapter = this.target as ListenerAdapter
        val matcher = adapter.getOrCompilePattern(str).matcher(charSequence)
        // True only when the whole input matches the pattern.
        return matcher.lookingAt() && matcher.matches()
    }

    fun resetLoadHint(loadType: LoadType, viewportHint: ViewportHint) {
        // Only PREPEND and APPEND can be reset. Any other load type throws.
        if (loadType != LoadType.PREPEND && loadType != LoadType.APPEND) {
            throw IllegalArgumentException(("invalid load type for reset: " + loadType).toString())
        }
        val hintHandler = target as z_2
        // Emission holds the lock on d, so it cannot overlap other code that locks d.
        synchronized(hintHandler.d) {
            val prependHint = hintHandler.b as HintFlowHolder
            val appendHint = hintHandler.c as HintFlowHolder
            if (loadType == LoadType.PREPEND) {
                (prependHint.flow as HintFlow).tryEmit(viewportHint)
            } else {
                (appendHint.flow as HintFlow).tryEmit(viewportHint)
            }
        }
    }

    override fun writeValues(program: SqlProgram) {
        val query = target as BoundQuery
        val length = query.bindingTypes.size
        // Binding slots are 1-based: index 0 is never bound. Type 1 binds a long, 2 a double, 3 a
        // string, 4 a blob and 5 a null. Any other code leaves the slot unbound.
        for (index in 1 until length) {
            val n = query.bindingTypes[index]
            if (n == 1) {
                program.bindLong(index, query.longBindings[index])
            } else if (n == 2) {
                program.bindDouble(index, query.doubleBindings[index])
            } else if (n == 3) {
                // A string or blob slot with no stored value throws NullPointerException.
                program.bindString(index, query.stringBindings[index]!!)
            } else if (n == 4) {
                program.bindBlob(index, query.blobBindings[index]!!)
            } else if (n == 5) {
                program.bindNull(index)
            }
        }
    }

    override fun dismissSwipedView(view: View): Boolean {
        val swipeDismissBehavior: SwipeDismissBehavior<*> =
            this.target as SwipeDismissBehavior<*>
        // When w rejects the view, nothing changes and false is returned.
        return if (swipeDismissBehavior.w(view)) {
            ViewHelper.viewMap
            val isRtl = view.layoutDirection == 1
            view.offsetLeftAndRight(
                if ((swipeDismissBehavior.e == 0) && isRtl ||
                    ((swipeDismissBehavior.e == 1) && !isRtl)
                ) {
                    -view.width
                } else {
                    view.width
                }
            )
            view.alpha = 0.0f
            // The view is already off-screen and transparent before the optional callback b is
            // told.
            swipeDismissBehavior.b?.onDismiss(view)
            true
        } else {
            false
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val action = target as RecaptchaAction
        // On failure, the error is logged and the action still runs with the placeholder token
        // "NO_RECAPTCHA".
        if (!task.isSuccessful) {
            val exception = task.exception
            Checks.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message +
                        "\n\n Failing open with a fake token."
            )
            return action.proceedWithToken("NO_RECAPTCHA")
        }
        // On success, the result must be a String. Any other type throws ClassCastException.
        return action.proceedWithToken(task.result as String)
    }

    fun dispatchCancel() {
        val notifier = this.target as MediaStatusNotifier
        val iterator = notifier.callbacks.iterator()
        // If any callback is registered, this throws whatever c_2.d builds from the iterator, and
        // no listener is notified.
        if (iterator.hasNext()) {
            throw android.support.v4.media.c_2.d(iterator)
        }
        @Suppress("UNCHECKED_CAST")
        for (listener in notifier.listeners as CopyOnWriteArrayList<StatusListener>) {
            when (listener.kind) {
                // Only kind 2 listeners react. They update their ThumbnailLoader target.
                2 -> (listener.target as ThumbnailLoader).update()
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun createImageResult(chain: InterceptorChain?, request: LoadRequest, key: CacheKey?, value: CacheValue): ImageResult {
            // The drawable uses the request context's resources, so it is scaled for that
            // context's display density.
            val drawable = BitmapDrawable(request.context.resources, value.bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            BitmapConfigs.configs
            // False whenever no chain is given.
            val placeholderCached = chain != null && chain.placeholderCached
            return ImageResult(
                drawable,
                request,
                ImageSource.MEMORY_CACHE,
                key,
                diskCacheKey,
                isSampled,
                placeholderCached
            )
        }

        /**
         * Wraps a non-hierarchical CollectionInfo as a kind 10 adapter, with the info as target.
         */
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ListenerAdapter =
            ListenerAdapter(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false,
                    selectionMode), 10)
    }
}
