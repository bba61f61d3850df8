package app.ui

/**
 * State of the home feed: [EmptyState] while loading, [IdleState] when there is nothing to show,
 * [SuccessState] or [ErrorState]. Abstract rather than sealed, because two states are Java.
 */
abstract class ContentState
