/*
 * Declares one operation, resolve, which maps a p3.h_2 request to a result typed only as Object.
 */
package app.dimension;

public interface Resolver {
    Object resolve(p3.h_2 request);
}
