package base;

/**
 * Common supertype of the app's models.
 */
public abstract class Model {
}
