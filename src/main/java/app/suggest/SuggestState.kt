package app.suggest

/**
 * State of the suggest screen: [EmptyState], [LoadingState], [SuggestResults], [SuggestError],
 * [RateLimited] or [ErrorState].
 */
abstract class SuggestState
