/*
 * Metric categories; BUSINESS_METRICS is the only one defined.
 */
package metrics

enum class MetricCategory { BUSINESS_METRICS }
