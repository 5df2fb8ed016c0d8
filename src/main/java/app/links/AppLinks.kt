/*
 * Wraps a read-only map from one string to another, fixed at construction.
 */
package app.links

class AppLinks(val appsAndLinks: Map<String, String>)
