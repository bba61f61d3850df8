package app.cache

/**
 * Binding 86. The HTTP cache it stood for is no longer used (binding 10 deletes its folder), and
 * no caller reads anything from it.
 */
class HttpCacheFactory
