/*
 * Part of the backend stand-in (see Backend), for the landing page: ApiGee's landing list
 * (v1/products/landing/), the same product list as v1/products (a selection, a search term, a category or
 * subcategory; brand and price filters; sort; pages) with its brand facets and page count.
 */
package com.brasanor.mlapp.backend;

final class Landing {

    static void routes(Backend b) {
        b.apigee("GET", "v1/products/landing", Catalog::products);
    }
}
