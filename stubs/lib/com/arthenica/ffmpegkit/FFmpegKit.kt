// Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
// the app calls. It runs the one kind of ffmpeg command the app gives, a stream copy of chosen
// tracks of MP4/M4A inputs into one MP4 ("-i A -i B -map 0:v:0 -map 1:a:0 -c copy OUT"), handing
// the work to the mp4parser muxer (org.mp4parser:muxer). Other commands fail with return code 1.
package com.arthenica.ffmpegkit

import java.io.FileOutputStream
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator

object FFmpegKit {
    /** Runs ffmpeg with [arguments] and waits for it to end. */
    @JvmStatic
    fun executeWithArguments(arguments: Array<String>): FFmpegSession = try {
        run(arguments.toList())
        FFmpegSession(ReturnCode(ReturnCode.SUCCESS), "")
    } catch (e: Exception) {
        FFmpegSession(ReturnCode(1), e.toString())
    }

    private fun run(args: List<String>) {
        val inputs = args.indices.filter { args[it] == "-i" }.map { MovieCreator.build(args[it + 1]) }
        val codec = args.indices.firstOrNull { args[it] == "-c" }?.let { args[it + 1] }
        require(codec == "copy") { "Only stream copy (-c copy) is supported" }
        val maps = args.indices.filter { args[it] == "-map" }.map { args[it + 1].split(':') }
        val output = Movie()
        for ((input, kind, index) in maps) {
            val handler = mapOf("v" to "vide", "a" to "soun")[kind] ?: error("Unknown stream type $kind")
            output.addTrack(inputs[input.toInt()].tracks.filter { it.handler == handler }[index.toInt()])
        }
        FileOutputStream(args.last()).use { DefaultMp4Builder().build(output).writeContainer(it.channel) }
    }
}

/** One ffmpeg run: how it ended and what it printed. */
class FFmpegSession(val returnCode: ReturnCode, val output: String)

/** An ffmpeg exit code. */
class ReturnCode(val value: Int) {
    companion object {
        const val SUCCESS = 0

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS
    }
}
