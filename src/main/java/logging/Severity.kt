/*
 * Log severity levels; ERROR is the only one defined.
 */
package logging

enum class Severity { ERROR }
