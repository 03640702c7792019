/*
 * Empty Dagger module: it declares no bindings, so including it adds nothing to the object graph.
 */
package com.cyritro.mouserApplication.injection.module;

@dagger.Module
public abstract class AssistedInject_ViewModelAssistedFactoriesModule {}
