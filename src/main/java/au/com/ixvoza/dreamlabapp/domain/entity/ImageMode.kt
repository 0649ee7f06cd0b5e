package au.com.ixvoza.dreamlabapp.domain.entity

/**
 * Represents URL for images for both light and dark mode.
 *
 * @property lightImageUrl URL for the image with light background.
 * @property darkImageUrl URL for the image with dark background.
 */
data class ImageMode(val lightImageUrl: String, val darkImageUrl: String)
