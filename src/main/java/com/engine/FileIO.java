/*
 * Declares no methods, and AndroidFileIO implements it with an empty body.
 */
package com.engine;

public interface FileIO {
}
