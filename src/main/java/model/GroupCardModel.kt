package model

/**
 * Variable type of view_more_item (GroupCardBinding, variable id 4); the layout binds none of its
 * members.
 */
class GroupCardModel
