package engine

/** A loaded resource. */
interface ResourceHandle
