/*
 * Declares an empty class with no members in the evbelia package.
 */
package evbelia

class NewGroovyClass {
}
