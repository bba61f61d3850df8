/*
 * A ShortsEvent carrying one short's id; equal ids make equal events.
 */
package app.player3

data class SkipCurrent(val shortId: String) : ShortsEvent
