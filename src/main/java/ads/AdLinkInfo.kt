package ads

/**
 * The link of a house ad as DetailClickListener opens it (written from its caller): [type] is a
 * web address, or else a package id shown on the store.
 */
class AdLinkInfo(@JvmField val type: String?)
