package options

/** The options a resource is loaded with. */
interface LoadOptions
