/*
 * States a Resource can report: loading, success, error or update.
 */
package com.cyritro.mouserApplication.ui.data

enum class ResourceState {
  LOADING,
  SUCCESS,
  ERROR,
  UPDATE;
}
