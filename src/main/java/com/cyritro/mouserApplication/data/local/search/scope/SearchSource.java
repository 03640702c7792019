package com.cyritro.mouserApplication.data.local.search.scope;

/**
 * The local search scope source that LocalModule provides. Nothing in the app reads from it.
 */
public interface SearchSource {
}
