package app.cache

/**
 * Binding 74, injected into the splash screen. No caller reads anything from it yet, so it holds
 * nothing.
 */
class ThumbnailCache
