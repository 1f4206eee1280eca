package x1

/** A screen with the app's options menu. */
interface ActivityHost
