/*
 * Declares an empty class with no properties, constructor parameters or members.
 */
package com.albebex.wireless.boostone.core.model.activation

class AemImageJson
