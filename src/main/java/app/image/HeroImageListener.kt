package app.image

import androidx.core.view.isVisible
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.veldevex.tube.databinding.FragmentPlaylistDetailBinding

/** Shows the colour overlay of the playlist hero only over a loaded blurred image. */
class HeroImageListener(private val binding: FragmentPlaylistDetailBinding) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        binding.heroColorOverlay.isVisible = true
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        binding.heroColorOverlay.isVisible = false
    }
}
