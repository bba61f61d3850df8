// Kinds 7, 11, 23, 24 and 25 of app.importflow.StateCollector and its helper sendIgnoringClosed,
// moved here unchanged (a move keeps the lines); this file stays out of the build. They copy
// kotlinx.coroutines channel internals (ChannelFlow send/close, SendingCollector, produceIn),
// WorkManager's WorkConstraintsTracker listener and SlidingPaneLayout's FoldingFeatureObserver
// layout transition.
package app.importflow

        23 -> {
            (owner as ec.z_2<Any?>).g(value)
        }
        24 -> sendIgnoringClosed(value as y1.o_2)
        11 -> {
            val foldingFeature = value as androidx.window.layout.g_2
            val listener = (owner as k2.b_2).d
            if (listener != null) {
                val pane = listener.b as SlidingPaneLayout
                pane.D = foldingFeature

                val transition: u2.u_2 = u2.e_2()
                transition.c = 300L
                transition.d = PathInterpolator(0.2f, 0f, 0f, 1f)
                u2.y_2.a(pane, transition)

                pane.requestLayout()
            }
        }
        25 -> {
            val signal = value as Unit
            (owner as ec.h_2<Unit>).i(signal)
        }
        7 -> {
            val channel = (owner as ec.v_2<Any?>).d
            channel.g(value ?: gc.c_2.b)
        }
    /**
     * Only ec.r_2 is swallowed here. Every other exception propagates to the collector.
     */
    private suspend fun sendIgnoringClosed(element: y1.o_2) {
        try {
            (owner as y1.b1_2).b.g(element)
        } catch (e: ec.r_2) {
            // Deliberately ignored.
        }
    }


    /**
     * This constructor selects kind 23.
     */
    constructor(channel: ec.z_2<Any?>) : this(channel, 23)

