package au.com.ixvoza.dreamlabapp.util

/**
 * How ImageView.setImage fits a loaded image into its view.
 */
enum class ScaleType {
    /**
     * Declaration order fixes each constant's ordinal(), so anything keyed on ordinals shifts if
     * this order changes.
     */
    CENTER_INSIDE,
    CENTER_CROP,
    FIT,
    NONE
}
