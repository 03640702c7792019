/*
 * Wraps a result with its state: success carries only data, error only a message, and loading
 * neither.
 */
package com.cyritro.mouserApplication.ui.data

open class Resource<out T>(val status: ResourceState, val data: T?, val message: String?) {

  fun <T> success(data: T): Resource<T> {
    return Resource(ResourceState.SUCCESS, data, null)
  }

  fun <T> error(message: String): Resource<T> {
    return Resource(ResourceState.ERROR, null, message)
  }

  fun <T> loading(): Resource<T> {
    return Resource(ResourceState.LOADING, null, null)
  }
}
