package model

/**
 * Variable type of trakt_promotion_panel (ImageCardBinding, variable id 3); the layout binds none
 * of its members.
 */
class ImageCardModel
