/*
 * Abstract subclass of base.Model that adds no members of its own.
 */
package model;

public abstract class BaseModel extends base.Model {
}
