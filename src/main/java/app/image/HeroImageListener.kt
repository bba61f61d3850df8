package app.image

import androidx.core.view.isVisible
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.veldevex.tube.databinding.FragmentPlaylistDetailBinding

/**
 * Keeps the colour overlay of the playlist hero over the blurred image, and over the light
 * placeholder that stands in when it fails, so the hero's white text reads on either.
 */
class HeroImageListener(private val binding: FragmentPlaylistDetailBinding) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        binding.heroColorOverlay.isVisible = true
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        binding.heroColorOverlay.isVisible = true
    }
}
