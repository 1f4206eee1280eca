package app.ui

/** AboutActivity's name for ThemedActivity (Java sees no Kotlin type alias). */
abstract class BaseActivity : ThemedActivity()
