package app.ui

/**
 * State of a paged content list: [LoadingState], [PagedSuccess] or [Error]. Abstract rather than
 * sealed, because LoadingState is written in Java.
 */
abstract class LoadResult<out T>
