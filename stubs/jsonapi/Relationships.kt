// Stand-in for the JSON:API-for-Moshi library's relationships holder (not served by any registry):
// a resource object's "relationships" member as read, by relationship name.
package jsonapi

class Relationships(val byName: Map<String, Any?>)
