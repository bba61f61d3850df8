/*
 * Builds a Transformer for a given input object and its request options.
 */
package app.image2;

import request.RequestOptions;

public interface TransformerFactory {
    Transformer create(Object obj, RequestOptions requestOptions);
}
