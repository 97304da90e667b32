package org.op;

/**
 * Marker interface for application controllers.
 */
public interface Controller {
}
