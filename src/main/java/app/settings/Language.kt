package app.settings

/**
 * The "language" choices: "default" is the system language, every other key is a language code.
 * Each label is the language's own name; SettingsFragment shows a resource string for the first.
 */
enum class Language(val key: String, val label: String) {
    DEFAULT("default", "Default"),
    ENGLISH("en", "English")
}
