package app.clicks

/** Row callback of the Me and favorites adapters; it receives the item that was tapped. */
typealias RowClickCallback = (Any?) -> Any?
